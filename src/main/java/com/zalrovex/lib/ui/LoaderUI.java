package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;

public class LoaderUI extends Form {
	Component bar;
	float originx;
	Component label;
	
	public LoaderUI(Component parent) {
		super(parent);
	}
	
	@Override
	public void initialize() {
		bar = findByName("bar");
		label = findByName("label");
		
		// 将label单独摘出来使用
		if (label != null) {
			// Taken out of the children so super.paint skips them. They are painted by hand below.
			this.rmDisplayable(label);
		}
		
		if (bar != null) {
			this.rmDisplayable(bar);
			// The start x is kept so the bar loop can restart from it.
			originx = bar.x;
		}
	}
	
	@Override
	public void _enter() {
		bar.setPosition(originx, bar.y);
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		super.paint(g, x, y);
		
		if (bar != null) {
			// The bar is clipped to the label's rectangle, if there is a label, and moves 10 px per
			// frame. It wraps after two bar widths, e.g. a width of 50 restarts 100 px past the origin.
			if (label != null)
				Huale.clipStart(g, label.x, label.y, label.width, label.height);
			bar.x += 10;
			if (bar.x > originx + bar.width * 2) {
				bar.x = originx;
			}
			bar.paint(g, bar.x, bar.y);
			if (label != null)
				Huale.clipEnd(g);
		}
		
		if (label != null) {
			label.paint(g, label.x, label.y);
		}
	}
}
