package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.base.AnimationTexture;

/**
 * Tween-end step for fs3: switches it to action 1 and waits for the animation-end event to retire
 * it.
 */
class FrozenGameFs3Callback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		((AnimationTexture) FrozenGame.fs3.texture).setAction((short) 1);
		((AnimationTexture) FrozenGame.fs3.texture).setPlayMode((byte) 2, (short) 1);
		// 2: 动画播放结束事件
		FrozenGame.fs3.addEventListener(
				2,
				new FrozenGameFs3Listener(this));
	}
}
