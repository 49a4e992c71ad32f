/*
 * Keeps player progress in static fields mirrored to LocalDB under string keys. The update methods
 * that take a value set the field and the stored key. Those that take none copy a stored value
 * into a field, or into ScriptLib, only when the key exists. getCurrentGameLife regenerates lives
 * from the seconds elapsed since the saved timestamp. It must read the old timestamp before
 * writing the current time, then saves lives and minutes and refreshes ScriptLib's display.
 */
package com.cyvitix.player;

import android.util.Log;

import com.zalrovex.lib.tool.LocalDB;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Calendar;

public class Player {

	public static long game_start_time = 0; // 游戏开始时间

	public static int last_time_dayofyear = 0; // 上次进入游戏的日期

	/**
	 * Three entries; updateBoxReward replaces the whole array.
	 */
	public static int box_reward_data[] = new int[3];

	public static final String FIRST_ENTER_GAME = "firstEnterGame";

	private static final int gold_salt = 0; // 金币-盐

	public static final String SAVE_LEVEL = "saveLevel";
	public static final String FIRST_DAY_REWARD_JUDGE = "firstDayRewardJudge";

	public static final String GAME_START_TIME = "p_g_s_t"; // 游戏开始时间

	public static final String GAME_COIN = "gameGold"; // 游戏金币
	public static final String GAME_LIFE = "gameLife"; // 游戏生命
	public static final String GAME_PROP_SAVE_ARR = "gamePropSaveArr"; // 游戏道具数据消耗性
	public static final String GAME_PROP_FOREVER_ARR = "gamePropForeverArr"; // 游戏道具数据永久性

	public static final String NEXT_TIMER_ARR = "nextTimerArr"; // 下一次时间
	public static final String BOX_REWARD_DATA = "p_b_r_d"; // 宝箱奖励

	public static final String LEVEL_STATE_ARR = "levelStateArr"; // 关卡的石头状态
	public static final String SCENE_RAIL_STATE_ARR = "sceneRailStateArr"; // 场景铁路以及桥
	public static final String UNLOCK_LEVEL_KEY_COUNT = "unlockLevelKeyCount"; // 待激活的石头钥匙状态
	public static final String UNLOCK_SCENE_RAIL_KEY_COUNT = "unlockSceneRailKeyCount"; // 待激活的铁路
	// 以及桥的钥匙状态

	public static final String GAME_LEVEL_ROW_LENGTH_ARR = "gameLevelRowLengthArr"; // 游戏关卡分界点
	public static final String GAME_EXTRA_LEVEL_ROW_LENGTH_ARR = "gameExtraLevelRowLengthArr"; // 游戏扩展关卡分界点

	public static final String LAST_TIME_DAYOFYEAR = "p_l_t_d";

	public static final String LIFE_COUNT = "lifeCount";

	public static final String CAMERA_COORDINATE_ARR = "cameraCoordinateArr";

	public static final String LIFE_MAX = "lifeMax";
	public static final String LIFE_MINUTE_MAX = "lifeMinuteMax";
	public static final String LIFE_MINUTE = "lifeMinute";
	public static final String LIFE_SECOND = "lifeSecond";
	public static final String SPACE_TIMER = "spaceTimer";

	public static final String STAGE_SHOP_PROP_COUNT_ARR = "stageShopPropCountArr";

	public static final String ACCSCORE = "accScore";
	public static final String LOTTERYNUM = "lotteryNum";
	public static final String IS_COMEFROM_COMPLETE = "isComeFromComplete";
	public static final String PUZZLE_LEVEL = "puzzleLevel";
	public static final int SCORE_BASIC_COUNT = 10;

	public static final String FIRST_BUY_GIFT = "firstBuyGift";

	public static final int SUNFLOWER_COUNT = 3;
	/**
	 * Unlike setGameCoin, this does not call LocalDB.serialize itself.
	 */
	public static void updateGameStartTime(long time) {
		game_start_time = time;
		LocalDB.setLong(GAME_START_TIME, game_start_time);
	}

	public static void updateLastTime(int dayOfYear) {
		last_time_dayofyear = dayOfYear;
		LocalDB.setInt(LAST_TIME_DAYOFYEAR, last_time_dayofyear);
	}

	/**
	 * Keeps the caller's array itself, so later changes the caller makes to it show in
	 * box_reward_data.
	 */
	public static void updateBoxReward(int[] data) {
		box_reward_data = data;
		LocalDB.set(BOX_REWARD_DATA, box_reward_data);
	}

	/**
	 * Only the stored value changes; gameGold keeps its old value until updateGameCoin reads it
	 * back.
	 */
	public static void setGameCoin(int count) {
		LocalDB.setInt(GAME_COIN, count);
		LocalDB.serialize();
	}

	public static void updateGameCoin() {
		if (LocalDB.isExistInt(GAME_COIN)) {
			gameGold = LocalDB.getInt(GAME_COIN);
		}
	}

	public static void updateGameLife() {
		if (LocalDB.isExistInt(GAME_LIFE)) {
			gameLife = LocalDB.getInt(GAME_LIFE);

		}
	}

