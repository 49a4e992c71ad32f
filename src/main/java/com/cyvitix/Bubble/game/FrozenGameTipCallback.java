/*
 * When a tween ends, fades FrozenGame.tipGameEnd to full alpha over one second, then hands control
 * to FrozenGameTipMoveCallback.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.Huale;

class FrozenGameTipCallback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Tween.to(FrozenGame.tipGameEnd, Huale.TWEEN_MODE_ALPHA_1F,
				1.0F).target(1)
				.start(Huale.tweenManager)
				.setCallback(new FrozenGameTipMoveCallback(this));
	}
}
