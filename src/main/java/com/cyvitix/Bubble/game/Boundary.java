/*
 * A horizontal boundary sprite taken from frame 0 of a named animation. It can be snapped to x 0
 * at the shared row height kept in BubbleManager.boundaryPositionCount.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Boundary extends Component {
	public Boundary(Component parent) {
		super(parent);
	}
	Rect spriteArea;
	public Boundary(String animation) {
		super(null);
		setTexture(HualeTexture.createAnimation(animation,0));
		try {
			spriteArea=((AnimationTexture)texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shifts y by half the sprite's height.
		y-=height/2;
	}
	public void resBounPosition() {
		setPosition(0.0f, BubbleManager.boundaryPositionCount);
	}
}
