/*
 * Animation sprites used as short visual effects, placed either at a given point on "ballbg" or
 * with a fixed offset on a "UI_gameform" action. Each show method hides the effect when event 2
 * arrives.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;

public class Effect extends Component {

	public Effect(Component parent) {
		super(parent);
	}

	public Effect(float x, float y) {
		super(null);
		setTexture(HualeTexture.createAnimation("ballbg", 0));
		this.x = x;
		this.y = y;
	}

	public Effect(float x, float y, short actionid) {
		super(null);
		setTexture(HualeTexture.createAnimation("UI_gameform", actionid));
		// The given point is offset by (43, 30).
		this.x = 43 + x;
		this.y = 30 + y;
	}

	public void effectShow(final Effect et) {
		// Sets alpha to 0 instead of removing the effect, so it stays attached but invisible.
		et.addEventListener(2, new HualeEvent.IEventListener() {
			@Override
			public boolean onRecvEvent(int what,
					HualeEvent.IEventDispatcher source, Object... data) {
				et.setAlpha(0);
				return true;
			}
		});
	}

	/**
	 * Same hiding behaviour as effectShow, under a separate name.
	 */
	public void lidsShowEffect(final Effect et) {
		et.addEventListener(2, new HualeEvent.IEventListener() {
			@Override
			public boolean onRecvEvent(int what, HualeEvent.IEventDispatcher source, Object... data) {
				et.setAlpha(0);
				return true;
			}
		});
	}
}
