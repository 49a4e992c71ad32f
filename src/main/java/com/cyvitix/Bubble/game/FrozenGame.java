package com.cyvitix.Bubble.game;

import android.graphics.Paint;
import android.graphics.RectF;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Random;
import java.util.Vector;

/**
 * Almost all game state lives in static fields, so there is one board, score and effect set for
 * the whole process, however many FrozenGame forms exist. clearData is what puts that shared state
 * back to a starting point between levels.
 */
public class FrozenGame extends Form implements ITimerCallback{

	public static final int FRAME_DELAY = 40;
	public static final int SLEEP_TIME = 2;
	public static final double TOUCH_FIRE_Y_THRESHOLD = 650.0;

	private static Component bombEffect;
	private static Boundary boundary;
	private static Boundary boundary2;
	private static BubbleManager bubbleManager;
	private static Component giftBall;
	private static Component giftBallEffect;
	private static int jumpCount;
	private static Random random;
	private static Bubble skipBall;
	private static Component tempStar;
	
	//发射台
	public static Launcher froLauncher;	
	
	//当前颜色、下一个颜色
	public static int currentColor;
	private static int nextColor;
	
	// 当前泡泡、下一个泡泡
	private static Bubble currentBall;
	private static Bubble nextBall;
	// 强迫更换颜色泡泡
	private static Bubble cuChangeBall;
	private static Bubble neChangeBall;	
	
	public static Component newbieDogDialogue1, newbieDogDialogue2, newbieDogDialogue3, newbieDogDialogue4,
			newbieDogFingerLeft, newbieDogFingerRight, newbieDogPoint, gameStartTip, tipBegin, tipGameEnd,
			newbieDogContinue, newbieDogSkip;
	public static boolean canTouchBtn = false;
	public static boolean isPauseState = false;
	public static int comboNum = 0;
	public static Compressor compressorCC;// 压缩机
	public static Component lightning;// 闪电
	public static Component dropsEffect;// 水滴碰撞

	private static Bubble nextBubble;
	public static int tempCount = 0;

	public static boolean gameRunning = false;

	/**
	 * Huale.enterGame() runs once per constructed form, not once per level. clearData does not
	 * call it.
	 */
	public FrozenGame(Form parent) {
		super(parent);
		Huale.enterGame();

	}

	/**
	 * closeBanner runs here as well as in initialize, so it is called on first setup and again on
	 * every resume.
	 */
	@Override
	public void resume() {
		super.resume();
		Facade.Instance().closeBanner();
		
	}
	/**
	 * Overwrites the touch point shared through the static fields. clearData sets both back to 0.
	 */
	public static void resetTouchXY(float x,float y) {
		mTouchX=x;
		mTouchY=y;
	}
	@Override
	protected void initialize() {
		super.initialize();
		Facade.Instance().closeBanner();
		Player.updatePuzzleLevel();
		int levelnum = ScriptLib.puzzlelevel;
		setData(levelnum);

	}

	private static LevelManager levelManager;


	public static PuzzleBubble[][] bubblePlay;
	public static Vector<Effect> glassEffects = new Vector<Effect>();// 冰冻过程中的动画
	public static Vector<Effect> removeGlassEffects = new Vector<Effect>();// 需要删除的关联效果
	public static Vector<Effect> lidsEffectVE = new Vector<Effect>();// 海浪过程中的动画

	public static Vector<Object> currentNeighbors = new Vector<Object>();// 周围泡泡集合

	// 周围泡泡集合
	public static Vector<Object> nextNeighbors = new Vector<Object>();
	public static Vector<Object> nextOtherNeighbors = new Vector<Object>();
	public static Vector<Object> randomNeighbors = null;

	// 当前被击的泡泡
	public static PuzzleBubble hitBubble = null;

	public static PuzzleBubble randomBubble = null;

	public static Vector<Combo> fComboAnimVE = new Vector<Combo>();
	public static Vector<Combo> removeFComboAnimVE = new Vector<Combo>();
	public static Vector<Balloon> balloonEffectVE = new Vector<Balloon>();
	public static Vector<Pig> pigVE = new Vector<Pig>();
	public static Vector<Pig> removePigVE = new Vector<Pig>();
	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();

