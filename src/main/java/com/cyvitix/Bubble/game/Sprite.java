package com.cyvitix.Bubble.game;

import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of sprites: an object drawn inside spriteArea, told apart by getTypeId.
 */
public abstract class Sprite {
	public static final int TYPE_IMAGE = 1;
	public static final int TYPE_LAUNCH_BUBBLE = 2;

	protected Rect spriteArea;

	public Sprite(Rect area) {
		spriteArea = area;
	}

	public abstract int getTypeId();

	public abstract void paint(SpriteBatch c);
}
