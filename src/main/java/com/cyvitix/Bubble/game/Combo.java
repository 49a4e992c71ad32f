/*
 * Combo banner sprite sized from the first frame of the "combo" animation. comboEffect chains
 * three tweens, each started from the previous one's callback: an elastic slide in from the left,
 * a rise, then a fade to transparent.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Combo extends Component {

	public Combo(Component parent) {
		super(parent);
	}
	
	public Combo () {
		super(null);
		setTexture(HualeTexture.createAnimation("combo", 0));
		try {
			Rect spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		x = x - (width / 2);
		y = y - (height / 2);
	}
	
	
	
	public void comboEffect(final Combo co) {

		// The offset must be applied before the tween is built, so that co.x + 400 below is the
		// original x and the slide ends where the banner started.
		co.setPosition(co.x - 400, co.y);
		Tween mTween = Tween.to(co, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Elastic.OUT);
		mTween.target(co.x + 400, co.y);
		mTween.start(Huale.tweenManager);
		mTween.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// co.x here is the position reached by the first tween, so the banner rises 100
				// from there.
				Tween mTween = Tween.to(co, Huale.TWEEN_MODE_POSITION_2F, 0.5f);
				mTween.target(co.x, co.y - 100 );
				mTween.start(Huale.tweenManager);
				mTween.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The fade leaves the banner fully transparent rather than removing it.
						Tween mTween = Tween.to(co, Huale.TWEEN_MODE_ALPHA_1F, 1f);
						mTween.target(0);
						mTween.start(Huale.tweenManager);
						
					}
				});

			}
		});

	}

}
