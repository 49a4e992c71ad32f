/*
 * Draws child components as a grid of columns cells per row, and maps a touch to a child by cell.
 * Cell size comes from each child when drawing, and from the first child when touching.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.Component;

public class Page extends Component {
	public Page(Component father) {
		super(father);
	}

	/**
	 * Must be positive before paint runs, because i % columns throws on 0.
	 */
	short columns;// 列数

	@Override
	public void paint(SpriteBatch p, float pX, float pY) {
		short yoffset=0;
		for (short i = 0; i < subs.size; i++) {
			Component c=subs.get(i);
			c.paint(p, i%columns * c.width + pX, pY + yoffset);
			if((i+1) % columns ==0) yoffset+=c.height;
		}
	}
	@Override
	public Component onTouchDown(float localx, float localy) {
		// Row 0 maps to the column index, and row 1 to 2 plus the column. With width 100 and
		// localx 130 on row 1 this gives 3. Other rows keep the first column index, and
		// out-of-range indices return null.
		short indexx = (short) Math.floor(localx / subs.first().width);
		short indexy = (short) Math.floor(localy / subs.first().height);
		if(indexy==0){
			indexx =(short)Math.floor(localx / subs.first().width);
		}else if(indexy==1){
			indexx =2;
			indexx+=(short)Math.floor(localx / subs.first().width);
		}
		return indexx < subs.size && indexx >= 0 ? subs.get(indexx) : null;
	}
}
