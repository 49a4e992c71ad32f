package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.base.AnimationTexture;

/**
 * Tween-end step for fs1: switches it to action 1 and waits for the animation-end event to retire
 * it.
 */
class FrozenGameFs1Callback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		((AnimationTexture) FrozenGame.fs1.texture).setAction((short) 1);
		((AnimationTexture) FrozenGame.fs1.texture).setPlayMode((byte) 2, (short) 1);
		// 2: 动画播放结束事件
		FrozenGame.fs1.addEventListener(
				2,
				new FrozenGameFs1Listener(this));
	}
}
