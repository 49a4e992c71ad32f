package com.zalrovex.lib.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.animation.Animation;

/**
 * What a component shows: an animation action, or a text. paint takes the owner's top-left in
 * design units (y down) and draws with the owner's size, alpha, scale, pivot and rotation.
 */
public abstract class HualeTexture {
	public Animation anim;
	protected Component parent;

	public static HualeTexture createAnimation(String name, int action) {
		return new AnimationTexture(name, action);
	}

	/**
	 * "{i:anim:action:gap}text" draws digits from an animation action; "{f:font:size:#AARRGGBB::align}text"
	 * draws with a bitmap font.
	 */
	public static HualeTexture createText(String spec) {
		return new TextTexture(spec);
	}

	public abstract void paint(SpriteBatch g, float x, float y);

	public void setParent(Component c) {
		parent = c;
	}

	/**
	 * Key 1 is the text of a text texture.
	 */
	public void setValue(byte key, Object value) {
	}

	public void dispose() {
		if (anim != null) {
			anim.dispose();
			anim = null;
		}
	}

	/** An independent copy showing the same thing. */
	abstract HualeTexture copy();

	/** The owner's colour for drawing: its alpha, darkened while pressed. */
	int color() {
		int a = (int)(Math.max(0, Math.min(1, parent.alpha)) * 255);
		return a << 24 | (parent.active ? 0xB0B0B0 : 0xFFFFFF);
	}
}
