/*
 * Builds the shop screen. `initialize` records the template bar's position and finds the buy tip
 * parts, then `initItemBars` fills the shop. It loads the saved page index and sold-out flags from
 * `LocalDB` and reads each item's price from the shop config. It then clones
 * `ScriptLib.containerbtn` into `ITEM_PROP_COUNT` bars inside a paged `LevelPage`. The static
 * arrays and components are shared with `ShopBar`. `paint` keeps `pageSaveCount` and the page
 * label frame following page changes.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Vector;

public class ShopForm extends Form {

	public static int[] costCoinArr = new int[16];
	/**
	 * Indexed by level minus 1. `ShopBar` ignores taps on entries equal to 1, while overlay
	 * display treats any nonzero value as sold out.
	 */
	public static int[] isPropSellArr = new int[17];
	public static int[] costLeftArr = new int[15];
	public static int[] costBuyCoinArr = new int[15];
	public static String shopMode = "s1";
	public static int ITEM_PROP_COUNT = 12;
	/**
	 * Cleared and refilled by `initItemBars` in level order, so element i belongs to level i+1.
	 */
	public static Vector<ShopBar> itemBars = new Vector<ShopBar>();
    /**
     * Only the first two entries are used, holding the template bar's original x and y.
     */
    public float [] barXY = {0,0,0,0,0,0};
	public static LevelPage hp;
	public static int pageSaveCount = 0;
	Component position ;
	public static Component buytipbg;
	public static Component buytipbtn;
	public static Component closetipbtn;
	public static Component pagelabel;
	public ShopForm(Component parent) {
		super(parent);
		ScriptLib.shopform = this;
	}

	protected void initialize() {
		super.initialize();
		// Stored once so that each later `initItemBars` can reset the template. Otherwise the page
		// offset subtracted there would pile up on every rebuild.
		barXY[0] = ScriptLib.containerbtn.x;
		barXY[1] = ScriptLib.containerbtn.y;
		buytipbg = findByName("buytipbg");
		buytipbtn = buytipbg.findByName("buytipbtn");
		closetipbtn = buytipbg.findByName("closetipbtn");
		initItemBars();
	}

	/**
	 * 初始化物品控件
	 */
	public void initItemBars() {

		// Without a stored value, the current static page index is kept (0 at start).
		if(LocalDB.isExistInt("pageSaveCount"))
		{
			pageSaveCount = LocalDB.getInt("pageSaveCount");
		}
		// Emptied first so a rebuild does not append duplicate bars.
		itemBars.clear();
		SceneConfig.initShopConfig("shop");
		 /**
		  *分页请求
		  */
        pagelabel = findByName("pagelabel");
		((AnimationTexture) pagelabel.texture).setPlayMode((byte) 4,
					(short) pageSaveCount);
		 // Config entries are one-based: item 0 reads entry 1.
		 for (int i = 0; i < ITEM_PROP_COUNT; i++) {
			 ScriptLib.confShop = ((JSONObject) SceneConfig.getShopConf(i + 1));
			 costCoinArr[i] = ScriptLib.confShop.getIntValue("costCoin");

		 }
		 if (LocalDB.isExist("isPropSellArr")) {
			 isPropSellArr = ((int[]) LocalDB.get("isPropSellArr"));
		 }
		 /**
		  *分页效果
		  */
		 position = findByName("labelbg");
		 ShopBar sb = ScriptLib.containerbtn;
		 // Without a template bar, no bars and no page are built.
		 if(sb!=null){
		 sb.setPosition(barXY[0], barXY[1]);
		 // The template leaves the form so only its clones are drawn.
		 rmDisplayable(sb);
		 hp = new LevelPage(null);
		 hp.clonePosition(position);
		 position.setValid(false);
		 // Converts the template position to page-relative coordinates, because the clones become
		 // children of `hp`.
		 sb.setPosition(sb.x - hp.x, sb.y - hp.y);
		 for (byte i = 0; i < ITEM_PROP_COUNT; i ++) {
			 ShopBar sbi = new ShopBar(null);
			 sbi.clone(sb,i + 1);
			 // The clone gets level i+1 with the price and sold-out flag at index i.
			 sbi.init(i + 1, costCoinArr[i], isPropSellArr[i], position);
			 hp.addDisplayable(sbi);
			 itemBars.add(sbi);
		 }
		 addDisplayable(hp);
	     hp.complete(3,1);
		 // Reopens the page that was saved.
		 hp.setPage((short)pageSaveCount);
		  }
	}
	private void updateShopItemArr() {
		for (int i = 0; i < itemBars.size(); i++) {
			// 0 hides the overlay and any other value shows it, matching `ShopBar.init`.
			if (isPropSellArr[i] == 0) {
				itemBars.elementAt(i).sellout.setValid(false);
			} else {
				itemBars.elementAt(i).sellout.setValid(true);
			}
		}
	}

	private void transBuoyFloatLeftRight() {
		if(LocalDB.isExistInt("pageSaveCount"))
		{
			pageSaveCount = LocalDB.getInt("pageSaveCount");
		}
        float labelX;
		// Page 6 pins the label at width minus 120. Other pages step by an eighth of the width;
		// for example, width 800 and page 2 give x+5+200.
		if(pageSaveCount == 6)
		{
			labelX = position.width -120;
		}
		else
		{
			  labelX = position.x + 5 + pageSaveCount * (position.width / 8);
		}
		pagelabel.setPosition(labelX , pagelabel.y);
	}
	public void paint(SpriteBatch g, float x, float y) {
		super.paint(g, x, y);

			 // Registered on every paint call. A page change only updates the static index and the
			 // label frame; it does not write `LocalDB`.
			 hp.setPageChangedCallback(new LevelPage.IPageChanged() {

		    @Override
			public void onPageChanged(final int page) {
				 pageSaveCount = page;
				 Log.e("tag","      pageSaveCount     === " + pageSaveCount);
				 if(pagelabel!=null) {

					 ((AnimationTexture) pagelabel.texture).setPlayMode((byte) 4, (short) pageSaveCount);
				 }


			}
		});




}


}
