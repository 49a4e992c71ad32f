/*
 * Shows a floating score number drawn from a text texture, created hidden. `refresh` or
 * `refreshAdd` writes the score as text and makes it visible. The `show*` methods then lift it 100
 * units and fade it out, using either the skill listeners or tweens on the shared
 * `Huale.tweenManager`.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;

public class ScoreNum extends Component {

	private int scorenum = 0;

	public ScoreNum(float posx,float posy)
	{
		super(null);
		this.x = posx;
		this.y = posy;
		this.setTexture(HualeTexture.createText("{i:UI_number:1:2}0"));

       // The number stays invisible until `refresh` or `refreshAdd` calls `setValid(true)`.
       setValid(false);
	}

	public ScoreNum(int score,float posx,float posy)
	{
		super(null);
		scorenum = score;
		this.x = posx;
		this.y = posy;
		this.setTexture(HualeTexture.createText("{i:UI_number:1:2}0"));

		try {
			// Sizes the component from the text's current frame rectangle; `showScoreEffect` needs
			// this size to find its centre. If this fails, the trace is printed and the size stays
			// unset.
			Rect spriteArea = ((TextTexture)texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
        setValid(false);
	}

	/**
	 * The text gets a leading space, so score 25 is shown as " 25".
	 */
	public void refresh(int score,float posx,float posy)
	{
		((TextTexture)texture).setText(" " + score);
        setValid(true);
	}

	public void refreshAdd(int score,float posx,float posy)
	{
		((TextTexture)texture).setText(" " + score);
		setValid(true);

	}

	public void showScoreEffectAdd(ScoreNum sn)
	{
		// Rises 100 units and fades to alpha 0.001, both over 2.5 seconds.
		TranslateSkill.addListener(sn, sn.x, sn.y-100, 2.5f);
		AlphaSkill.addListener(sn, 0.001f, 2.5f);
	}
	public void showFallScoreEffect()
	{
		// Both tweens run for 2 seconds from the current position, ending 100 units higher and
		// fully transparent.
		Tween.to(this, Huale.TWEEN_MODE_POSITION_2F, 2.0f).target(x, y - 100).start(Huale.tweenManager);
		Tween.to(this, Huale.TWEEN_MODE_ALPHA_1F, 2.0f).target(0.0f).start(Huale.tweenManager);
	}

	public void showScoreEffect(ScoreNum sn)
	{
	    // Anchors at the middle so the 1.5 scale grows around the centre; this relies on the width
	    // and height set by the score constructor.
	    sn.setCenterPoint(sn.width*0.5f, sn.height*0.5f);
		Tween.to(sn, Huale.TWEEN_MODE_POSITION_2F, 1.5f).target(sn.x, sn.y-100).start(Huale.tweenManager);
		Tween.to(sn, Huale.TWEEN_MODE_SCALE_2F, 1.5f).target(1.5f,1.5f).start(Huale.tweenManager).setCallback(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source) {


			}
		});
		Tween.to(sn, Huale.TWEEN_MODE_ALPHA_1F, 1.5f).target(0.00001f).start(Huale.tweenManager);

	}


}
