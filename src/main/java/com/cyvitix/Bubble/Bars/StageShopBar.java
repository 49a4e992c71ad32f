/*
 * Runs one row of the in-stage shop. `initialize` zeroes the four prop counters in `ScriptLib` and
 * finds the get button and price label. `initSBbar` sets the row id, price text and frames. The
 * two effect methods create feedback pieces: a `Sign`, a `ScoreNum` and, for props, a ball sprite.
 * Each rises 100 units and fades over 2.5 seconds and is added to static lists in `StageShopForm`.
 * The row id 1, 2 or 3 selects screen y 180, 260 or 340 for these effects.
 */
package com.cyvitix.Bubble.Bars;

import com.cyvitix.Bubble.game.Sign;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.meltalix.Bubble.script.Constant;
import com.meltalix.Bubble.script.ScriptLib;

public class StageShopBar extends Component {
	public Component getBtn;
	private Component itemPrice;
	public int costCoin = 0;
	private int id = 0;
	public boolean tempSS = false;

	public StageShopBar(Component parent) {
		super(parent);
	}

	/**
	 * Each time a row initializes, it resets all four prop counters to zero.
	 */
	protected void initialize() {
		super.initialize();
		ScriptLib.colorBallPropCount = 0;
		ScriptLib.ironBallPropCount = 0;
		ScriptLib.bombBallPropCount = 0;
		ScriptLib.detoxicateBallPropCount = 0;
		getBtn = findByName("getBtn");
		itemPrice = findByName("itemPrice");

	}

	/**
	 * `itemPrice` may be absent, but `getBtn` must exist. The button is always reset to frame 0.
	 */
	public void initSBbar(int id, boolean on, int frameId, int costcoin) {
		this.id = id;
		costCoin = costcoin;
		if (itemPrice != null) {

			((TextTexture) itemPrice.texture).setText(String.valueOf(costCoin));
		}
		((AnimationTexture) texture).setPlayMode((byte) 4,
				(short) (frameId));
		((AnimationTexture) getBtn.texture).setPlayMode((byte) 4,
				(short) (0));

	}

	/**
	 * Copies the button and price label as new children so each row owns its own, and reuses the
	 * template's click handler.
	 */
	public void clone(StageShopBar sb) {
		super.clone(sb);

		if (sb.getBtn != null) {
			getBtn = new Component(this);
			getBtn.clone(sb.getBtn);
			addDisplayable(getBtn);
		}
		if (sb.itemPrice != null) {
			itemPrice = new Component(this);
			itemPrice.clone(sb.itemPrice);
			addDisplayable(itemPrice);
		}

		on_click = sb.on_click;

	}

	/**
	 * For a reduction, the sign sits 50 right of `coverdown`, or at (380, 50) when that is null.
	 * Otherwise the id picks the row. Ids outside 1–3 keep the position given by the `Sign`
	 * constructor.
	 */
	public void addCountEffect(int count, int actionId, boolean isReduce) {
		Sign sign = new Sign();
		((AnimationTexture) sign.texture).setPlayMode((byte) 4,
				(short) (actionId));
		if (isReduce) {

			if (StageShopForm.coverdown == null) {
				sign.setPosition(380, 50);
			} else {
				sign.setPosition(StageShopForm.coverdown.x + 50,
						StageShopForm.coverdown.y);
			}

		} else {
			if (id == 1) {
				sign.setPosition(100, 180);
			} else if (id == 2) {
				sign.setPosition(100, 260);
			} else if (id == 3) {
				sign.setPosition(100, 340);
			}
		}
		TranslateSkill.addListener(sign, sign.x, sign.y - 100, 2.5f);
		AlphaSkill.addListener(sign, 0.0001f, 2.5f);
		StageShopForm.addCountSignVE.add(sign);

		// The number sits 40 right of and 20 below the sign, showing the count with a leading
		// space, such as " 3".
		ScoreNum scorenum = new ScoreNum(sign.x + 40, sign.y + 20);
		scorenum.refreshAdd(count, 0, 0);
		scorenum.showScoreEffectAdd(scorenum);
		StageShopForm.addPropNumVE.add(scorenum);
	}

	/**
	 * The ball texture comes from the "balls" animation: prop 6 uses the detoxication constant,
	 * and any other prop uses frame id+4 (prop 2 gives frame 6). Ids outside 1–3 leave the ball
	 * unpositioned.
	 */
	public void addPropBallEffect(int propBallId) {
		Component ball = new Component(null);
		if (id == 1) {
			if (propBallId == 6) {
				ball.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
			} else {
				ball.setTexture(HualeTexture.createAnimation("balls",
						propBallId + 4));
			}

			ball.setPosition(100, 180);
		} else if (id == 2) {
			if (propBallId == 6) {
				ball.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
			} else {
				ball.setTexture(HualeTexture.createAnimation("balls",
						propBallId + 4));

			}
			ball.setPosition(100, 260);
		} else if (id == 3) {
			if (propBallId == 6) {
				ball.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
			} else {
				ball.setTexture(HualeTexture.createAnimation("balls",
						propBallId + 4));
			}
			ball.setPosition(100, 340);
		}
		TranslateSkill.addListener(ball, ball.x, ball.y - 100, 2.5f);
		AlphaSkill.addListener(ball, 0.0001f, 2.5f);
		StageShopForm.addPropVE.add(ball);

		Sign sign = new Sign();
		((AnimationTexture) sign.texture).setPlayMode((byte) 4,
				(short) 0);
		// A frame-0 sign is placed 30 right of and 20 above the ball.
		sign.setPosition(ball.x + 30, ball.y - 20);
		TranslateSkill.addListener(sign, sign.x, sign.y - 100, 2.5f);
		AlphaSkill.addListener(sign, 0.0001f, 2.5f);
		StageShopForm.addCountSignVE.add(sign);

		// A number always showing " 1" is placed 50 right of the ball.
		ScoreNum scorenum = new ScoreNum(ball.x + 50, ball.y);
		scorenum.refreshAdd(1, 0, 0);
		scorenum.showScoreEffectAdd(scorenum);
		StageShopForm.addPropNumVE.add(scorenum);

	}
}
