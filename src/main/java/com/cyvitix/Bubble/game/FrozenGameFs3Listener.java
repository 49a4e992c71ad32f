package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameFs3Listener implements HualeEvent.IEventListener {
	final com.cyvitix.Bubble.game.FrozenGameFs3Callback owner;

	FrozenGameFs3Listener(com.cyvitix.Bubble.game.FrozenGameFs3Callback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once fs3's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.fs3);
		FrozenGame.removeFlyStarVE.add(FrozenGame.fs3);
		return true;
	}
}