	/**
	 * Loads the last saved time in seconds; when none is stored, spaceTimer keeps its current
	 * value.
	 */
	public static void updateSpaceTimer() {
		if (LocalDB.isExistLong(SPACE_TIMER)) {
			spaceTimer = LocalDB.getLong(SPACE_TIMER);
		}
		Log.e("tag", "Player.spaceTimer      ======= " + spaceTimer);

	}
	public static void getWhichWorld(){
		if(LocalDB.isExistString("worldString")){
			ScriptLib.worldString = LocalDB.getString("worldString");
		}	
	}
	public static void updatePuzzleLevel(){
		if(LocalDB.isExistInt(PUZZLE_LEVEL)){
			ScriptLib.puzzlelevel = LocalDB.getInt(PUZZLE_LEVEL);
		}
	}
	public static void updateArcadeLevel(){
		if(LocalDB.isExistInt("arcadeLevel")){
			ScriptLib.arcadelevel = LocalDB.getInt("arcadeLevel");
		}
	}
	//================商城道具数据================
	public static void getStageShopPropCountData() {
		if (LocalDB.isExist(STAGE_SHOP_PROP_COUNT_ARR)) {
			// The cast requires the stored object to be an int[][], otherwise a ClassCastException
			// is thrown.
			stageShopPropCountArr = (int[][]) LocalDB.get(STAGE_SHOP_PROP_COUNT_ARR);
		}
	}
	
	public static void saveCurrentTime() {
		// Seconds since the epoch, the unit getCurrentGameLife subtracts from.
		long spaceTime = (Calendar.getInstance().getTimeInMillis()) / 1000;
		Log.e("tag", "spaceTime  Scriptlib    ======= " + spaceTime);
		LocalDB.setLong(SPACE_TIMER, spaceTime);
		LocalDB.serialize();
	}

	public static void getCurrentGameLife() {
		// Must come before the write of the current time below, or the elapsed time would be taken
		// from the new value.
		updateSpaceTimer();
		if (LocalDB.isExistInt(LIFE_MINUTE_MAX))
			lifeMinuteMax = LocalDB.getInt(LIFE_MINUTE_MAX);
		if (LocalDB.isExistInt(LIFE_MAX))
			lifeMax = LocalDB.getInt(LIFE_MAX);
		if (LocalDB.isExistInt(LIFE_MINUTE))
			lifeMinute = LocalDB.getInt(LIFE_MINUTE);
		long spaceTime = (Calendar.getInstance().getTimeInMillis()) / 1000;
		// Saved at once, so the next call measures elapsed time from this moment.
		LocalDB.setLong(SPACE_TIMER, spaceTime);
		LocalDB.serialize();
		// 计算上次存储的数据与当进入时的时间差,计算出生命的个数
		long addlife = (spaceTime - spaceTimer) / 60 / lifeMinuteMax;
		// Whole lives earned are elapsed minutes divided by lifeMinuteMax: 4800 s is 80 minutes,
		// and 80 / 35 gives 2, capped at lifeMax. If spaceTimer is still 0, the elapsed time is
		// huge and lives fill to lifeMax. A lifeMinuteMax of 0 throws ArithmeticException.
		if (addlife > 0 && gameLife < lifeMax) {
			gameLife += addlife;
			gameLife = gameLife > lifeMax ? lifeMax : gameLife;
		}
		// 计算不能增加的生命的分钟部分
		long addminute = ((spaceTime - spaceTimer) / 60) % lifeMinuteMax;
		// lifeMinute counts down to the next life. A leftover of 30 taken from 34 leaves 4. Taken
		// from 10 it passes zero, so one more life is added below lifeMax and lifeMinute becomes
		// 35 - 1 - 20 = 14.
		if (lifeMinute >= addminute) {
			lifeMinute -= addminute;
		} else {
			if (gameLife < lifeMax)
				gameLife += 1;
			lifeMinute = (int) (lifeMinuteMax - 1 - (addminute - lifeMinute));
		}
		// Only gameLife and lifeMinute are stored; lifeMax and lifeMinuteMax are read but not
		// written back.
		LocalDB.setInt(GAME_LIFE, gameLife);
		LocalDB.setInt(LIFE_MINUTE, lifeMinute);
		LocalDB.serialize();
		ScriptLib.refreshGameLifeShow();
	}


	/**
	 * The last saved time in seconds since the epoch, written by saveCurrentTime and
	 * getCurrentGameLife.
	 */
	public static long spaceTimer = 0l;
	/**
	 * Seven pairs; getStageShopPropCountData swaps in the stored array when there is one.
	 */
	public static int[][] stageShopPropCountArr = new int[][]{new int[2], new int[2],
		new int[2], new int[2], new int[2], new int[2], new int[2]}; // 商城里的道具数据
	public static int accScore = 0;
	public static int lotteryNum = 0;
	public static int shopRefreshCount = 1;
	public static int lottRefreshCount = 1;
	public static int lotteryNeedCoin = 200;


	public static int gameGold = 0; // 游戏金币
	/**
	 * Raised by getCurrentGameLife and loaded from storage by updateGameLife.
	 */
	public static int gameLife = 0; // 游戏生命
	public static int[] gamePropSaveArr = new int[4]; // 游戏道具数据消耗性
	public static int[] gamePropForeverArr = new int[4]; // 游戏道具数据永久性

	public static int[][] sceneRailStateArr = new int[][]{new int[2], new int[2],
		new int[2], new int[2], new int[2], new int[2], new int[2],
		new int[2]}; // 场景铁路以及桥
	public static int unlockLevelKeyCount = 0; // 待激活的石头钥匙状态
	public static int unlockSceneRailKeyCount = 0; // 待激活的铁路以及桥的钥匙状态

	/**
	 * Default regeneration: up to 5 lives, one per 35 minutes, with lifeMinute counting down from
	 * 34 to 0, that is 35 steps.
	 */
	public static int lifeMax = 5;
	public static int lifeMinuteMax = 35;
	public static int lifeMinute = 34;
	public static int lifeSecond = 59;
	public static int firstGiftState = 1;
	public static boolean firstBuyGift = true;
	private static int gold;

}
