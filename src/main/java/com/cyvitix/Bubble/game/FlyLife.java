/*
 * Sprite built from action 14 of the "UI_shop" animation, sized to that action's frame and shifted
 * by half its size.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class FlyLife extends Component {
	public FlyLife(Component parent) {
		super(parent);
	}
	
	public FlyLife() {
		super(null);
		setTexture(HualeTexture.createAnimation("UI_shop", 14));
		try{
			// Uses index 14 to match the action chosen above.
			Rect spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(14, false);
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		x = x - (width / 2);
		y = y - (height / 2);
	}
}