	/**
	 * Timer ids are distinct negative shorts. clearData writes the first seven back to exactly
	 * these numbers.
	 */
	public static short FrozenTimerId = -1;
	public static short successTimerId = -2;
	public static short failedTimerId = -3;
	public static short skipUpSomeLengthId = -4;
	public static short scoreShowEffectId = -5;
	public static short shootRemainingBubbleId = -6;
	public static short showFaildBubbleDownId = -7;
	public static short checkItemBallId = -8;
	public static short pigShowTimerId = -22;

	public static int shootOfBubbles = 0;




	private static float CPY = 30;
	private static int currentLevelBubbles = 0;

	public static PuzzleBubble pball;

	private static int fallingCounts = 0;
	private static int fallingDistance = 0;
	public static boolean isAllBubblesFall = false;

	private static Vector<PuzzleBubble> jumping = new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> endJump = new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> removeJumping = new Vector<PuzzleBubble>();

	private static Vector<PuzzleBubble> falling = new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> removeFalling = new Vector<PuzzleBubble>();

	public static Vector<PuzzleBubble> bossBubbleVE = new Vector<PuzzleBubble>();// 该集合中存储着boss泡泡

	public static Vector<Drop> dropEffectVE = new Vector<Drop>();// 水滴冒泡效果

	public static Vector<Effect> breakEffects = new Vector<Effect>();

	private static Vector<Effect> removeBreakEffects = new Vector<Effect>();
	private static Vector<Effect> fallBreakEffects = new Vector<Effect>();
	private static Vector<Effect> removeFallBreakEffects = new Vector<Effect>();
	
	private static Vector<Component> flashyEffects = new Vector<Component>();

	static Vector<FlyStar> flyStarVE = new Vector<FlyStar>();
	static Vector<FlyStar> removeFlyStarVE = new Vector<FlyStar>();
	static FlyStar fs1;
	static FlyStar fs2;
	static FlyStar fs3;

	// 金币数字
	public static Vector<Coin> coinVE = new Vector<Coin>();
	public static Vector<Coin> removeCoinVE = new Vector<Coin>();

	public static Vector<Object> posionVE = new Vector<Object>();

	public static Vector<Component> positionEffectVE = new Vector<Component>();

	public static Vector<Lightning> lightningVE = new Vector<Lightning>();

	public static Vector<Spring> springDropsEffectVE = new Vector<Spring>();
	public static Vector<Spring> springImpEffectVE = new Vector<Spring>();

	/**
	 * Seven int[2] pairs, allocated once with the class. clearData does not touch them.
	 */
	public static int[][] bossKillBallPosArr = { new int[2], new int[2],
			new int[2], new int[2], new int[2], new int[2], new int[2] };

	public static double moveDown;
	public static boolean levelCompleted = true;

	private static int breakDelay = 0;
	private static int randomCount = 0;

	public static double angle = 0;
	public static double angle1 = 0;

	public static boolean isCombo = true;

	private int countCombo;
	public int scoreTimer = 45;
	public int COMBO_TIMER = 10;
	public boolean isOnceCombo = true;
	private int hitIndex = 0;
	private int randomHitIndex = 0;
	private int randomIndexCount = 0;
	private float tempProCount = 0;
	private PuzzleBubble bubble = null;
	public boolean canShootBubble = false;
	public int shootDelayTime = 0;
	private double maxTop = 0;

	/**
	 * These four tables have 18 entries each, and the "next" pair holds the same numbers as the
	 * "current" pair. Keep each X table the same length as its Y table. A change to one pair is
	 * not carried over to the other.
	 */
	private final static double[] hitCurrentXPos = { -0.5, -0.5, -1.0, -1.5,// 1,2,3,4
			-1.5, -1.0, -0.5, -0.5, -0.25,// 5,6,7,8
			0.5, 0.5, 1.0, 1.5,// 9,10,11,12
			1.5, 1.0, 0.5, 0.5, 0.25 };// 13,14,15,16,17,18

	private final static double[] hitCurrentYPos = { -1.5, -1.5, -1.5, -1.0,// 1,2,3,4
			-1.0, -1.5, -1.0, -0.5, -0.25,// 5,6,7,8
			1.5, 1.5, 1.5, 1.0,// 9,10,11,12
			1.0, 1.5, 1.0, 0.5, 0.25 };// 13,14,15,16,17,18

