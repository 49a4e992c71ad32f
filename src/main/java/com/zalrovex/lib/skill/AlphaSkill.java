package com.zalrovex.lib.skill;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class AlphaSkill {

	/**
	 * Starts tween type 3 toward stopAlpha on Huale.tweenManager and returns it already running.
	 */
	public static Tween addListener(Component listener, float stopAlpha, float seconds) {
		return Tween.to(listener, 3, seconds).target(stopAlpha).start(Huale.tweenManager);
	}
}
