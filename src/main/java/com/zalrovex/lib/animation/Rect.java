package com.zalrovex.lib.animation;

/**
 * An integer rectangle in pixels, from its left/top edge to its right/bottom edge.
 */
public class Rect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public Rect() {
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}
}