	private final static double[] hitNextXPos = { -0.5, -0.5, -1.0, -1.5,// 1,2,3,4
			-1.5, -1.0, -0.5, -0.5, -0.25,// 5,6,7,8
			0.5, 0.5, 1.0, 1.5,// 9,10,11,12
			1.5, 1.0, 0.5, 0.5, 0.25 };// 13,14,15,16,17,18

	private final static double[] hitNextYPos = { -1.5, -1.5, -1.5, -1.0,// 1,2,3,4
			-1.0, -1.5, -1.0, -0.5, -0.25,// 5,6,7,8
			1.5, 1.5, 1.5, 1.0,// 9,10,11,12
			1.0, 1.5, 1.0, 0.5, 0.25 };// 13,14,15,16,17,18

	/**
	 * Ten entries each. Unlike the tables above, the X and Y tables here hold identical values.
	 */
	private final static double[] hitRandomXPos = { -1.0, -2.0, -2.0, -1.0,
			-1.0, 1.0, 2.0, 2.0, 1.0, 1.0 };

	private final static double[] hitRandomYPos = { -1.0, -2.0, -2.0, -1.0,
			-1.0, 1.0, 2.0, 2.0, 1.0, 1.0 };

	private static Vector<ScoreNum> scoreEffects;
	private static Vector<ScoreNum> scoreFallEffects;

	private static Vector<ScoreNum> removeScoreEffects = new Vector<ScoreNum>();
	private static Vector<ScoreNum> removeScoreFallEffects = new Vector<ScoreNum>();
	private static Vector<PuzzleBubble> removeMovingBubbles = new Vector<PuzzleBubble>();

	public static RectF rect;

	public static Vector<ScoreNum> sunflowerJumpScoreEffects = new Vector<ScoreNum>();
	public static Vector<ScoreNum> sunflowerFallScoreEffects = new Vector<ScoreNum>();

	public static Vector<Object> bossNeiVE = new Vector<Object>();// 存储了大泡泡周围的泡泡的集合

	private static int showCount;
	private static int showJumpCount;

	private static int showFallScore = 0;
	public static int countScore = 0;
	public static int countFallScore = 0;

	public Paint paint;
	private static float step = 0;

	private static int fallCount = 0;

	public static PuzzleBubble movingBubble;
	public PuzzleBubble movingEndBubble;
	public static int bubbleHoleWH = 40;

	private static boolean canBomb = false;

	public static String gameType = "";
	public static String gameMode = "";

	public static int backGround = 1;

	public static int bubbleCoinId = 0;
	public static String isElasticObj = "";
	public static String isGuide = "";

	public static int[] tasksArr = new int[5];
	public static int[] initElasticObjArr = new int[5];
	public static int[] initTempElasticObjArr = new int[5];
	public static int[] initBucketsArr = new int[5];
	public static int[] initLidsArr = new int[5];
	public static int[] initTempLidsArr = new int[5];
	public static int[] starLevelScoreArr = new int[3];
	public static int[] bubbleOrderArr = new int[6];
	public static int limitShoot = 0;
	public static int extraLimitShoot = 0;
	public static int[] stageShopPropArr = new int[3];
	public static int limitShootFixed = 0;
	public static int betterShoot = 0;
	public static int bestShoot = 0;
	public static int topBound = 0;

	public static int iceFallCount = 0;

	public static int tempy = 0;
	public static boolean posionOnce = false;
	public static boolean hitLight = true;

	private static int importBubbleCount = 0;
	private static String tempS = "s3";

	public static boolean canPigShow = false;
	public static boolean pigSmileOnce = false;
	public static boolean isTouchBuyBtn = false;
	public static boolean isNewScore = false;

	public static int removeBubbleTimes = 0;

	public static Vector<SunFlower> sunflowerVE = new Vector<SunFlower>();

	public static boolean isDown = false;

	public static boolean isBubblesShow = false;

	public static boolean isBubblesRiseLimit = false;

	public static boolean isSendBubblesDown = false;
	private static int sendBubblesDownCount = 0;
	private static int sendCount = 0;

	public static int showExtraLevelState = 0;
	public static int showBubbleState = 0;

	// 普通碰撞检测
	public static Vector<int[]> collisionRectVE = new Vector<int[]>();
	public static Vector<int[]> labelCollisionRectVE = new Vector<int[]>();
	public static float mTouchX = 0;
	public static float mTouchY = 0;

