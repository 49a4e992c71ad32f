package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

/**
 * A vertical list clipped to its own rectangle: complete(gap) stacks the items added with the
 * given gap (mode 2, the only one, is this vertical layout), a drag scrolls them, and a tap that did not drag more than 10 px goes to the item.
 */
public class HualeListView extends Component {
	private float scroll, lasty, dragged;

	public HualeListView(Component parent, int count, byte mode) {
		super(parent);
		subs.ensureCapacity(count);
		setClickable(true);
	}

	public void complete(int gap) {
		float top = 0;
		for (Component c : subs) {
			c.setPosition(0, top);
			top += c.height + gap;
		}
	}

	/** The index after the last item whose top shows. */
	public int getEnd() {
		int end = 0;
		while (end < subs.size && subs.get(end).y + scroll < height) {
			end++;
		}
		return end;
	}

	public void updatePosition(float dx, float dy) {
		scrollBy(dy);
	}

	private void scrollBy(float dy) {
		float bottom = subs.size == 0 ? 0 : subs.peek().y + subs.peek().height;
		scroll = Math.max(Math.min(0, height - bottom), Math.min(0, scroll + dy));
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		if (!isValid()) {
			return;
		}
		Huale.clipStart(g, x, y, width, height);
		for (Component c : subs) {
			if (c.isValid() && c.y + scroll < height && c.y + c.height + scroll > 0) {
				c.paint(g, x + c.x, y + c.y + scroll);
			}
		}
		Huale.clipEnd(g);
	}

	@Override
	public Component onTouchDown(float x, float y) {
		if (!isValid() || x < this.x || y < this.y || x >= this.x + width || y >= this.y + height) {
			return null;
		}
		focus = null;
		for (Component c : subs) {
			focus = c.onTouchDown(x - this.x, y - this.y - scroll);
			if (focus != null) {
				break;
			}
		}
		lasty = y;
		dragged = 0;
		return this;
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		scrollBy(y - lasty);
		dragged += Math.abs(y - lasty);
		lasty = y;
		if (dragged > 10 && focus != null) {
			focus.setActive(false);
			focus = null;
		}
		return true;
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (focus != null) {
			focus.onTouchUp(x - this.x, y - this.y - scroll);
			focus.setActive(false);
			focus = null;
		}
		return true;
	}
}
