/*
 * Pig sprite from the "UI_gameform" animation. Position "left" uses action and frame 16, and any
 * other value uses 17; either way the sprite is sized from that frame. pigShowEffect tweens its
 * alpha to 0.9 over two seconds on the shared tween manager.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

/**
 * 猪
 */
public class Pig extends Component {
	public Pig(Component parent) {
		super(parent);
	}

	/**
	 * 猪
	 */
	public Pig(float x, float y, String position) {
		super(null);
		// Any string other than "left", including "right", picks 17; a null position throws
		// NullPointerException.
		if (position.equals("left")) {
			setTexture(HualeTexture.createAnimation("UI_gameform",
					16));
			Rect spriteArea = null;
			try {
				spriteArea = ((AnimationTexture) this.texture).anim.RE_GetCurFrameRect(
						16, false);
				setWidthHeight(spriteArea.width(), spriteArea.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setTexture(HualeTexture.createAnimation("UI_gameform",
					17));
			Rect spriteArea = null;
			try {
				spriteArea = ((AnimationTexture) this.texture).anim.RE_GetCurFrameRect(
						17, false);
				setWidthHeight(spriteArea.width(), spriteArea.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// x and y are the top-left corner, unlike LoadEffect, which centres on its point.
		this.x = x;
		this.y = y;
	}

	/**
	 * 猪展示
	 */
	public void pigShowEffect() {
		Tween.to(this, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0.9f)
				.start(Huale.tweenManager);

	}

}
