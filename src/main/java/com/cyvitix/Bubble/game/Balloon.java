/*
 * A decorative balloon sprite sized from the first frame of its animation. It can be sent flying
 * 1500 units upward over six seconds and is hidden when the flight ends.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Balloon extends Component {

	public Balloon(Component parent) {
		super(parent);
	}
	public Balloon(float x,float y) {
		super(null);
		setTexture(HualeTexture.createAnimation("UI_gameform",56));
		try {
			// If reading the frame rect throws, the stack trace is printed and the size is left
			// unset.
			Rect spriteArea=((AnimationTexture)texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x=x;
		this.y=y;
	}
	/**
	 * Animates the balloon passed in, not necessarily this one, and only sets its alpha to zero at
	 * the end.
	 */
	public void balloonShowFlyEffect(final Balloon bn){
		Tween.to(bn, Huale.TWEEN_MODE_POSITION_2F, 6f)
		.target(bn.x,bn.y-1500).start(Huale.tweenManager)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				bn.setAlpha(0.0f);
			}
		});
	}
}
