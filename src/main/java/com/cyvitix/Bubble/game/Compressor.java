/*
 * Component showing the first frame of the "compressor" animation, sized to that frame.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Compressor extends Component {
	/**
	 * Frame bounds kept from construction; null if the lookup threw.
	 */
	Rect spriteArea;
	public Compressor(Component parent) {
		super(parent);
	}
	public Compressor() {
		super(null);
		setTexture(HualeTexture.createAnimation("compressor", 0));
		
		try {
			spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
