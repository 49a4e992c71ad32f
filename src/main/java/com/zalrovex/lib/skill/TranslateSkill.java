/*
 * Starts and returns a tween that moves a component to (stopx, stopy) over sec seconds, driven by
 * the shared tween manager.
 */
package com.zalrovex.lib.skill;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class TranslateSkill {

	public static Tween addListener(Component listener, float stopx, float stopy, float sec) {
		return Tween.to(listener, Huale.TWEEN_MODE_POSITION_2F, sec).target(stopx, stopy).start(Huale.tweenManager);
	}
}
