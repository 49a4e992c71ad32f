/*
 * Plays a short highlight step on one arrow in Launcher's shared arrow collection. The arrows are
 * walked backwards through a shared counter: each call bumps one arrow's animation action by one,
 * then restores it after a 0.1-second alpha tween.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Arrow extends Component{
	/**
	 * Set while a step is running; further calls do nothing until the tween callback clears it.
	 */
	public boolean actionPlayEnd=false;
	public Arrow() {
		super(null);
		setTexture(HualeTexture.createAnimation("arrow",2));
	}
	public void changeActionPlay(){
		if(!actionPlayEnd){
			actionPlayEnd=true;
			if(Launcher.arrowCollectionArr.size()>0){
				Launcher.changeArrowActionCount--;
				// Below zero the counter wraps to 29, so repeated calls cycle down through indices
				// 29 to 0.
				Launcher.changeArrowActionCount=Launcher.changeArrowActionCount<0?29:Launcher.changeArrowActionCount;
				// Kept final so the callback can put the arrow back on the action it had before
				// the bump.
				final short actionId=((AnimationTexture)Launcher.arrowCollectionArr.elementAt(Launcher.changeArrowActionCount).texture).getAction();
				((AnimationTexture)Launcher.arrowCollectionArr.elementAt(Launcher.changeArrowActionCount).texture).setAction((short)(actionId+1));
				Tween.to(Launcher.arrowCollectionArr.elementAt(Launcher.changeArrowActionCount), Huale.TWEEN_MODE_ALPHA_1F, 0.1f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						actionPlayEnd=false;
						((AnimationTexture)Launcher.arrowCollectionArr.elementAt(Launcher.changeArrowActionCount).texture).setAction(actionId);
					}
				});
			}
		}
	}

}