	public static Vector<Component> lidsVE = new Vector<Component>();

	public static int[] lidsVEStateArr = new int[5];
	public static boolean isChangeOver = false;
	public static boolean isClickItemOver = false;

	public static boolean drawSelectBarCoin = false;
	public static boolean drawArcadeBarCoin = false;


	public static boolean mTouchFire=false;
	public static boolean mTimerTouchFire=false;
	
	public static boolean isShowArrow = true;

	private static int rollbackCount = 0;


	public static int score = 0;
	private static int tempScore = 0;

	private static int addScore = 0;

	private static int addScoreCC = 0;
	private static int tempCC = 1;
	private static int skipCount = 0;

	public static int[] sunflowerStateArr = new int[5];

	public static int newbieDialogueState1 = 0;
	public static int newbieDialogueState2 = 0;
	public static int newbieDialogueState3 = 0;
	public static int newbieDialogueState4 = 0;
	public static float pballX = 0;
	public static float pballY = 0;

	public static boolean isBossState = true;

	public static int shootSpaceCount = 0;

	public static int flyStarState = 0;

	public static int bossRotateCount = 0;

	public static boolean isShowLuncher = false;

	public static int bubbleOrderIndex = 0;

	public static boolean isShowNewbieDog = false;

	public static int gamePropId = 0;
	public static boolean isHintLabel = false;
	public static int tempHintCount = 0;
	public static boolean canPaintBucket = false;

