/*
 * Starts a tween that scales a component to the given x and y scale over the given seconds, driven
 * by the shared tween manager.
 */
package com.zalrovex.lib.skill;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class ScaleSkill {

	public static Tween addListener(Component listener, float xscale, float yscale, float seconds) {
		return Tween.to(listener, Huale.TWEEN_MODE_SCALE_2F, seconds).target(xscale, yscale).start(Huale.tweenManager);
	}
}
