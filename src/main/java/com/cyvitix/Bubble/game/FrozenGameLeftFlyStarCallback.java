package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.base.AnimationTexture;

/**
 * Tween-end step for leftFlyStar: switches it to action 1 and waits for the animation-end event to
 * retire it.
 */
class FrozenGameLeftFlyStarCallback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		((AnimationTexture) FrozenGame.leftFlyStar.texture).setAction((short) 1);
		((AnimationTexture) FrozenGame.leftFlyStar.texture).setPlayMode((byte) 2, (short) 1);
		// 2: 动画播放结束事件
		FrozenGame.leftFlyStar.addEventListener(
				2,
				new FrozenGameLeftFlyStarListener(this));
	}
}
