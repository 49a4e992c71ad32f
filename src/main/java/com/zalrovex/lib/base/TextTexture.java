/*
 * Draws a text in one of two modes, chosen by the brace prefix that the constructor parses once.
 * Image mode draws the characters with the animation's drawNumber. Font mode draws with a
 * BitmapFont looked up by name. A spec without a prefix leaves args null and is drawn whole with
 * the "default" font, in black, at size 20, centred. setValue with key 1 replaces the text, and
 * copy rebuilds from the spec and carries the current text over.
 */
package com.zalrovex.lib.base;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.animation.Animation;

/**
 * A text centred in the owner's box. Image mode ("{i:anim:action:gap}") draws digits and spaces,
 * digit k being sequence entry k of the action; font mode ("{f:font:size:#AARRGGBB::align}", align
 * 0 left, 1 right, 2 centre) draws with the bitmap font of that name in Huale.fonts, libGDX's own
 * font when none was loaded under it.
 */
public class TextTexture extends HualeTexture {
	private final String spec;
	private String text;
	private String[] args;
	/**
	 * The width of the action's first frame, measured on the first paint: -1 means not yet
	 * measured, and 0 means measuring failed.
	 */
	private float digitWidth = -1;

	TextTexture(String spec) {
		this.spec = spec;
		text = spec;
		if (spec.startsWith("{") && spec.indexOf('}') > 0) {
			// A limit of -1 keeps trailing empty fields, so "f:font:20:#FF000000::2" gives six
			// fields and args[5] is "2".
			args = spec.substring(1, spec.indexOf('}')).split(":", -1);
			text = spec.substring(spec.indexOf('}') + 1);
			if (args[0].equals("i")) {
				anim = Animation.Instance(args[1]);
			}
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void setValue(byte key, Object value) {
		if (key == 1) {
			setText(String.valueOf(value));
		}
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		float h = HualeConfig.CONF_SCREEN_HEIGHT;
		if (anim != null) {
			if (!anim.complete) {
				return;
			}
			int action = Integer.parseInt(args[2]);
			float gap = Float.parseFloat(args[3]);
			if (digitWidth < 0) {
				try {
					digitWidth = anim.RE_GetCurFrameRect(action, 0, false).width();
				} catch (Exception e) {
					digitWidth = 0;
				}
			}
			// Centres the run; for example, width 100 with three digits 20 wide and a gap of 2
			// gives left = x + (100 - 66) / 2 = x + 17.
			float left = x + (parent.width - text.length() * (digitWidth + gap)) / 2;
			anim.drawNumber(g, text, action, left + digitWidth / 2 - gap, h - y - parent.height / 2f, x + parent.cx,
					h - y - parent.cy, parent.scaleX, parent.scaleY, parent.rotation, color(), gap);
		} else {
			String name = args == null ? "default" : args[1];
			BitmapFont font = Huale.fonts.get(name);
			if (font == null) {
				font = new BitmapFont();
				Huale.fonts.put(name, font);
			}
			// The hex is parsed as a long, so an alpha byte of 0x80 or above still parses, and is
			// then narrowed to int.
			int argb = args == null ? 0xFF000000 : (int)Long.parseLong(args[3].substring(1), 16);
			float size = args == null ? 20 : Float.parseFloat(args[2]);
			int align = args == null ? Align.center : args[5].equals("2") ? Align.center : args[5].equals("1") ? Align.right : Align.left;
			// The unscaled line height is lineHeight / scaleY, so this scale makes the line height
			// equal size.
			font.getData().setScale(size / font.getLineHeight() * font.getData().scaleY);
			font.setColor((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f,
					(argb >>> 24) / 255f * parent.alpha);
			// Flips y into y-up space and moves down by half of the height left over after the cap
			// height.
			font.draw(g, text, x, h - y - (parent.height - font.getCapHeight()) / 2f, parent.width, align, false);
			g.setColor(1, 1, 1, 1);
		}
	}

	@Override
	HualeTexture copy() {
		TextTexture t = new TextTexture(spec);
		t.text = text;
		return t;
	}
}
