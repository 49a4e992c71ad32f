/*
 * Prepares the pre-level shop screen and tracks its three prop slots. initialize loads saved level
 * states and prop counts from LocalDB, fills in the level number, game type, star, goal score and
 * mode goal, and gives each slot a lock, add or use state. clickStageBtn then handles taps on a
 * slot: add opens "buyspecialtip", while unuse and use toggle the prop's selected flag and save
 * it. Transient effects collect in static vectors; paint draws them over the form each frame and
 * drops most of them once their alpha fades. Most state is static, so it outlives any single form
 * instance.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.FlyLife;
import com.cyvitix.Bubble.game.FrozenGame;
import com.cyvitix.Bubble.game.LoadEffect;
import com.cyvitix.Bubble.game.Sign;
import com.cyvitix.player.Player;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Vector;

public class StageShopForm extends Form {

	public static Component coverdown;
	/** 点击的按钮 */
	public static Component clickedItem;
	/** 返回的金币数 */
	public static int returnCoin = 0;
	/** 控制按钮的状态 */
	public static int[] btnItemStateArr = { -1, -1, -1 };
	/** 添加道具的动画数组 */
	public static Vector<Component> addPropVE = new Vector<Component>();
	/** 加道具后显示的分数 */
	public static Vector<ScoreNum> addPropNumVE = new Vector<ScoreNum>();
	/** 添加道具后的"+"号 */
	public static Vector<Sign> addCountSignVE = new Vector<Sign>();

	public static Component stageShopLife;
	private Component gametypeCo;
	private Component gameGoals;
	/** 显示目标分数 */
	private Component goalScore;
	private Component star;
	private Component levelNum;
	private Component goalAnother;
	public LoadEffect loadingEffect;

	/**
	 * paint draws each entry and removes it once its alpha reaches 0.001 or less.
	 */
	public Vector<LoadEffect> loadingEffects = new Vector<LoadEffect>();
	public static int[] costTempCoinArr = new int[7];
	/**
	 * paint draws every entry each frame but never removes any.
	 */
	public static Vector<FlyLife> flyLifeVE = new Vector<FlyLife>();
	public static final int CN_FLAG_ID = 0;
	public static final int GB_FLAG_ID = 1;
	public static final int US_FLAG_ID = 2;
	public static final int ES_FLAG_ID = 3;
	public static final int JP_FLAG_ID = 4;
	public static final int PT_FLAG_ID = 5;
	public static final int KR_FLAG_ID = 6;
	public static final int FR_FLAG_ID = 7;
	public static final int DE_FLAG_ID = 8;
	public static final int TH_FLAG_ID = 9;
	public static final int AE_FLAG_ID = 10;
	public static final int RU_FLAG_ID = 11;
	public static final int IN_FLAG_ID = 12;
	public static final int OTHER_FLAG_ID = 13;
	/**
	 * Slot states kept in btnItemStateArr. Each value is also passed straight to setPlayMode on
	 * the slot's texture, so every state has its own look.
	 */
	public static int BTN_LOCK = 0;
	public static int BTN_ADD = 1;
	public static int BTN_UNUSE = 2;
	public static int BTN_USE = 3;
	/**
	 * Holds the last clicked slot, 1 to 3. A component other than item1 to item3 sets it to 0.
	 */
	public static int itemId = 0;
	public static boolean isShowLongArrow = false;

	public StageShopForm(Component parent) {
		super(parent);
	}

	/**
	 * 初始化
	 */
	protected void initialize() {
		// The base form must build its children first, because every findByName below depends on
		// them.
		super.initialize();

		// 默认关闭礼包
		Component stageGift = findByName("stageGift");
		// The gift child is optional, so it is only hidden when present.
		if (stageGift != null) {
			stageGift.setValid(false);
		}
		// These are static and survive earlier visits, so they are reset on every open.
		returnCoin = 0;
		isShowLongArrow = false;
		// Without a saved copy, SelectForm.levelStateArr keeps whatever it already holds, possibly
		// null; the star check below allows for that.
		if (LocalDB.isExist("levelStateArr")) {
			SelectForm.levelStateArr = (int[][]) LocalDB.get("levelStateArr");
		}

		// First run: column 0 (the count shown on a slot) and column 1 (the in-use flag) of every
		// row are zeroed and saved, so later reads always find the key.
		if (!LocalDB.isExist("stageShopPropCountArr")) {
			for (int i = 0; i < Player.stageShopPropCountArr.length; i++) {
				Player.stageShopPropCountArr[i][0] = 0;
				Player.stageShopPropCountArr[i][1] = 0;
			}
			LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
			LocalDB.serialize();
		} else {
			// The stored array replaces the Player reference; the rows are not copied.
			Player.stageShopPropCountArr = (int[][]) LocalDB
					.get("stageShopPropCountArr");
		}
		levelNum = findByName("levelNum");
		((TextTexture) levelNum.texture).setText(String
				.valueOf(ScriptLib.puzzlelevel));
		gametypeCo = findByName("gameType");
		// "STOP" selects play mode 0; any other game type selects 1.
		if (FrozenGame.gameType.equals("STOP")) {
			((AnimationTexture) gametypeCo.texture).setPlayMode(
					(byte) 4, (short) 0);
		} else {
			((AnimationTexture) gametypeCo.texture).setPlayMode(
					(byte) 4, (short) 1);
		}
		star = findByName("star");
		// puzzlelevel is 1-based, so level 5 reads row 4. A stored star value above 0 becomes the
		// play mode; otherwise, or when no state table exists, 0 is used.
		if (SelectForm.levelStateArr != null
				&& SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] > 0) {
			((AnimationTexture) star.texture).setPlayMode(
					(byte) 4,
					(short) SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR]);
		} else {
			((AnimationTexture) star.texture).setPlayMode(
					(byte) 4, (short) 0);
		}
		// The goal shown is the first entry of starLevelScoreArr.
		goalScore = findByName("goalScore");
		((TextTexture) goalScore.texture).setText(String
				.valueOf(FrozenGame.starLevelScoreArr[0]));
		goalAnother = findByName("goalAnother");
		gameGoals = findByName("gameGoals");
		// Made visible again on every open because the SCORE branch hides it.
		goalAnother.setValid(true);
		// Mode to action: SCORE 0, BOSS 1, LIDS 2, DROPS 3. An unknown mode keeps 0 and leaves
		// goalAnother visible with its text unchanged.
		short action = 0;
		if (FrozenGame.gameMode.equals("SCORE")) {
			action = 0;
			goalAnother.setValid(false);
		} else if (FrozenGame.gameMode.equals("LIDS")) {
			// The goal is the sum of the first five tasks; tasks of 2, 1, 0, 3 and 0 show "6".
			action = 2;
			// 门
			((TextTexture) goalAnother.texture)
					.setText(String.valueOf(FrozenGame.tasksArr[0]
							+ FrozenGame.tasksArr[1] + FrozenGame.tasksArr[2]
							+ FrozenGame.tasksArr[3]
							+ FrozenGame.tasksArr[4]));
		} else if (FrozenGame.gameMode.equals("BOSS")) {
			action = 1;
			// boss
			int goal = 1;
			if (FrozenGame.tasksArr[0] > 0) {
				goal = FrozenGame.tasksArr[0];
			}
			((TextTexture) goalAnother.texture).setText(String.valueOf(goal));
		} else if (FrozenGame.gameMode.equals("DROPS")) {
			action = 3;
			((TextTexture) goalAnother.texture)
					.setText(String.valueOf(FrozenGame.tasksArr[0]));
		}
		((AnimationTexture) gameGoals.texture).setPlayMode(
				(byte) 4, action);

		// Slot i (1 to 3) uses index i-1 and the children "item"+i, "prop"+i and "num"+i. A
		// negative prop id locks the slot and hides its icon and count. Any other id is both the
		// row in stageShopPropCountArr and the play mode of the icon. The slot texture is set
		// again after the branch, so it always matches the final state.
		for (int i = 1; i < 4; i++) {
			if (FrozenGame.stageShopPropArr[i - 1] < 0) {
				btnItemStateArr[i - 1] = BTN_LOCK;
				findByName("item" + i).findByName("prop" + i).setValid(false);
				findByName("item" + i).findByName("num" + i).setValid(false);
			} else {
				// An owned prop (count above 0) starts in use. Its flag is set to 1 and saved on
				// every open, even if the player unselected it last time.
				if (Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[i - 1]][0] > 0) {
					btnItemStateArr[i - 1] = BTN_USE;
					((AnimationTexture) findByName("item" + i).findByName(
							"prop" + i).texture).setPlayMode(
							(byte) 4,
							(short) FrozenGame.stageShopPropArr[i - 1]);
					((TextTexture) findByName("item" + i).findByName("num" + i).texture)
							.setText(String
									.valueOf(Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[i - 1]][0]));
					Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[i - 1]][1] = 1;
					LocalDB.set("stageShopPropCountArr",
							Player.stageShopPropCountArr);
					LocalDB.serialize();
					((AnimationTexture) findByName("item" + i).texture)
							.setPlayMode((byte) 4,
									(short) btnItemStateArr[i - 1]);
				} else {
					// A prop with no count shows its icon so it can be bought, but its count is
					// hidden.
					btnItemStateArr[i - 1] = BTN_ADD;
					((AnimationTexture) findByName("item" + i).findByName(
							"prop" + i).texture).setPlayMode(
							(byte) 4,
							(short) FrozenGame.stageShopPropArr[i - 1]);
					findByName("item" + i).findByName("num" + i)
							.setValid(false);
				}
			}
			((AnimationTexture) findByName("item" + i).texture)
					.setPlayMode((byte) 4,
							(short) btnItemStateArr[i - 1]);

		}
	}

	/**
	 * 道具影响 ++
	 */
	public static void addCountEffect(int count, int actionId,
			boolean isReduce) {
		// Starts a floating "+" sign that moves 100 units in y and fades over 2.5, paired with a
		// ScoreNum showing count. Both go into static vectors, so they only appear while a
		// StageShopForm paints them.
		Sign sign = new Sign();
		((AnimationTexture) sign.texture).setPlayMode(
				(byte) 4, (short) actionId);
		TranslateSkill.addListener(sign, sign.x, sign.y - 100,
				2.5f);
		// The near-zero alpha target falls below paint's 0.01 threshold, so the sign is removed
		// once the fade ends.
		AlphaSkill.addListener(sign, 0.0001f, 2.5f);
		addCountSignVE.add(sign);

		// The number is offset from the sign by 40 in x and 20 in y.
		ScoreNum scorenum = new ScoreNum(sign.x + 40, sign.y + 20);
		scorenum.refreshAdd(count, 0, 0);
		scorenum.showScoreEffectAdd(scorenum);
		addPropNumVE.add(scorenum);
	}

	/**
	 * 关卡中的按钮事件
	 */
	public static void clickStageBtn(Component c) {
		Log.e("tag", "    ====   " + c);
		// Kept statically so code running after a tap, such as the "buyspecialtip" form, can see
		// which component was pressed.
		clickedItem = c;
		itemId = 0;
		if (c.name.equals("item1")) {
			itemId = 1;
		} else if (c.name.equals("item2")) {
			itemId = 2;
		} else if (c.name.equals("item3")) {
			itemId = 3;
		}

		// Taps on non-slot components (itemId 0) and on locked slots change nothing.
		if (itemId > 0 && btnItemStateArr[itemId - 1] != BTN_LOCK) {
			if (btnItemStateArr[itemId - 1] == BTN_ADD) {
				// Only opens the purchase tip; the slot stays BTN_ADD here.
				UIManager.openForm(null, "buyspecialtip");
			} else if (btnItemStateArr[itemId - 1] == BTN_UNUSE) {
				// Select: the flag is set to 1 and saved before the texture shows the new state.
				btnItemStateArr[itemId - 1] = BTN_USE;
				Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[itemId - 1]][1] = 1;
				LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
				LocalDB.serialize();
				((AnimationTexture) c.texture).setPlayMode(
						(byte) 4,
						(short) btnItemStateArr[itemId - 1]);
			} else if (btnItemStateArr[itemId - 1] == BTN_USE) {
				// Unselect: the flag is set back to 0 and saved, so the prop is no longer marked
				// for use.
				btnItemStateArr[itemId - 1] = BTN_UNUSE;
				Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[itemId - 1]][1] = 0;
				LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
				LocalDB.serialize();
				((AnimationTexture) c.texture).setPlayMode(
						(byte) 4,
						(short) btnItemStateArr[itemId - 1]);
			}
		}
	}

	@Override
	public void paint(SpriteBatch g, float offsetx, float offsety) {
		// The form is drawn first so every effect below appears on top, in this fixed order.
		super.paint(g, offsetx, offsety);
		if (addPropVE.size() > 0) {
			// After removeElementAt(i), the next element moves down to index i; i-- makes the loop
			// revisit it. With size 3, removing index 1 moves old index 2 to 1, which is checked
			// next. Null entries are skipped but kept.
			for (int i = 0; i < addPropVE.size(); i++) {
				if (addPropVE.elementAt(i) != null) {
					addPropVE.elementAt(i).paint(g);
					float snAlp = addPropVE.elementAt(i).getAlpha();
					if (snAlp <= 0.01f) {
						addPropVE.removeElementAt(i);
						i--;
					}
				}
			}
		}

		if (addCountSignVE.size() > 0) {
			for (int i = 0; i < addCountSignVE.size(); i++) {
				if (addCountSignVE.elementAt(i) != null) {
					addCountSignVE.elementAt(i).paint(g);
					float snAlp = addCountSignVE.elementAt(i).getAlpha();
					if (snAlp <= 0.01f) {
						addCountSignVE.removeElementAt(i);
						i--;
					}
				}
			}
		}
		if (addPropNumVE.size() > 0) {
			for (int i = 0; i < addPropNumVE.size(); i++) {
				ScoreNum sn = addPropNumVE.elementAt(i);
				if (sn != null) {
					sn.paint(g);
					// Score numbers use a looser threshold, 0.1, than the props and signs above,
					// which use 0.01.
					if (sn.getAlpha() <= 0.1f) {
						addPropNumVE.removeElement(sn);
						i--;
					}
				}
			}
		}
		if (flyLifeVE.size() > 0) {
			for (int i = 0; i < flyLifeVE.size(); i++) {
				flyLifeVE.elementAt(i).paint(g);
			}
		}
		if (loadingEffects.size() > 0) {
			for (int i = 0; i < loadingEffects.size(); i++) {
				LoadEffect ls = loadingEffects.elementAt(i);
				if (ls != null) {
					ls.paint(g);
					if (ls.getAlpha() <= 0.001f) {
						loadingEffects.removeElement(ls);
						i--;
					}
				}
			}
		}
	}
}
