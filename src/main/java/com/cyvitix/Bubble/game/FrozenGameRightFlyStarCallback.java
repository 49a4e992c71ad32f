package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.base.AnimationTexture;

/**
 * Tween-end step for rightFlyStar: switches it to action 1 and waits for the animation-end event to
 * retire it.
 */
class FrozenGameRightFlyStarCallback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		((AnimationTexture) FrozenGame.rightFlyStar.texture).setAction((short) 1);
		((AnimationTexture) FrozenGame.rightFlyStar.texture).setPlayMode((byte) 2, (short) 1);
		// 2: 动画播放结束事件
		FrozenGame.rightFlyStar.addEventListener(
				2,
				new FrozenGameRightFlyStarListener(this));
	}
}
