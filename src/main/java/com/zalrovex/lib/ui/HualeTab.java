/*
 * Tab strip that maps each title component to a HualeTabPage. paint draws every title and then the
 * active page, so setSelected must run before the first paint. A press on a title is held in
 * focus_title and cleared if the finger leaves it, and it selects that tab on release. Presses
 * elsewhere go to the active page.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.Utils;

public class HualeTab extends Component {
	protected HualeTabPage active;
	
	protected Component focus_title;
	
	protected ObjectMap<Component, HualeTabPage> tabs = new ObjectMap<Component, HualeTabPage>();
	
	public HualeTab(Component parent) {
		super(parent);
		setClickable(true);
	}
	
	public void addTab(HualeTabPage tab) {
		if (tab.title == null) {
			throw new RuntimeException("oooooooh, HualeTabpage's title is null!!!");
		}
		// A page whose title is already a key replaces the earlier page.
		tabs.put(tab.title, tab);
	}
	
	public void setSelected(Component title) {
		// Reselecting the active tab does nothing; otherwise the old page is deactivated before
		// the new one is activated.
		if (active != tabs.get(title)) {
			if (active != null) {
				active.deactive();
			}
			
			active = tabs.get(title);
			active.active();
		}
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		for (Component title : tabs.keys()) {
			title.paint(g, title.x + x, title.y + y);
		}
		
		active.paint(g, active.x + x, active.y + y);
	}
	
	@Override
	public Component onTouchDown(float x, float y) {
		x -= this.x;
		y -= this.y;
		
		// 检查是否点中标签
		for (Component title : tabs.keys()) {
			if (Utils.isPointInRect(x, y, title.x, title.y, title.x + title.width, title.y + title.height)) {
				focus_title = title;
				return this;
			}
		}
		
		return active.onTouchDown(x, y);
	}
	
	@Override
	public boolean onTouchMove(float x, float y) {
		boolean on_touched = false;
		
		if (focus_title == null) {
			on_touched = false;
		} else {
			on_touched = true;
			if (!Utils.isPointInRect(x - this.x, y - this.y, focus_title.x, focus_title.y, focus_title.x + focus_title.width, focus_title.y + focus_title.height)) {
				focus_title = null;
			}
		}
		
		return on_touched;
	}
	
	@Override
	public boolean onTouchUp(float x, float y) {
		System.out.println("process click " + focus_title);
		if (focus_title != null) {
			setSelected(focus_title);
			focus_title = null;
		}
		
		return true;
	}
}
