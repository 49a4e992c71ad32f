/*
 * Middle step of the tip chain: after the fade-in ends, moves FrozenGame.tipGameEnd over one
 * second to x of minus half the screen width and y of half the screen height, then hands off to
 * FrozenGameTipFailedCallback.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;

class FrozenGameTipMoveCallback implements TweenCallback {
	final FrozenGameTipCallback owner;

	FrozenGameTipMoveCallback(FrozenGameTipCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Tween.to(FrozenGame.tipGameEnd, Huale.TWEEN_MODE_POSITION_2F,
				1.0F)
				.target(
						-HualeConfig.CONF_SCREEN_WIDTH / 2,
						HualeConfig.CONF_SCREEN_HEIGHT / 2)
				.start(Huale.tweenManager)
				.setCallback(new FrozenGameTipFailedCallback(this));
	}
}
