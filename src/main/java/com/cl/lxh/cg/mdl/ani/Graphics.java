/*
 * Gives an int-based drawing API on top of libGDX. A current Color, set from ARGB or RGB565 ints,
 * is used by the shape methods. Each shape method ends the SpriteBatch, draws with the shared
 * ShapeRenderer, and begins the batch again, so calls must come while the batch is begun. Text
 * uses the "default" font and is shifted by anchor bit flags before drawing.
 */
package com.cl.lxh.cg.mdl.ani;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.zalrovex.lib.Huale;

public class Graphics {
	/**
	 * Starts as the shared batch, and setGraphics replaces it. Every shape and clip call ends or
	 * passes this batch, so it must be the one currently begun.
	 */
	SpriteBatch g = Huale.batch;
	Color color = new Color();
	public static final int VCENTER = 2, HCENTER = 1, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;
	BitmapFont bf = Huale.fonts.get("default");

	public void setGraphics(SpriteBatch g) {
		this.g = g;
	}

	/**
	 * Splits a packed ARGB int into red (bits 16–23), green (8–15), blue (0–7) and alpha (24–31).
	 * Each is scaled from 0–255 to 0–1: for example, 0xFFFF8000 gives red 1, green 128/255, blue 0, alpha 1.
	 */
	public void setColor(int color) {
		// Alpha uses the unsigned shift, so 0xFF000000 gives 255 rather than a negative value.
		this.color.set(((0x00ff0000 & color) >> 16) / 255f,  
				((0x0000ff00 & color) >> 8) / 255f, 
				(0x000000ff & color) / 255f, 
				((0xff000000 & color) >>> 24) / 255f);
	}

	public void setColor565(int color) {
		setColor(convert565To24(color));
	}

	public void fillRect(int x, int y, int width, int height) {
		
		// The batch is ended first because SpriteBatch and ShapeRenderer cannot both be drawing at
		// once. It is begun again afterwards so that later sprite draws still work.
		g.end();
		Huale.renderer.begin(ShapeRenderer.ShapeType.Filled);
		Huale.renderer.setColor(color);
		Huale.renderer.rect(x, y, width, height);
		Huale.renderer.end();
		g.begin();

	}

	public void drawRect(int x, int y, int width, int height) {
		g.end();
		Huale.renderer.begin(ShapeRenderer.ShapeType.Line);
		Huale.renderer.setColor(color);
		Huale.renderer.rect(x, y, width, height);
		Huale.renderer.end();
		g.begin();
	}
	
	public void drawLine(int x1, int y1, int x2, int y2) {
		g.end();
		Huale.renderer.begin(ShapeRenderer.ShapeType.Line);
		Huale.renderer.setColor(color);
		Huale.renderer.line(x1, y1, x2, y2);
		Huale.renderer.end();
		g.begin();
	}

    public void clipsave()
    {
    }
    
    /**
     * Clipping goes through Huale.clipStart on this batch and must be closed with cliprestore.
     */
    public void setClip(int x, int y, int w, int h) {
    	Huale.clipStart( g, x, y, w, h);
    }

    public void cliprestore() {
    	 Huale.clipEnd(g);
    }
    
	public void drawString(String text, int x, int y, int anchor) {
		if ((anchor & LEFT) != HCENTER) {
			// HCENTER moves x left by half the text width, so width 40 at x 100 gives 80. RIGHT
			// moves it by the full width. With only LEFT set, x is unchanged.
			if ((anchor & HCENTER) != 0) {
				x -= (getFontWidth(text) >> 1);
			} else if ((anchor & RIGHT) != 0) {
				x -= getFontWidth(text);
			}
		}
		// Unless TOP is set, y is increased by half the line height for VCENTER, or by the whole
		// height for BOTTOM. With a line height of 20, VCENTER adds 10.
		if ((anchor & TOP) == 0) {
			if ((anchor & VCENTER) != 0) {
				y += (getFontHeight() >> 1);
			} else if ((anchor & BOTTOM) != 0) {
				y += getFontHeight();
			}
		}
			
		bf.draw(g, text, x, y);
		
	}

	/**
	 * Packs the current color back in ARGB order, so it round-trips the value given to setColor.
	 */
	public int getColor() {
		return Color.argb8888(color);
	}


	public int getFontHeight() {
		return (int)bf.getLineHeight();
	}
	public int getFontWidth(String text){
		// A new GlyphLayout is built on every call, and its width is truncated to an int.
		return (int)new GlyphLayout(bf, text).width;
	}
	/**
	 * Expands the 5-6-5 red, green and blue bits to 8 bits each, with the top byte 0xFF.
	 */
	private int convert565To24(int color) {
		int r = (color >> 11) & 0x1f, gr = (color >> 5) & 0x3f, b = color & 0x1f;
		// Each channel's top bits are copied into its low bits, so 0 maps to 0 and the maximum
		// maps to 255. For red 31: 31<<3 is 248, 31>>2 is 7, and together they give 255.
		return  0xff000000|(r << 3 | r >> 2) << 16|(gr << 2 | gr >> 4) << 8|(b << 3 | b >> 2);

	}

	public static final int TRANS_NONE = 1;
	public static final int TRANS_ROT90 = 2;
	public static final int TRANS_ROT180 = 4;
	public static final int TRANS_ROT270 = 8;
	public static final int TRANS_MIRROR = 16;
	public static final int TRANS_MIRROR_ROT90 = 32;
	public static final int TRANS_MIRROR_ROT180 = 64;
	public static final int TRANS_MIRROR_ROT270 = 128;

}
