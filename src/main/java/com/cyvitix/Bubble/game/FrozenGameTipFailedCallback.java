/*
 * Last step of the end-of-game tip chain: once the tip's move finishes, opens the UIManager form
 * "FailedForm" with the name "failed".
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.ui.UIManager;

class FrozenGameTipFailedCallback implements TweenCallback {
	final FrozenGameTipMoveCallback owner;

	FrozenGameTipFailedCallback(FrozenGameTipMoveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		UIManager.openForm("FailedForm", "failed");
	}
}
