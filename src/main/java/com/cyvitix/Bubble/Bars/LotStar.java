/*
 * A star sprite sized to the current frame of the lottery-star animation and centred on a given
 * point. tweenLotStar flies a star to a target, then adds SelectForm.starScore to Player.accScore
 * and refreshes the shared lottery bar.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.cyvitix.player.Player;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.meltalix.Bubble.script.Constant;
import com.meltalix.Bubble.script.ScriptLib;

public class LotStar extends Component {
	public LotStar(Component parent) {
		super(parent);
	}

	public LotStar(float x,float y)
	{
		super(null);
		setTexture(HualeTexture.createAnimation("UI_public", Constant.ANIMATION_UI_public_lotterStar));
		// If reading the frame size fails, the trace is printed and the centring below uses
		// whatever size the component already has.
		try
		{
			Rect lotimage = ((AnimationTexture)this.texture).anim.RE_GetCurFrameRect(Constant.ANIMATION_UI_public_lotterStar, false);
			this.setWidthHeight(lotimage.width(), lotimage.height());
		}catch	(Exception e)
		{
			e.printStackTrace();
		}
		this.x = x - this.width / 2;
		this.y = y - this.height / 2 ;
	}
	/**
	 * Tweens the star passed in as ls, not this instance. The score is added only when the first
	 * half-second move finishes, at the same moment the fade starts.
	 */
	public void tweenLotStar(final LotStar ls,float ltx,float lty)
	{
		// tween type 0 moves to the target position, type 3 fades out
		Tween.to(ls, Huale.TWEEN_MODE_POSITION_2F, 0.5F).start(Huale.tweenManager).target(ltx,lty)
		.setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(ls, Huale.TWEEN_MODE_ALPHA_1F,0.5F).target(0.0F).start(Huale.tweenManager);
				Player.accScore +=SelectForm.starScore;
				ScriptLib.lotterybar.updateLotteryBar(Player.accScore);
			}

		});
	}
}
