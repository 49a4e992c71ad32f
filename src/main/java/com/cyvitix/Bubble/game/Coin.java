/*
 * Coin sprite that can be placed at points along a path of coin positions and rotations held by
 * SelectForm or ArcadeSelectForm. It can also fly to another component while adding gold to the
 * player. The sprite size comes from the first frame of the "coin" animation.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.Bars.ArcadeSelectForm;
import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.Player;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.meltalix.Bubble.script.ScriptLib;

public class Coin extends Component {
	
	/**
	 * pos indexes SelectForm.coinMapData, and pos2 indexes ArcadeSelectForm.coinMapData.
	 */
	public int pos;
	public int pos2;
	public float rotation;

	public Coin(Component parent) {
		super(parent);
	}
	public Coin() {
		super(null);
		setTexture(HualeTexture.createAnimation("coin", 0));
		// If the frame lookup throws, the exception is printed and the size keeps its earlier
		// value.
		try {
			Rect spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		x = x - (width / 2);
		y = y - (height / 2);
	}

	public Coin(float x, float y, int actionId, String aniName) {
		super(null);
		setTexture(HualeTexture.createAnimation("coin", 0));
		try {
			Rect spriteArea = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0, false);
			width = spriteArea.width();
			height = spriteArea.height();
			setWidthHeight(spriteArea.width(),
					spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The given point is the coin's centre; the top-left is offset by half the frame size.
		this.x = x - width / 2;
		this.y = y - height / 2;
	}
	
	/**
	 * Does nothing once pos is past the last entry. After moving or setting pos, it repositions
	 * only if the new index is still valid, so overshooting the end leaves the coin where it was.
	 */
	public void setPOS(int posCC, boolean isAdd) {
		if (pos <= SelectForm.coinMapData.size() - 1) {
			if (isAdd) {
				pos += posCC;
			} else {
				pos = posCC;
			}
			if (pos <= SelectForm.coinMapData.size() - 1) {
				double[] data = SelectForm.coinMapData.elementAt(pos);
				this.x = (float) data[0] - width * 0.5f;
				this.y = (float) data[1] - height * 0.5f;
				// Each entry holds centre x, centre y and an angle. For example, {100, 200, 180}
				// with width 40 gives x 80 and rotation 90.
				rotation = (float) data[2] - 90;
			}
		}
	}

	public int getPOS() {
		return pos;
	}
	
	public void setPOS2(int posCC, boolean isAdd) {
		if (pos2 <= ArcadeSelectForm.coinMapData.size() - 1) {
			if (isAdd) {
				pos2 += posCC;
			} else {
				pos2 = posCC;
			}
			if (pos2 <= ArcadeSelectForm.coinMapData.size() - 1) {
				double[] data = ArcadeSelectForm.coinMapData.elementAt(pos2);
				this.x = (float) data[0] - width * 0.5f;
				this.y = (float) data[1] - height * 0.5f;
				rotation = (float) data[2] - 90;
			}
		}
	}

	public int getPOS2() {
		return pos2;
	}
	/**
	 * Moves SN to Gc's position over one tween time unit and then credits the gold. It does
	 * nothing if either argument is null.
	 */
	public void showGoldEffect(final Coin SN, final Component Gc) {

		if (SN == null || Gc == null)
			return;

		Tween cointween = Tween.to(SN, Huale.TWEEN_MODE_POSITION_2F, 1);
		cointween.target(Gc.x, Gc.y);
		cointween.start(Huale.tweenManager);
		cointween.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				SN.setAlpha(0);

				// Each coin adds goldDoubleCoefficient, and the gold label is refreshed only when
				// it and its texture exist.
				Player.gameGold += ScriptLib.goldDoubleCoefficient * 1;
				if (ScriptLib.puzzlegoldnum != null && ScriptLib.puzzlegoldnum.texture != null) {
					((TextTexture)ScriptLib.puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
				}
			}
		});
	}

	@Override
	public void paint(SpriteBatch g) {
		
		// Draws at the coin's own position.
		super.paint(g,x,y);
	}

}
