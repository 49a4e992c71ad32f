/*
 * Draws a Bubble image centred in the sprite's rectangle; changeImage swaps what the next paint
 * draws.
 */
package com.cyvitix.Bubble.game;

import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 图片精灵对象, 将一个图片用精灵形式进行显示
 */
public class ImageSprite extends Sprite {

	private Bubble displayedImage = null;

	public ImageSprite(Rect rect, Bubble img) {
		super(rect);
		displayedImage = img;
	}

	@Override
	public int getTypeId() {
		return TYPE_IMAGE;
	}

	/**
	 * 修改图片资源
	 * 
	 * @param img
	 *            新的图片对象
	 */
	public void changeImage(Bubble img) {
		displayedImage = img;
	}

	@Override
	public final void paint(SpriteBatch c) {
		// The centre is left/top plus half width/height, halved by a right shift: left 10 with
		// width 32 gives x 26.
		displayedImage.draw(c, spriteArea.left + (spriteArea.width() >> 1),
				spriteArea.top + (spriteArea.height() >> 1));
	}

}
