package com.zalrovex.lib.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.animation.Animation;

/**
 * Plays one action of an animation, centred on the owner's box. Play modes: 1 loops, firing event
 * 2 on the owner at the end of each play; 2 plays n times (at least once), keeps the last frame and
 * fires event 2; 4 holds sequence entry n. Durations count painted frames.
 */
public class AnimationTexture extends HualeTexture {
	private final String name;
	private short action;
	private short seq;
	private int delay;
	byte mode = 1;
	short n;
	private short played;
	private boolean finished;

	public AnimationTexture(String name, int action) {
		this.name = name;
		this.anim = Animation.Instance(name);
		this.action = (short)action;
	}

	public void setAction(short action) {
		this.action = action;
		restart();
	}

	public short getAction() {
		return action;
	}

	public void setPlayMode(byte mode, short n) {
		this.mode = mode;
		this.n = n;
		restart();
	}

	private void restart() {
		seq = mode == 4 ? n : 0;
		delay = 0;
		played = 0;
		finished = false;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		if (anim == null || action < 0 || action >= anim.actionCount) {
			return;
		}
		int count = anim.getSequenceCount(action);
		if (count == 0) {
			return;
		}
		if (seq >= count) {
			seq = (short)(count - 1);
		}
		if (anim.complete) {
			float h = HualeConfig.CONF_SCREEN_HEIGHT;
			anim.setOwner(parent);
			anim.drawFrameWithNoSuit(g, action, seq, x + parent.width / 2f, h - y - parent.height / 2f, x + parent.cx,
					h - y - parent.cy, parent.scaleX, parent.scaleY, parent.rotation, color(), parent.width,
					parent.height);
			g.setColor(1, 1, 1, 1);
		}
		if (mode != 4 && !finished && ++delay >= anim.getDelayCount(action, seq)) {
			delay = 0;
			if (++seq >= count) {
				if (mode == 2 && ++played >= Math.max(n, 1)) {
					seq = (short)(count - 1);
					finished = true;
				} else {
					seq = 0;
				}
				if ((parent.events & 2) != 0 && (finished || mode == 1)) {
					HualeEventHandler.execute(parent, 2);
				}
			}
		}
	}

	@Override
	HualeTexture copy() {
		AnimationTexture t = new AnimationTexture(name, action);
		t.mode = mode;
		t.n = n;
		t.restart();
		return t;
	}
}
