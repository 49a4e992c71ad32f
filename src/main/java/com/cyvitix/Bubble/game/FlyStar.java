/*
 * Sprite built from the first frame of the "star" animation, sized to that frame and shifted by
 * half its size.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class FlyStar extends Component {
	public FlyStar(Component parent) {
		super(parent);
	}
	
	public FlyStar() {
		super(null);
		setTexture(HualeTexture.createAnimation("star", 0));
		try{
			Rect spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Moves the position up and left by half the size, so the earlier x and y become the
		// star's centre.
		x = x - (width / 2);
		y = y - (height / 2);
	}
}
