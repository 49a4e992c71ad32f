/*
 * Gathers the game's shared constants in one class: layout offsets, grid sizes, animation speeds
 * and distances, and string identifiers for saved progress, rankings, shop state and outside
 * links. Everything is static, so values are read straight from the class with no instance. Most
 * fields are static final with constant initializers, which Java copies into each class that reads
 * them at compile time, so changing one means recompiling its readers. The fields without final
 * (unlock cost, compressor offsets, rank item count, arcade move-down count) can be reassigned at
 * run time, and every read sees the latest value.
 */
package com.zalrovex.CTBubbleCrush;

/**
 * 项目常量类
 * 
 */
public class CONSTANT {

	// 支付点
	public final static String BILLING_ACTIVATE_POINT = "billingActivatePoint";

	/**
	 * These ids are bytes, so each value must stay within -128 to 127 or the declaration no longer
	 * compiles; 14, 15, 16 and 29 fit.
	 */
	public final static byte LIFE_FLY_ID = 14;
	public final static byte LIFE_FLY_CHANGE_ID = 15;
	public final static byte REMEDY_TIME_ID = 16;

	public final static byte SUCCESS_STAR_ID = 29;

	// 经典模式顶部
	public final static int ARCADE_GAME_TOP = 900;

	// 奖励生命的时间分钟数
	public final static int LIFE_MINUTE_COUNT = 30;

	public final static double LINE_SIZE_SHORT = 4.0192378865;// 连线最小限制

	public final static int SELECT_MODE_COUNT = 3;// 模式数量

	public final static int WORLD_MODE_COUNT = 5;// 宝石世界 五个世界

	// 0表示左上角
	public final static int SCREEN_GAME_LEFT = 9;// 游戏界面起始位置x
	public final static int SCREEN_GAME_TOP = 82;// 游戏界面起始位置y

	/**
	 * Not final, so any code may change this cost at run time and readers get the current value
	 * rather than a compiled-in 100.
	 */
	public static int NEED_COIN_UNLOCK = 100;// 解锁需要钻石

	// 经典模式 和宝石世界 搜索时相对左上角偏移量
	public static int COMPRESSOR_TOP = 60;
	public static int COMPRESSOR_LEFT = 15;

	public static int RANK_ITEMS_COUNT = 9;

	public final static byte SELECT_MODE_PUZZLE_LEVEL = 8;// 宝石世界选中页 宝石砖块 位数
	/**
	 * Being a byte, this is capped at 127; the three world values below are 1, 2 and 3 times this
	 * 90 (90, 180, 270) but are written as literals, so they do not follow a change here.
	 */
	public final static byte SELECT_MODE_CROSSING_LEVEL = 90;// 在选关界面所有模式的模块高度

	public final static int SELECT_MODE_WORLDONE_LEVEL = 90;// 世界一
	public final static int SELECT_MODE_WORLDTWO_LEVEL = 180;// 世界二
	public final static int SELECT_MODE_WORLDTHR_LEVEL = 270;// 世界三

	public final static float MAIN_SPEED = 1.5f;

	public final static float WORLD_SPEED = 0.8f;

	public final static float SELECT_SPEED = 0.8f;

	public final static float UNCLOCK_SPEED = 0.8f;

	public final static float SUCCESS_SPEED = 0.8f;

	public final static float FAILED_SPEED = 0.8f;

	public final static float EXIT_MOVE = 400;

	public final static float EXIT_SPEED = 0.8f;

	public final static float PAUSE_SPEED = 0.8f;

	public final static float LEFT_MOVE = 600;

	public final static float RIGHT_MOVE = 600;

	public final static float HELP_MOVE = 480;

	public final static float TOP_MOVE = 1000;

	public final static float BOTTOM_MOVE = 1000;

	public final static String M_Level1 = "mLevel1";

	public final static String M_Level2 = "mLevel2";

	public final static String M_Level3 = "mLevel3";

	public final static String M_Level4 = "mLevel4";

	public final static short FONT_HEIGHT = 14;

	public final static short FONT_WIDTH = 16;

