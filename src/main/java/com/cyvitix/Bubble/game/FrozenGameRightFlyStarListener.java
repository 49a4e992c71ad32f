package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameRightFlyStarListener implements HualeEvent.IEventListener {
	final FrozenGameRightFlyStarCallback owner;

	FrozenGameRightFlyStarListener(FrozenGameRightFlyStarCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once rightFlyStar's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.rightFlyStar);
		FrozenGame.removeFlyStarVE.add(FrozenGame.rightFlyStar);
		return true;
	}
}
