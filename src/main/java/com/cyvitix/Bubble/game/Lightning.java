/*
 * Lightning animation sprite, sized from frame 0 of "lightning", with its left edge at x and its
 * vertical centre on y.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

/**
 * 闪电
 */
public class Lightning extends Component {

	public Lightning(Component parent) {
		super(parent);
	}

	/**
	 * 闪电
	 */
	public Lightning(float x, float y) {
		super(null);
		// 加载闪电动画
		setTexture(HualeTexture.createAnimation("lightning",
				0));
		Rect spriteArea = null;
		// If reading the frame rect fails, the stack trace is printed and the size stays as
		// Component set it.
		try {
			spriteArea = ((AnimationTexture) this.texture).anim
					.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x;
		this.y = y - this.height / 2;
	}

}
