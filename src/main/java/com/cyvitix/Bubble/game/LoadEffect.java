/*
 * Loading animation sprite centred on the given point and sized from frame 0 of "loading".
 * loadEffectShow fades the LoadEffect it is given to alpha 0 over four seconds on the shared tween
 * manager.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.Tween;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

/**
 * 加载效果
 */
public class LoadEffect extends Component {

	public LoadEffect(Component parent) {
		super(parent);
	}

	public LoadEffect(float x, float y) {
		super(null);
		// 加载效果
		setTexture(HualeTexture.createAnimation("loading",
				0));
		Rect spriteArea = null;

		try {
			spriteArea = ((AnimationTexture) this.texture).anim
					.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Subtracting half the size centres the sprite: a 64-wide sprite at x 240 starts at 208.
		this.x = x - this.width / 2;
		this.y = y - this.height / 2;

	}

	/**
	 * 产生
	 * 
	 * @param lt
	 *            加载效果
	 */
	public void loadEffectShow(LoadEffect lt) {
		Tween.to(lt, Huale.TWEEN_MODE_ALPHA_1F, 4f).target(0)
				.start(Huale.tweenManager);

	}

}
