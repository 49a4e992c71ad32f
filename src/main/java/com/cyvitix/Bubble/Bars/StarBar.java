/*
 * Star progress bar whose child "sbar" is placed from its own size and moved by updateBarWidth.
 * paint clips the bar to this component's bounds, with the height reduced by 10, then draws the
 * frame texture unclipped on top.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class StarBar extends Component {
	private Component bar;

	public StarBar(Component component) {
		super(component);
	}

	@Override
	protected void initialize() {
		bar = findByName("sbar");
		bar.setPosition(bar.width / 2 - 3, bar.height + 9);
	}
	
	public void updateData(){
		bar.setPosition(bar.width / 2 - 3, bar.height + 9);
	}

	public void updateBarWidth(float width) {
		// A larger value lowers the bar's y, so 20 places it 20 units below where updateData puts
		// it.
		bar.setPosition(bar.width / 2 - 3, bar.height + 9 - width);								  
	}

	@Override
	public void paint(SpriteBatch g,float offsetx,float offsety) {
		Huale.clipStart(g, x, y, width, height-10);
		if (bar != null) {
			bar.paint(g);
		}
		Huale.clipEnd(g);
		texture.paint(g, x, y);
	}
}
