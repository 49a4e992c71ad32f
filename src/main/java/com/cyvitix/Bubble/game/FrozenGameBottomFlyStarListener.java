package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameBottomFlyStarListener implements HualeEvent.IEventListener {
	final FrozenGameBottomFlyStarCallback owner;

	FrozenGameBottomFlyStarListener(FrozenGameBottomFlyStarCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once bottomFlyStar's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.bottomFlyStar);
		FrozenGame.removeFlyStarVE.add(FrozenGame.bottomFlyStar);
		return true;
	}
}
