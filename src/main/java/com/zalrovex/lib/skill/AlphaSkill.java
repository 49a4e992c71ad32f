/*
 * Starts a tween that fades a component's alpha to stopAlpha over the given seconds, driven by the
 * shared tween manager.
 */
package com.zalrovex.lib.skill;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class AlphaSkill {

	public static Tween addListener(Component listener, float stopAlpha, float seconds) {
		return Tween.to(listener, Huale.TWEEN_MODE_ALPHA_1F, seconds).target(stopAlpha).start(Huale.tweenManager);
	}
}
