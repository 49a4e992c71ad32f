package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.base.AnimationTexture;

/**
 * Tween-end step for fs2: switches it to action 1 and waits for the animation-end event to retire
 * it.
 */
class FrozenGameFs2Callback implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		((AnimationTexture) FrozenGame.fs2.texture).setAction((short) 1);
		((AnimationTexture) FrozenGame.fs2.texture).setPlayMode((byte) 2, (short) 1);
		// 2: 动画播放结束事件
		FrozenGame.fs2.addEventListener(
				2,
				new FrozenGameFs2Listener(this));
	}
}
