/*
 * Represents one item tile in the shop grid. `ShopForm` clones a template bar per item, then
 * `init` stores its level and price, shows or hides the sold-out overlay and picks the level's
 * frame. On a tap, sold-out flags are reloaded from `LocalDB`. An item not marked sold out records
 * its zero-based index in `ScriptLib.selectedID`, pops to 1.3 scale and shrinks back. After that
 * it opens the coin tip form or slides in the shared buy tip panel.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;
import com.meltalix.Bubble.script.ScriptLib;

public class ShopBar extends Component {

	private int costCoin = 0;
	public Component coinCount;
	public Component sellout;

	public boolean showSelectedBox = false;
	public int level = 0;

	public ShopBar(Component parent) {
		super(parent);
	}

	/**
	 * Needs `sellout` and `coinCount` set first, by `initialize` or `clone`. `btnState` 0 hides
	 * the overlay; any other value shows it. Level 1 selects frame 0.
	 */
	public void init(int level, int costcoin, int btnState,Component pos) {
		this.level = level;
		costCoin = costcoin;
		if (btnState == 0) {
			sellout.setValid(false);
		} else {
			sellout.setValid(true);

		}

		((AnimationTexture) texture).setPlayMode((byte) 4,
				(short) (level - 1));
		((TextTexture) coinCount.texture).setText(String.valueOf(costcoin));
		coinCount.setValid(false);

	}

	/**
	 * Looks up the child parts by name so `init` can reach them.
	 */
	public void initialize() {
		coinCount = findByName("coinCount");
		sellout = findByName("sellout");

	}

	/**
	 * Builds new child components copied from the template, so each clone owns its own overlay and
	 * price label, and reuses the template's click handler.
	 */
	public void clone(ShopBar sb, int level) {
		super.clone(sb);
		if (sb.coinCount != null) {
			coinCount = new Component(this);
			coinCount.clone(sb.coinCount);
			addDisplayable(coinCount);
		}
		if (sb.sellout != null) {
			sellout = new Component(this);
			sellout.clone(sb.sellout);
			addDisplayable(sellout);
		}
		on_click = sb.on_click;

	}

	public boolean onTouchUp(float x, float y) {

		// Touch coordinates are divided by the global scale factors before the base handler sees
		// them.
		super.onTouchUp(x / Huale.scalex, y / Huale.scaley);
		// Reloads the stored sold-out flags, so a flag saved after the form was built still blocks
		// the tap.
		if (LocalDB.isExist("isPropSellArr")) {
			ShopForm.isPropSellArr = ((int[]) LocalDB.get("isPropSellArr"));
		}
		// only items that are not sold out react to a tap
		if (ShopForm.isPropSellArr[level - 1] != 1) {
            // The index is zero-based: level 11 gives 10.
            ScriptLib.selectedID = level - 1;
			// Scales to 1.3 around the centre, then the tween below shrinks back to 1 over 0.5
			// seconds.
			setScale(width / 2, height / 2, 1.3f, 1.3f);
			((AnimationTexture) ShopForm.buytipbg.texture).setPlayMode((byte) 4,(short)(level-1) );


			Tween.to(this, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {

					// Runs once the shrink ends. Index 10 opens the "cointip" form instead of
					// showing the buy panel.
					if(ScriptLib.selectedID == 10)
					{
						UIManager.openForm(null, "cointip");
					}
					else {
						// Slides the buy tip panel to (75, 300) over 1 second with an elastic
						// overshoot.
						Tween.to(ShopForm.buytipbg, Huale.TWEEN_MODE_POSITION_2F, 1.0f).ease(Elastic.OUT).target(75, 300).start(Huale.tweenManager);
					}
				}
			});

			boolean isOnclick = false;
			Log.i("tag", "rdddddd     " + isOnclick);
		}
		// Returns true whether or not the item was sold out.
		return true;
	}

	public void paint(SpriteBatch c) {
	     super.paint(c);
	}

}
