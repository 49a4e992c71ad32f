/*
 * Base for a tab page: subclasses define what happens when it becomes active or inactive, and
 * painting draws its texture, if any, then its children.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.Component;

public abstract class HualeTabPage extends Component {
	public Component title;
	
	public HualeTabPage(Component parent) {
		super(parent);
	}
	
	public abstract void active();
	
	public abstract void deactive();
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		if (texture != null) {
			texture.paint(g, (int)x, (int)y);
		}
		
		_paint_sons(g, x, y);
	}
}