	/**
	 * Together with BUBBLES_COLUMN this gives a 14 × 11 grid of 154 cells.
	 */
	public final static byte BUBBLES_ROW = 14;

	public final static byte BUBBLES_COLUMN = 11;

	public final static int BUBBLE_WIDTH = 40;

	public static int ARCADE_BUBBLE_MOVE_DOWN = 1;// 向下移动的珠子个数

	/**
	 * Together with SPORE_COLUMN this gives 10 × 12 = 120 positions.
	 */
	public static final byte SPORE_ROW = 10;// 载体行数
	public static final byte SPORE_COLUMN = 12;// 载体列数
	/**
	 * Worked out as 40 - 10 = 30; the int result fits a byte without a cast only because it is a
	 * constant expression in range, so a BUBBLE_WIDTH above 137 would push it past 127 and stop
	 * this line compiling.
	 */
	public static final byte SPORE_BLOCK_WIDTH = BUBBLE_WIDTH - 10;

	public final static float NEXT_BUBBLE_POS_X = 10;
	public final static float NEXT_BUBBLE_POS_Y = 663;

	public final static String FREE_COINS_URL = "market://details?id=com.example.bubbles";

	public final static int BUY_COINS_COUNT = 7000;
	public final static int BUY_LIFES_COUNT = 30;

	public static final byte SPORE_MAX_TIMER_COUNT = 4;

	/**
	 * Worlds 1 to 5 each get the same six ids (best shoot, level, shoot, star, show-star,
	 * unlock-level), differing only in the digit, so a new world needs a matching group.
	 */
	public final static String WORLD1_BEST_SHOOT_ARR = "world1BestShootArr";
	public final static String WORLD1_LEVEL = "world1level";
	public final static String WORLD1_SHOOT_ARR = "world1ShootArr";
	public final static String WORLD1_STAR_ARR = "world1StarArr";
	public final static String WORLD1_SHOW_STAR_ARR = "world1ShowStarArr";
	public final static String WORLD1_UNLOCK_LEVEL_ARR = "world1UnlockLevelArr";

	public final static String WORLD2_BEST_SHOOT_ARR = "world2BestShootArr";
	public final static String WORLD2_LEVEL = "world2level";
	public final static String WORLD2_SHOOT_ARR = "world2ShootArr";
	public final static String WORLD2_STAR_ARR = "world2StarArr";
	public final static String WORLD2_SHOW_STAR_ARR = "world2ShowStarArr";
	public final static String WORLD2_UNLOCK_LEVEL_ARR = "world2UnlockLevelArr";

	public final static String WORLD3_BEST_SHOOT_ARR = "world3BestShootArr";
	public final static String WORLD3_LEVEL = "world3level";
	public final static String WORLD3_SHOOT_ARR = "world3ShootArr";
	public final static String WORLD3_STAR_ARR = "world3StarArr";
	public final static String WORLD3_SHOW_STAR_ARR = "world3ShowStarArr";
	public final static String WORLD3_UNLOCK_LEVEL_ARR = "world3UnlockLevelArr";

	public final static String WORLD4_BEST_SHOOT_ARR = "world4BestShootArr";
	public final static String WORLD4_LEVEL = "world4level";
	public final static String WORLD4_SHOOT_ARR = "world4ShootArr";
	public final static String WORLD4_STAR_ARR = "world4StarArr";
	public final static String WORLD4_SHOW_STAR_ARR = "world4ShowStarArr";
	public final static String WORLD4_UNLOCK_LEVEL_ARR = "world4UnlockLevelArr";

	public final static String WORLD5_BEST_SHOOT_ARR = "world5BestShootArr";
	public final static String WORLD5_LEVEL = "world5level";
	public final static String WORLD5_SHOOT_ARR = "world5ShootArr";
	public final static String WORLD5_STAR_ARR = "world5StarArr";
	public final static String WORLD5_SHOW_STAR_ARR = "world5ShowStarArr";
	public final static String WORLD5_UNLOCK_LEVEL_ARR = "world5UnlockLevelArr";

	public final static String PUZZLE_WORLD_ARR = "puzzleWorldArr";

