/*
 * Success screen form whose initialize and paint both defer to Form, so its children and drawing
 * come from the base form.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.LoadEffect;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;

import java.util.HashMap;
import java.util.Vector;

public class SuccessForm extends Form {
	private HualeListView lv;

	public static Vector<HighScoreBar> successBars = new Vector<HighScoreBar>();
	/**
	 * Holds 90 × 10 × 3 strings; it is static, so one cache is shared by every instance.
	 */
	private static String[][][] rankDataCacheArr = new String[90][10][3];

	/** 排行数据 */
	public HashMap<String, String>[] tempArray;
	public static HashMap<String, String>[] rankTags;

	private Component position;

	public static Vector<LoadEffect> loadingEffects = new Vector<LoadEffect>();
	public LoadEffect loadingEffect;

	public SuccessForm(Component parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		super.initialize();
	}

	@Override
	public void paint(SpriteBatch g,float offsetx,float offsety) {
		super.paint(g,offsetx,offsety);
	}
}
