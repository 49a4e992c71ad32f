package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameLeftFlyStarListener implements HualeEvent.IEventListener {
	final FrozenGameLeftFlyStarCallback owner;

	FrozenGameLeftFlyStarListener(FrozenGameLeftFlyStarCallback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once leftFlyStar's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.leftFlyStar);
		FrozenGame.removeFlyStarVE.add(FrozenGame.leftFlyStar);
		return true;
	}
}