	public final static String PUZZLE_WORLD_ONE = "puzzleWorldOne";
	public final static String PUZZLE_WORLD_TWO = "puzzleWorldTwo";
	public final static String PUZZLE_WORLD_THREE = "puzzleWorldThree";
	public final static String PUZZLE1_LEVEL_ROW = "puzzleOneLevelRowArr";
	/**
	 * Values do not always match their constant names letter for letter: this one is
	 * "puzzleTowLevelRowArr" and PUZZLE_BESTSHOOT_ARR is "currentBestShootArr", so trace entries
	 * by the value, not the name.
	 */
	public final static String PUZZLE2_LEVEL_ROW = "puzzleTowLevelRowArr";
	public final static String PUZZLE3_LEVEL_ROW = "puzzleThreeLevelRowArr";

	/**
	 * One classic id plus five puzzle ids, the same count as WORLD_MODE_COUNT.
	 */
	public final static String RANK_DATA_CACHE_ARR_CLASSIC = "rankDataCacheArrClassic";
	public final static String RANK_DATA_CACHE_ARR_PUZZLE_1 = "rankDataCacheArrPuzzle1";
	public final static String RANK_DATA_CACHE_ARR_PUZZLE_2 = "rankDataCacheArrPuzzle2";
	public final static String RANK_DATA_CACHE_ARR_PUZZLE_3 = "rankDataCacheArrPuzzle3";
	public final static String RANK_DATA_CACHE_ARR_PUZZLE_4 = "rankDataCacheArrPuzzle4";
	public final static String RANK_DATA_CACHE_ARR_PUZZLE_5 = "rankDataCacheArrPuzzle5";

	public final static String ARCADE_LEVEL = "arcadeLevel";
	public final static String ARCADE_SCORE_ARR = "arcadeScoreArr";
	public final static String ARCADE_BESTSCORE_ARR = "arcadeBestScoreArr";
	public final static String ARCADE_LEVEL_ROW = "arcadeLevelRowArr";
	public final static String ARCADE_STAR_ARR = "arcadeStarArr";
	public final static String ARCADE_SHOW_STAR_ARR = "arcadeShowStarArr";
	public final static String ARCADE_UNLOCK_LEVEL_ARR = "arcadeUnlockLevelArr";
	public final static String ARCADE_PERCENT = "arcadeprecent";
	public final static String PUZZLE_PERCENT = "puzzleprecent";

	public final static String IS_PROP_SELL_ARR = "isPropSellArr";
	public final static String PROP_COUNT_FOREVER_ARR = "propCountForeverArr";// 每种道具购买数量

	public final static String PUZZLE_SHOOT_ARR = "puzzleShootArr";
	public final static String PUZZLE_STAR_ARR = "puzzleStarArr";
	public final static String PUZZLE_SHOW_STAR_ARR = "puzzleShowStarArr";
	public final static String PUZZLE_BESTSHOOT_ARR = "currentBestShootArr";
	public final static String PUZZLE_UNLOCK_LEVEL_ARR = "puzzleUnlockLevelArr";

	public final static String SHOP_MODE = "shopMode";

	public final static String RANK_NAME = "rankName";

	public final static String GAME_MODE = "gameMode";
	public static final String START_SHOOTBALL_COUNT_FOREVER = "startShootBallCountForever";

	public final static int BOMB_CNT_INIT = 1; // 初始赠送1个核弹

	public static final String WORLD_STRING = "worldString";

	public final static String PAGE_SAVE_COUNT = "pageSaveCount";

	public final static String PAGE_SAVE_COIN_COUNT = "pageSaveCoinCount";

	public final static String PAGE_SAVE_LEFT_COUNT = "pageSaveLeftCount";

	public static final String GAME_ONCE = "gameOnce";

	/**
	 * Config declares a field with this same name but a different value; which one a caller gets
	 * depends on the class it names.
	 */
	public final static String MORE_GAME_URL = "http://games.example/mobile/en/html/a.html";

	public final static String VOTED_URL = "market://details?id=com.example.bubbles";

}
