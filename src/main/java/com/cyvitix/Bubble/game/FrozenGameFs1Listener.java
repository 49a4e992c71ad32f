package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameFs1Listener implements HualeEvent.IEventListener {
	final com.cyvitix.Bubble.game.FrozenGameFs1Callback owner;

	FrozenGameFs1Listener(com.cyvitix.Bubble.game.FrozenGameFs1Callback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once fs1's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.fs1);
		FrozenGame.removeFlyStarVE.add(FrozenGame.fs1);
		return true;
	}
}
