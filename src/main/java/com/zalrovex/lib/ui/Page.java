/*
 * Grid of components laid out left to right, columns per row. complete records the layout and
 * takes the first child as head, whose size sets every cell for hit-testing, so complete must run
 * before painting or touches.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.Utils;

public class Page extends Component {
	 byte columns;
	 byte rows;
	 short xoffset;
	 short yoffset;
	
	Component head;
	
	public Page(Component parent) {
		super(parent);
	}
	
	public void complete(int columns, int rows, int xoffset, int yoffset) {
		this.columns = (byte)columns;
		this.rows = (byte)rows;
		head = subs.first();
		
		this.xoffset = (short)xoffset;
		this.yoffset = (short)yoffset;
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		short y_offset = 0;
		Component c;
		for (short i = 0; i < subs.size; ) {
			c = subs.get(i);
			c.paint(g, i % columns * (c.width + xoffset) + x, y_offset + y);
			++i;
			
			// A new row starts after each columns-th child, moved down by that child's height plus
			// yoffset.
			if (i % columns == 0) {
				y_offset += c.height + yoffset;
			}
		}
	}
	
	@Override
	public Component onTouchDown(float localx, float localy) {
		// Cells all take the head's size: with head width 100, xoffset 10 and 3 columns, x up to
		// 330 is accepted, and x 230 falls in column floor(230 / 110) = 2.
		if (localx > ((head.width + xoffset) * columns) ||
				localy > (yoffset + head.height) * rows) {
			return null;
		}
		
		// 确定点击的元素索引(实际在管理的component中的索引)
		byte row = (byte)Math.floor(localy / (head.height + yoffset));
		byte column = (byte)Math.floor(localx / (head.width + xoffset));
		short idx = (short)Utils.point2indexInArray(row, column, columns);
		// A cell in a short last row has no child and yields null.
		if (idx >= subs.size) {
			return null;
		}
		
		return subs.get(idx).onTouchDown(localx, localy);
	}
}