	/**
	 * 清除数据
	 */
	public static void clearData() {
		levelManager = null;

		// Each occupied cell is passed to removeSprite before it is nulled. The row arrays
		// themselves are kept, so bubblePlay keeps its dimensions after the reset.
		if (bubblePlay != null) {
			for (PuzzleBubble[] bubs : bubblePlay) {
				for (int i = 0; i < bubs.length; i++) {
					if (bubs[i] != null) {
						removeSprite(bubs[i]);
						bubs[i] = null;
					}
				}
			}
		}

		// The size checks only skip clear() on an empty vector. Clearing an empty Vector has no
		// effect, so the result is the same either way.
		if (sprites.size() > 0) {
			sprites.clear();
		}

		if (movingBubble != null) {
			removeSprite(movingBubble);
			movingBubble = null;
		}

		if (removeMovingBubbles.size() > 0) {
			removeMovingBubbles.clear();
		}

		if (nextBubble != null) {
			nextBubble = null;
		}
		isAllBubblesFall = false;
		shootOfBubbles = 0;
		ScriptLib.puzzleprecent = 0;

		currentLevelBubbles = 0;

		moveDown = 0;
		fallingCounts = 0;
		fallingDistance = 0;
		if (falling.size() > 0) {
			falling.clear();
		}
		if (jumping.size() > 0) {
			jumping.clear();
		}
		// scoreEffects and scoreFallEffects have no initializer and stay null until assigned.
		// These checks keep clearData from throwing when it runs before they are set.
		if (scoreEffects != null) {
			scoreEffects.clear();
		}
		if (scoreFallEffects != null) {
			scoreFallEffects.clear();
		}
		if (removeScoreEffects.size() > 0) {
			removeScoreEffects.clear();
		}
		if (removeScoreFallEffects.size() > 0) {
			removeScoreFallEffects.clear();
		}
		if (removeFallBreakEffects.size() > 0) {
			removeFallBreakEffects.clear();
		}
		if (removeBreakEffects.size() > 0) {
			removeBreakEffects.clear();
		}
		if (removeFalling.size() > 0) {
			removeFalling.clear();
		}
		if (removeJumping.size() > 0) {
			removeJumping.clear();
		}

		if (lightningVE.size() > 0) {
			lightningVE.clear();
		}
		if (coinVE.size() > 0) {
			coinVE.clear();
		}
		if (removeCoinVE.size() > 0) {
			removeCoinVE.clear();
		}

		sunflowerJumpScoreEffects.clear();
		sunflowerFallScoreEffects.clear();

		// gameRunning goes to false and levelCompleted to true, which are the same values they are
		// declared with.
		gameRunning = false;

		levelCompleted = true;

		resetSpecialCount();

		rect = null;

		if (BubbleManager.allBubbles != null) {
			BubbleManager.allBubbles.clear();
		}

		if (bubbleManager != null) {
			bubbleManager.clearBubbles();
		}

		// The paint flags go back to true and every small-ball rate and count goes back to 0.0, so
		// values from one level do not carry into the next.
		BubbleManager.canPaintCurrentBubble = true;
		BubbleManager.canPaintNextBubble = true;
		BubbleManager.canPaintChange = true;

		BubbleManager.smallColorRate = 0.0d;
		BubbleManager.smallIronRate = 0.0d;
		BubbleManager.smallBombRate = 0.0d;
		BubbleManager.smallDetoxicateRate = 0.0d;
		BubbleManager.smallColorCount = 0.0d;
		BubbleManager.smallIronCount = 0.0d;
		BubbleManager.smallBombCount = 0.0d;
		BubbleManager.smallDetoxicateCount = 0.0d;

		// Restores the negative starting values the timer ids are declared with, so each level
		// begins with the same ids as the first. Only these seven are written here.
		FrozenTimerId = -1;
		successTimerId = -2;
		failedTimerId = -3;
		skipUpSomeLengthId = -4;
		scoreShowEffectId = -5;
		shootRemainingBubbleId = -6;
		showFaildBubbleDownId = -7;
		tempStar = null;

		iceFallCount = 0;

		posionVE.clear();

		tempy = 0;

		posionOnce = false;

		importBubbleCount = 0;

		tempS = "s3";

		canPigShow = false;
		pigSmileOnce = false;

		if (pigVE.size() > 0) {
			pigVE.clear();
		}
		if (removePigVE.size() > 0) {
			removePigVE.clear();
		}

		isTouchBuyBtn = false;
		fallBreakEffects.clear();
		tempCount = 0;

		flyStarVE.clear();
		removeFlyStarVE.clear();

		fComboAnimVE.clear();
		removeFComboAnimVE.clear();

		removeBubbleTimes = 0;

		isDown = false;

		isBubblesShow = false;
		isSendBubblesDown = false;
		sendBubblesDownCount = 0;
		sendCount = 0;
		isBubblesRiseLimit = false;
		showBubbleState = 0;

		jumpCount = 0;
		showJumpCount = 0;
		rollbackCount = 0;
		addScoreCC = 0;
		tempCC = 1;

		skipCount = 0;
		addScore = 0;
		tempScore = 0;
		// A new array replaces the old one instead of zeroing it in place, so code still holding
		// the previous sunflowerStateArr keeps its old values.
		sunflowerStateArr = new int[5];
		// The field is declared true, but clearData sets it to false. After the first reset the
		// arrow stays off until something sets the flag again.
		isShowArrow = false;
		sunflowerVE.clear();

		BubbleManager.isShowCurrentBubble = true;
		BubbleManager.isShowNextBubble = true;
		BubbleManager.bossCount = 0;

		isBossState = true;

		bossBubbleVE.clear();

		shootSpaceCount = 0;
		flyStarState = 0;

		bossRotateCount = 0;

		isShowLuncher = false;
		bubbleOrderIndex = 0;
		
		newbieDogFingerLeft = null;
		newbieDogFingerRight = null;
		newbieDogPoint = null;
		newbieDogContinue = null;
		newbieDogSkip = null;
		newbieDogDialogue1 = null;
		newbieDogDialogue2 = null;
		newbieDogDialogue3 = null;
		newbieDogDialogue4 = null;
		
		newbieDialogueState1 = 0;
		newbieDialogueState2 = 0;
		newbieDialogueState3 = 0;
		canTouchBtn = false;
		BubbleManager.DROPS_COUNT=0;
		isPauseState = false;
		gamePropId = 0;
		comboNum = 0;
		isHintLabel = false;
		tempHintCount = 0;
		
	  //-----水滴-----销毁
		dropEffectVE.clear();
		lidsEffectVE.clear();
		canPaintBucket = false;
		BubbleManager.LIDS_COUNT=0;
		// This assigns the array reference, not a copy. Afterwards lidsVEStateArr and
		// initTempLidsArr are the same five-int array, so a write through either name is seen
		// through the other, and it is still seen after any later clearData.
		lidsVEStateArr = initTempLidsArr;
		mTouchX = 0;
		mTouchY = 0;
		mTouchFire = false;
	}
	
}
