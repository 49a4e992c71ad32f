package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.HualeEvent;

class FrozenGameFs2Listener implements HualeEvent.IEventListener {
	final com.cyvitix.Bubble.game.FrozenGameFs2Callback owner;

	FrozenGameFs2Listener(com.cyvitix.Bubble.game.FrozenGameFs2Callback owner) {
		this.owner = owner;
	}

	@Override
	public boolean onRecvEvent(int eventTypeId, HualeEvent.IEventDispatcher pOwner,
			Object... args) {
		// Once fs2's end-of-animation event fires, it leaves flyStarVE and is queued in
		// removeFlyStarVE.
		FrozenGame.flyStarVE.remove(FrozenGame.fs2);
		FrozenGame.removeFlyStarVE.add(FrozenGame.fs2);
		return true;
	}
}
