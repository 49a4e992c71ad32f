/*
 * Runs one level of a bubble-shooter puzzle. setData or setExtraData reads a level from
 * LevelManager into the bubblePlay grid and the sprites draw list, and the intro tweens then set
 * gameRunning and canTouchBtn. Each frame, paint calls play and playEnd, steps the flying bubble,
 * scrolls the grid and the compressor, and draws every layer. Touch handlers store the aim in
 * mTouchX/mTouchY and raise mTouchFire, or trigger swaps, props and tutorial steps; play consumes
 * mTouchFire to launch one PuzzleBubble and settles the shot once fixed() is true. TimerManager
 * callbacks in onTimesUp close the level, spend leftover shots, count up the score and lift the
 * grid, and the outcome forms open through UIManager.
 */
package com.cyvitix.Bubble.game;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Elastic;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.Bars.LotStar;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.GameSound;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.meltalix.Bubble.script.ScriptLib;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.Utils;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import java.util.Random;
import java.util.Vector;

/**
 * Almost all game state lives in static fields, so there is one board, score and effect set for
 * the whole process, however many FrozenGame forms exist. clearData is what puts that shared state
 * back to a starting point between levels.
 *
 * Game screen state kept in static fields. This form also serves as the timer callback that
 * countScore registers.
 *
 * Form that draws the whole game screen each frame. Effect and bubble lists are static, so every
 * instance shares them. Draw order in paint() is back to front: later calls appear on top.
 *
 * Screen form for a puzzle level. Its state is kept in static fields, so the touch handlers, tween
 * callbacks and event listeners below share one value for each flag and counter.
 */
@SuppressWarnings("all")
public class FrozenGame extends Form implements ITimerCallback{

	public static final int FRAME_DELAY = 40;
	public static final int SLEEP_TIME = 2;
	/**
	 * A touch counts as aiming or firing only when its y lies strictly between
	 * CONSTANT.SCREEN_GAME_TOP and this value, both divided by Huale.scaley. touchDown,
	 * touchDragged and touchUp all test the same band, so changing it moves the playable strip for
	 * every gesture.
	 */
	public static final double TOUCH_FIRE_Y_THRESHOLD = 650.0;

	/**
	 * Created by preLoadRes, or lazily by setExtraData. setCanBomb places and restarts it, and
	 * paintBubbles draws it only while canBomb is true.
	 */
	private static Component bombEffect;//炸弹爆炸效果
	/**
	 * Two alternative boundary lines. sendBubblesUp and sendBubblesDownAlong keep exactly one of
	 * them valid, choosing boundary2 when the last bubble they visit has its top at y 500 or more.
	 * STOP levels start with both hidden.
	 */
	private static Boundary boundary;
	private static Boundary boundary2;
	/**
	 * Created on the first setData or setExtraData and reused after that. clearData calls
	 * clearBubbles on it instead of discarding it.
	 */
	private static BubbleManager bubbleManager;
	private static Component giftBall;
	private static Component giftBallEffect;
	private static int jumpCount;
	/**
	 * Reseeded from the clock on every setData and setExtraData, and passed to nextBubbleIndex
	 * whenever a colour is drawn at random.
	 */
	private static Random random;
	/**
	 * Temporary bubble that currentBubbleSkip tweens from the preview slot to the launcher. paint
	 * draws it only while it is non-null, and the last tween callback clears it.
	 */
	private static Bubble skipBall;
	/**
	 * The star marker that flyStarEffect sends its three FlyStar sprites to. clearData clears it.
	 */
	private static Component tempStar;
	
	//发射台
	public static Launcher froLauncher; //发射器
	
	//当前颜色、下一个颜色
	public static int currentColor;
	/**
	 * Colour shown in the preview slot. It becomes currentColor on each shot, and changeBubbles
	 * swaps the two.
	 */
	private static int nextColor;
	
	// 当前泡泡、下一个泡泡
	private static Bubble currentBall;
	/**
	 * Sprite for the 0.5 s slide-in that nextBubbleReduce plays; null when no slide is running.
	 */
	private static Bubble nextBall;
	// 强迫更换颜色泡泡
	private static Bubble cuChangeBall;
	/**
	 * Pair of sprites that changeBubbles tweens in opposite directions between the launcher and
	 * the preview slot. Each one is cleared by its own tween callback.
	 */
	private static Bubble neChangeBall;	
	
	/******************************************************************************************************/
	/*                                        新手引导引引用的窗体资源                                     */
	/******************************************************************************************************/
	// newbieDogPoint: 小狗点击区域
	// gameStartTip: 游戏开始提示
	// tipBegin: 开始变大
	// newbieDogSkip: 跳过引导区域
	public static Component newbieDogDialogue1, newbieDogDialogue2, newbieDogDialogue3, newbieDogDialogue4,
			newbieDogFingerLeft, newbieDogFingerRight, newbieDogPoint, gameStartTip, tipBegin, tipGameEnd,
			newbieDogContinue, newbieDogSkip;
	//是否可以点击game上的任意按钮
	public static boolean canTouchBtn = false;
	public static boolean isPauseState = false;
	public static int comboNum = 0;
	/**
	 * Its y is kept in CPY and moves in step with moveDown. It is set to null when a level ends,
	 * and paint skips it then.
	 */
	public static Compressor compressorCC;// 压缩机
	public static Component lightning;// 闪电
	public static Component dropsEffect;// 水滴碰撞

	/**
	 * Preview-slot bubble at (10, 663). setData and setExtraData create it; play, playEnd and
	 * changeBubbles only recolour it.
	 */
	private static Bubble nextBubble;
	public static int tempCount = 0;

	//游戏开始标志
	public static boolean gameRunning = false;

	/**
	 * Each construction calls Huale.enterGame first. Level setup itself waits for initialize.
	 */
	public FrozenGame(Form parent) {
		super(parent);
		Huale.enterGame();

	}

	/**
	 * Closes the banner every time the form returns to the front, as initialize does on first
	 * show.
	 */
	@Override
	public void resume() {
		super.resume();
		Facade.Instance().closeBanner();
		
	}
	/**
	 * setData and setExtraData call this so the first aim points from 20 px left of the launcher's
	 * xPos at y 640, instead of reusing a touch from the previous level.
	 */
	public static void resetTouchXY(float x,float y) {
		mTouchX=x;
		mTouchY=y;
	}
	/**
	 * Refreshes ScriptLib.puzzlelevel from Player before reading it, then builds that level with
	 * setData. The level number is 1-based.
	 */
	@Override
	protected void initialize() {
		super.initialize();
		Facade.Instance().closeBanner();
		Player.updatePuzzleLevel();
		int levelnum = ScriptLib.puzzlelevel;
		setData(levelnum);

	}

	/**
	 * Rebuilt from the level file by each setData or setExtraData, and dropped by clearData.
	 */
	private static LevelManager levelManager;


	//气泡矩阵
	public static PuzzleBubble[][] bubblePlay;
	// effect pools
	public static Vector<Effect> glassEffects = new Vector<Effect>();// 冰冻过程中的动画
	/**
	 * Holds effects that paint took out of glassEffects once they faded. setData empties it
	 * together with the live list.
	 */
	public static Vector<Effect> removeGlassEffects = new Vector<Effect>();// 需要删除的关联效果
	public static Vector<Effect> lidsEffectVE = new Vector<Effect>();// 海浪过程中的动画

	/**
	 * Inner ring of bubbles around hitBubble that paintBubbles shakes. nextNeighbors is the outer
	 * ring and moves only while this ring has a non-null member.
	 */
	public static Vector<Object> currentNeighbors = new Vector<Object>();// 周围泡泡集合

	// 周围泡泡集合
	public static Vector<Object> nextNeighbors = new Vector<Object>();
	public static Vector<Object> nextOtherNeighbors = new Vector<Object>();
	/**
	 * Neighbour list for the idle shake. paintBubbles moves these bubbles only while both this
	 * list and randomBubble are non-null, and nulls both after ten steps.
	 */
	public static Vector<Object> randomNeighbors = null;

	// 当前被击的泡泡
	public static PuzzleBubble hitBubble = null;

	public static PuzzleBubble randomBubble = null;

	/**
	 * Combo animations being drawn. paint holds a lock on this vector while iterating, and moves
	 * each combo to removeFComboAnimVE once its alpha is near zero.
	 */
	public static Vector<Combo> fComboAnimVE = new Vector<Combo>();
	public static Vector<Combo> removeFComboAnimVE = new Vector<Combo>();
	/**
	 * Balloons drawn last in paint. gameBtnLogic pops a balloon on tap, and paint removes it once
	 * its alpha reaches zero.
	 */
	public static Vector<Balloon> balloonEffectVE = new Vector<Balloon>();
	public static Vector<Pig> pigVE = new Vector<Pig>();
	public static Vector<Pig> removePigVE = new Vector<Pig>();
	/**
	 * Draw list for grid bubbles and shots, where list order is draw order. addSprite and
	 * spriteToFront move a bubble to the end so it draws above the others, and spriteToBack puts
	 * it first.
	 */
	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();	//蛋的集合

	//定时器ID
	public static short FrozenTimerId = -1;
	public static short successTimerId = -2;
	public static short failedTimerId = -3;
	public static short skipUpSomeLengthId = -4;
	public static short scoreShowEffectId = -5;
	public static short shootRemainingBubbleId = -6;
	public static short showFailedBubbleDownId = -7;
	public static short checkItemBallId = -8;
	/**
	 * clearData does not reset this one. Only the end of pig1's exit tween in onTimesUp sets it
	 * back to -22.
	 */
	public static short pigShowTimerId = -22;

	/**
	 * Shots that landed without ending the level, plus one more from gameCompleteSaveData.
	 * clearData resets it.
	 */
	public static int shootOfBubbles = 0;




	//压缩机Y坐标
	private static float CPY = 30;//压缩器的Y坐标
	/**
	 * Bubbles placed when the level was built. play uses it as the denominator of
	 * ScriptLib.puzzlepercent.
	 */
	private static int currentLevelBubbles = 0;

	/**
	 * In BOSS levels, running out of shots opens the remedy form when this is null or still has
	 * hpcount above zero.
	 */
	public static PuzzleBubble pball;

	private static int fallingCounts = 0;
	private static int fallingDistance = 0;
	/**
	 * When set, play turns every remaining grid bubble into a jumping bubble once and then clears
	 * the flag. While it is set, paintBubbles starts no new idle shake.
	 */
	public static boolean isAllBubblesFall = false;

	/**
	 * Bubbles waiting to burst. play pops only the first one per frame, so a group of n bubbles
	 * bursts over n frames.
	 */
	private static Vector<PuzzleBubble> jumping = new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> endJump = new Vector<PuzzleBubble>();	//跳动结束的泡泡
	private static Vector<PuzzleBubble> removeJumping = new Vector<PuzzleBubble>();

	/**
	 * Bubbles dropping off the grid. paint calls fall on each one every frame, walking the list
	 * backwards because deleteFallingBubble can remove entries.
	 */
	private static Vector<PuzzleBubble> falling = new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> removeFalling = new Vector<PuzzleBubble>();

	/**
	 * Filled by getBossBubble when a level is built.
	 */
	public static Vector<PuzzleBubble> bossBubbleVE = new Vector<PuzzleBubble>();// 该集合中存储着boss泡泡

	public static Vector<Drop> dropEffectVE = new Vector<Drop>();// 水滴冒泡效果

	/**
	 * Burst effects of popped bubbles. paint removes each one once its alpha drops to 0.001 or
	 * less.
	 */
	public static Vector<Effect> breakEffects = new Vector<Effect>();

	private static Vector<Effect> removeBreakEffects = new Vector<Effect>();
	private static Vector<Effect> fallBreakEffects = new Vector<Effect>();	//凋落的泡泡爆炸效果集合
	private static Vector<Effect> removeFallBreakEffects = new Vector<Effect>();
	
	private static Vector<Component> flashyEffects = new Vector<Component>();

	/**
	 * Flying-star sprites. Each one is removed by its own tween callback when it arrives.
	 */
	static Vector<FlyStar> flyStarVE = new Vector<FlyStar>();	//星星动画效果
	static Vector<FlyStar> removeFlyStarVE = new Vector<FlyStar>();
	static FlyStar bottomFlyStar;
	static FlyStar rightFlyStar;
	static FlyStar leftFlyStar;

	// 金币数字
	public static Vector<Coin> coinVE = new Vector<Coin>();
	public static Vector<Coin> removeCoinVE = new Vector<Coin>();

	public static Vector<Object> poisonVE = new Vector<Object>();

	public static Vector<Component> positionEffectVE = new Vector<Component>();

	public static Vector<Lightning> lightningVE = new Vector<Lightning>();

	public static Vector<Spring> springDropsEffectVE = new Vector<Spring>();
	public static Vector<Spring> springImpEffectVE = new Vector<Spring>();

	/**
	 * Seven [column, row] cells. getBossBubble recomputes them around the first boss bubble it
	 * finds; otherwise the zero-filled defaults stay.
	 */
	public static int[][] bossKillBallPosArr = { new int[2], new int[2],
			new int[2], new int[2], new int[2], new int[2], new int[2] };

	/**
	 * Total vertical shift applied to the grid. Every scroll step changes it by the same amount as
	 * CPY.
	 */
	public static double moveDown;
	/**
	 * Gate for jump scoring in deleteJumpingBubble. setData sets it true, setExtraData sets it
	 * false, and sendBubblesDownAlong sets it false when a normal level overflows.
	 */
	public static boolean levelCompleted = true;

	private static int breakDelay = 0;//炸弹爆炸停留时间
	private static int randomCount = 0;

	/**
	 * Launcher angle in degrees, passed to resetAngle. angle1 is the same aim in radians measured
	 * from the other side; it stays between 0 and pi while the touch is above the launcher.
	 */
	public static double angle = 0;
	public static double angle1 = 0;

	public static boolean isCombo = true;

	private int countCombo;
	public int scoreTimer = 45;
	public int COMBO_TIMER = 10;
	public boolean isOnceCombo = true;
	/**
	 * Step index into the four hit tables. It advances once per frame while a hit shake runs.
	 */
	private int hitIndex = 0;
	/**
	 * Step index into the two random-shake tables.
	 */
	private int randomHitIndex = 0;
	/**
	 * Frames since the last idle shake. paintBubbles starts a new one when this passes 300.
	 */
	private int randomIndexCount = 0;
	/**
	 * Width last sent to the progress bar. updateProgress clamps it to 190.
	 */
	private float progressWidth = 0;
	/**
	 * Scratch reference reused by the hit-shake loops in paintBubbles.
	 */
	private PuzzleBubble bubble = null;
	public boolean canShootBubble = false;
	public int shootDelayTime = 0;
	/**
	 * Set by checkBubblesPosition to how far the lowest bubble's top sits below y 400.
	 * bubblesShowInLimit counts it down by 5 per frame.
	 */
	private double maxTop = 0;

	/**
	 * These four tables have 18 entries each, and the "next" pair holds the same numbers as the
	 * "current" pair. Keep each X table the same length as its Y table. A change to one pair is
	 * not carried over to the other.
	 *
	 * The 18 current/next steps sum to zero on each axis (X: -7.25 then +7.25, Y: -9.75 then
	 * +9.75), so a neighbour shaken by a hit returns to where it began.
	 */
	private final static double[] hitCurrentXPos = { -0.5, -0.5, -1.0, -1.5,// 1,2,3,4
			-1.5, -1.0, -0.5, -0.5, -0.25,// 5,6,7,8
			0.5, 0.5, 1.0, 1.5,// 9,10,11,12
			1.5, 1.0, 0.5, 0.5, 0.25 };// 13,14,15,16,17,18

	/**
	 * Y steps apply only to neighbours on a different row from hitBubble. Neighbours on the same
	 * row move in x alone.
	 */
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
	 *
	 * Ten random-shake steps, also zero-sum (-7 then +7 on each axis).
	 */
	private final static double[] hitRandomXPos = { -1.0, -2.0, -2.0, -1.0,
			-1.0, 1.0, 2.0, 2.0, 1.0, 1.0 };

	/**
	 * Used like hitCurrentYPos, but paintBubbles also calls absoluteMove after each step, so the
	 * random shake reaches the sprite position directly.
	 */
	private final static double[] hitRandomYPos = { -1.0, -2.0, -2.0, -1.0,
			-1.0, 1.0, 2.0, 2.0, 1.0, 1.0 };

	private static Vector<ScoreNum> scoreEffects = new Vector<ScoreNum>();		//addScore动画效果
	/**
	 * Has no initializer. The first deleteFallingBubble or deleteTempFallingBubble call in the
	 * process only creates the list and shows no floating number for that bubble, though its
	 * points are still added. clearData empties the list but never nulls it.
	 */
	private static Vector<ScoreNum> scoreFallEffects;	//fall Score动画效果

	private static Vector<ScoreNum> removeScoreEffects = new Vector<ScoreNum>();
	private static Vector<ScoreNum> removeScoreFallEffects = new Vector<ScoreNum>();
	/**
	 * Shots that have landed. play moves movingBubble here so the slot frees for the next shot.
	 */
	private static Vector<PuzzleBubble> removeMovingBubbles = new Vector<PuzzleBubble>();

	public static RectF rect;

	public static Vector<ScoreNum> sunflowerJumpScoreEffects = new Vector<ScoreNum>();
	public static Vector<ScoreNum> sunflowerFallScoreEffects = new Vector<ScoreNum>();

	public static Vector<Object> bossNeiVE = new Vector<Object>();// 存储了大泡泡周围的泡泡的集合

	/**
	 * Bubbles burst since clearJumpScore. deleteJumpingBubble turns this count into the per-bubble
	 * score.
	 */
	private static int showCount;
	private static int showJumpCount;

	/**
	 * Points given for the latest fallen bubble.
	 */
	private static int showFallScore = 0;
	public static int countScore = 0;
	public static int countFallScore = 0;

	public Paint paint;
	/**
	 * Progress-bar pixels per point, set by setProgress. setData also uses it to lift each star
	 * marker by its threshold times this step.
	 */
	private static float step = 0;

	/**
	 * Bubbles passed to addFallingBubble since clearFallScore. deleteFallingBubble scores each
	 * fall by fallCount / 10.
	 */
	private static int fallCount = 0;

	/**
	 * The single shot in flight. play launches a new shot only while this is null, and clears it
	 * once the shot's fixed() is true.
	 */
	public static PuzzleBubble movingBubble;
	/**
	 * Auto-fired shot that playEnd uses after the level is won. paint steps it 150 times per
	 * frame, and playEnd clears it once isEndBubble is set.
	 */
	public PuzzleBubble movingEndBubble;
	//一个泡泡的长宽
	public static int bubbleHoleWH = 40;//泡泡宽度

	/**
	 * Set by setCanBomb. The bomb animation's end event clears it.
	 */
	private static boolean canBomb = false;

	public static String gameType = "";//STOP:关卡停止;NORMAL:关卡模式;
	/**
	 * Compared with equals against SCORE, BOSS, LIDS and DROPS. Any other value behaves like SCORE
	 * in setData and play.
	 */
	public static String gameMode = "";//BOSS:BOSS模式;

	public static int backGround = 1;

	public static int bubbleCoinId = 0;//隐藏：0-5（青蛙，蜜蜂，奶牛，公鸡，小狗，大象）
	public static String isElasticObj = "";
	public static String isGuide = "";

	/**
	 * In DROPS and LIDS levels, BubbleManager.DROPS_COUNT or LIDS_COUNT must reach the sum of all
	 * five entries, or onTimesUp fails the level.
	 */
	public static int[] tasksArr = new int[5];
	//游戏太阳花
	public static int[] initElasticObjArr = new int[5];// 0:无，-1有，1有结束流血状态，2有结束流血状态，3有结束流血状态
	public static int[] initTempElasticObjArr = new int[5];
	public static int[] initBucketsArr = new int[5];
	public static int[] initLidsArr = new int[5];
	public static int[] initTempLidsArr = new int[5];
	/**
	 * Score thresholds for one, two and three stars. A score below entry 0 fails a normal level,
	 * and entry 2 sets the progress scale.
	 */
	public static int[] starLevelScoreArr = new int[3];
	public static int[] bubbleOrderArr = new int[6];//-1:随机;0-11:发射泡泡固定
	/**
	 * Shots left. setData adds 4 when the extra-shots shop prop is consumed, and setExtraData
	 * replaces the value with extraLimitShoot.
	 */
	public static int limitShoot = 0;//固定次数
	public static int extraLimitShoot = 0;//额外关卡固定次数
	/**
	 * Up to three stage shop prop ids chosen before the level. setData skips negative entries.
	 */
	public static int[] stageShopPropArr = new int[3];
	public static int limitShootFixed = 0;
	public static int betterShoot = 0;
	public static int bestShoot = 0;
	/**
	 * Screen y that the top row must reach before bubblesShow ends the rise. setData and
	 * setExtraData derive it from the level's row count.
	 */
	public static int topBound = 0;

	public static int iceFallCount = 0;

	public static int tempy = 0;
	public static boolean poisonOnce = false;
	public static boolean hitLight = true;

	/**
	 * Important bubbles left, or a forced 1 in BOSS and DROPS levels. play ends the level when it
	 * reaches 0.
	 */
	private static int importBubbleCount = 0;
	/**
	 * Label of the last star reached; updateProgress receives it.
	 */
	private static String starLabel = "s3";

	/**
	 * onTimesUp shows the pigs only while this is set.
	 */
	public static boolean canPigShow = false;
	public static boolean pigSmileOnce = false;
	public static boolean isTouchBuyBtn = false;
	public static boolean isNewScore = false;

	public static int removeBubbleTimes = 0;

	public static Vector<SunFlower> sunflowerVE = new Vector<SunFlower>();

	public static boolean isDown = false;

	/**
	 * While true, paint calls bubblesShow each frame to raise the grid into place.
	 */
	public static boolean isBubblesShow = false;//泡泡显示

	/**
	 * While true, paint calls bubblesShowInLimit to scroll the grid up 5 px per frame.
	 */
	public static boolean isBubblesRiseLimit = false;	//Bubble是否上升到一定的值

	public static boolean isSendBubblesDown = false;	//泡泡是否下行
	/**
	 * Frames counted since the last down step. paint runs a step when this exceeds sendCount.
	 */
	private static int sendBubblesDownCount = 0;
	/**
	 * Frame gap between down steps: -1 or 0 steps every frame, and 3 steps every fourth frame.
	 * sendBubblesDownAlong rewrites it while it runs, so the pacing follows the grid height.
	 */
	private static int sendCount = 0;

	//显示关卡的额外分数states is 0 ,的时候不显示。
	public static int showExtraLevelState = 0;//额外关卡显示状态0:关，1:开
	/**
	 * sendBubblesDown plays the start tips only while this is 1.
	 */
	public static int showBubbleState = 0;//1.显示变大，2，系完弹起释放

	// 普通碰撞检测
	public static Vector<int[]> collisionRectVE = new Vector<int[]>();
	public static Vector<int[]> labelCollisionRectVE = new Vector<int[]>();
	/**
	 * Stored in raw touch coordinates. play divides the launcher coordinates by Huale.scalex and
	 * scaley to compare them with it.
	 */
	public static float mTouchX = 0;   // 记录触摸事件的X坐标
	public static float mTouchY = 0;   // 记录触摸事件的Y坐标

	public static Vector<Component> lidsVE = new Vector<Component>();

	/**
	 * clearData points this at initTempLidsArr itself, so writes through either name change the
	 * same array.
	 */
	public static int[] lidsVEStateArr = new int[5];
	/**
	 * Guard so that a swap, a skip or a balloon animation runs one at a time. It is set when one
	 * starts and cleared in its closing callback.
	 */
	public static boolean isChangeOver = false;
	/**
	 * Guard for prop-item taps. It is set on tap and cleared when the 0.5 s scale-back tween ends.
	 */
	public static boolean isClickItemOver = false;

	public static boolean drawSelectBarCoin = false;
	public static boolean drawArcadeBarCoin = false;


	/**
	 * play reads and clears it on every running frame, even when the shot is refused.
	 */
	public static boolean mTouchFire=false;  //松开鼠标或touchUp事件标记
	/**
	 * Raised by the shootRemainingBubbleId timer and consumed by playEnd.
	 */
	public static boolean mTimerTouchFire=false;
	
	public static boolean isShowArrow = true;

	/**
	 * Bubbles sent to jumping since the lift timer last ticked. countScore registers the lift once
	 * this reaches 3.
	 */
	private static int rollbackCount = 0;


	public static int score = 0;
	/**
	 * Score at the end of the previous landed shot.
	 */
	private static int tempScore = 0;

	/**
	 * Points gained by the latest landed shot. The scoreShowEffectId timer counts the display up
	 * by this amount.
	 */
	private static int addScore = 0;

	/**
	 * Count-up progress of the score display in onTimesUp.
	 */
	private static int addScoreCC = 0;
	private static int tempCC = 1;
	/**
	 * Ticks of the lift timer. The lift stops after 40.
	 */
	private static int skipCount = 0;

	public static int[] sunflowerStateArr = new int[5];//0:无，-1有，1有结束流血状态，2有结束流血状态，3有结束流血状态

	/**
	 * Tutorial states. 2 lets clearDog close the dialogue, and -1 marks it as closed.
	 *
	 * States are numbered by dialogue, not by level: state 3 belongs to puzzle level 4 and state 4
	 * to level 3. Only the values 1 and 2 are acted on.
	 */
	public static int newbieDialogueState1 = 0;   //对话框1显示标记
	public static int newbieDialogueState2 = 0;   //对话框2显示标记
	public static int newbieDialogueState3 = 0;   //对话框3显示标记
	public static int newbieDialogueState4 = 0;   //对话框4显示标记
	public static float pballX = 0;
	public static float pballY = 0;

	public static boolean isBossState = true;

	/**
	 * Frames since the last shot. play refuses to fire until this exceeds 20.
	 */
	public static int shootSpaceCount = 0;

	/**
	 * Stars already flown, from 0 to 3. play advances it one step at a time, so each star animates
	 * once and in order.
	 */
	public static int flyStarState = 0;

	public static int bossRotateCount = 0;

	/**
	 * Set when stage shop prop 0 is consumed; clearData clears it.
	 */
	public static boolean isShowLauncher = false;

	/**
	 * How many fixed entries of bubbleOrderArr have been used. Random colours take over once it
	 * reaches 5.
	 */
	public static int bubbleOrderIndex = 0;

	public static boolean isShowNewbieDog = false;  //是否显示新手小狗对话框

	/**
	 * Prop id that the buyballtip form was opened for.
	 */
	public static int gamePropId = 0;
	/**
	 * Set once a hint icon has been tried this level, so play shows at most one per level.
	 */
	public static boolean isHintLabel = false;
	/**
	 * Prop slot, 0 to 2, that the hint icon stands for.
	 */
	public static int tempHintCount = 0;
	/**
	 * Enables drawing of the bucket backs, buckets and lids. It is set only after the start tips
	 * of a normal level finish.
	 */
	public static boolean canPaintBucket = false;

	/**
	 * 清除数据
	 */
	public static void clearData() {
		// Resets the shared state, but keeps the BubbleManager instance and the launcher. setData
		// and setExtraData call it before building the next level, and the LevelManager is dropped
		// first so the next build reads the level file again.
		levelManager = null;

		// Each grid bubble leaves the draw list and its cell is nulled. setData later replaces the
		// array itself.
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

		// Clears whatever is left in the draw list, such as shots and bubbles that are not in the
		// grid.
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
		// The progress percentage restarts at 0, so the next level's first shot computes it fresh.
		ScriptLib.puzzlepercent = 0;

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
		// scoreFallEffects has no initializer and stays null until assigned. These checks keep
		// clearData from throwing when it runs before it is set.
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

		// gameRunning false stops play from aiming or firing until the intro tween chain sets it
		// again.
		gameRunning = false;

		levelCompleted = true;

		// countSpecialBubble only adds to these counters, so they must be zeroed here before the
		// next level counts its bubbles.
		resetSpecialCount();

		rect = null;

		// BubbleManager.allBubbles is emptied here. setData and setExtraData refill it with
		// BubbleManager.initBalls before reading its first element.
		if (BubbleManager.allBubbles != null) {
			BubbleManager.allBubbles.clear();
		}

		if (bubbleManager != null) {
			bubbleManager.clearBubbles();
		}

		// The preview and launcher drawing flags come back on, in case a level ended mid-animation
		// with one of them off.
		BubbleManager.canPaintCurrentBubble = true;
		BubbleManager.canPaintNextBubble = true;
		BubbleManager.canPaintChange = true;

		// Stage shop rates and counters restart at 0. setData raises a rate to 0.05 only for a
		// prop consumed in that level.
		BubbleManager.smallColorRate = 0.0d;
		BubbleManager.smallIronRate = 0.0d;
		BubbleManager.smallBombRate = 0.0d;
		BubbleManager.smallDetoxicateRate = 0.0d;
		BubbleManager.smallColorCount = 0.0d;
		BubbleManager.smallIronCount = 0.0d;
		BubbleManager.smallBombCount = 0.0d;
		BubbleManager.smallDetoxicateCount = 0.0d;

		// Only the stored IDs return to their sentinels; no TimerManager call is made here.
		FrozenTimerId = -1;
		successTimerId = -2;
		failedTimerId = -3;
		skipUpSomeLengthId = -4;
		scoreShowEffectId = -5;
		shootRemainingBubbleId = -6;
		showFailedBubbleDownId = -7;
		tempStar = null;

		iceFallCount = 0;

		poisonVE.clear();

		tempy = 0;

		poisonOnce = false;

		importBubbleCount = 0;

		starLabel = "s3";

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
		// A new array, so the sunflower state no longer shares initElasticObjArr from the previous
		// level.
		sunflowerStateArr = new int[5];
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

		isShowLauncher = false;
		bubbleOrderIndex = 0;
		
		// Tutorial components are dropped. newbieDog rebuilds them for levels 1 to 4 only, so they
		// stay null on other levels.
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
		newbieDialogueState4 = 0;
		// Input on the game area stays off until an intro callback or tweenNewbieDog enables it.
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
		lidsVEStateArr = initTempLidsArr;
		// Touch state from the previous level is discarded, so no stale fire is pending.
		mTouchX = 0;
		mTouchY = 0;
		mTouchFire = false;
	}

	/**
	 * Builds normal level num, which is 1-based. It clears shared state, spends pre-bought stage
	 * shop props, resets the start tips and tutorial, reads the grid from level_world_data and
	 * places each bubble, then sets the launcher and preview colours and the HUD labels. The
	 * row-length lookups index num-1 without clamping, so num must be at least 1, and
	 * starLevelScoreArr must already hold this level's thresholds.
	 */
	public static void setData(int num){
		// Runs before clearData and reads starLevelScoreArr as already set for this level.
		setProgress();
		if(ScriptLib.cangetstart != null){
			ScriptLib.cangetstart.updateData();
		}
		// springImpEffectVE is emptied here because clearData leaves it alone.
		springImpEffectVE.clear();
        clearData();
        // Reset before the prop loop, so double gold lasts only for the level whose prop was
        // spent.
        ScriptLib.goldDoubleCoefficient = 1;
        Player.getStageShopPropCountData();
        // A slot is spent only if its id is valid, the prop's entry [1] is 1 and its stock [0] is
        // above 0. Example: slot id 2 with stageShopPropCountArr[2] = {3, 1} drops the stock to 2
        // and adds 4 to limitShoot.
        for (int i = 0; i < stageShopPropArr.length; i++) {
			if(stageShopPropArr[i] >= 0 && Player.stageShopPropCountArr[stageShopPropArr[i]][1] == 1 && Player.stageShopPropCountArr[stageShopPropArr[i]][0] > 0){
				Player.stageShopPropCountArr[stageShopPropArr[i]][0] = Player.stageShopPropCountArr[stageShopPropArr[i]][0] - 1;
				switch (stageShopPropArr[i]) {
				case 0:
					isShowLauncher=true;
					break;
				case 1://双倍金币
					ScriptLib.goldDoubleCoefficient = 2;
					break;
				case 2://额外射击次数
					limitShoot = limitShoot + 4;
					break;
				case 3:
					BubbleManager.smallColorRate = 0.05;
					break;
				case 4:
					BubbleManager.smallIronRate = 0.05;
					break;
				case 5:
					BubbleManager.smallBombRate = 0.05;
					break;
				case 6:
					BubbleManager.smallDetoxicateRate = 0.05;
					break;
				}
			}
		}
        // Saved at once, so spent props stay spent even if the player leaves the level early.
        LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
        LocalDB.serialize();

		// gameMode picks the frame set of the start tip: 0 for SCORE or any unknown mode, 1 for
		// BOSS, 2 for DROPS and 3 for LIDS.
		int gamestartaction = 0;
		if(FrozenGame.gameMode.equals("SCORE")){
			gamestartaction = 0;
		}else if(FrozenGame.gameMode.equals("BOSS")){
			gamestartaction = 1;
		}else if(FrozenGame.gameMode.equals("LIDS")){
			gamestartaction = 3;
		}else if(FrozenGame.gameMode.equals("DROPS")){
			gamestartaction = 2;
		}
		//游戏开始提示
		if(gameStartTip == null){
			// Created once and reused. Each level parks it one screen height above the top, so the
			// intro tween can drop it to the centre.
			gameStartTip = new Component(null);
			gameStartTip.setTexture(HualeTexture.createAnimation("UI_gameform", 40));
			((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)gamestartaction);
			gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
		}else{
			gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
			((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)gamestartaction);
		}
		
		// Parked one screen width to the left, ready for its slide-in.
		if(tipBegin == null){
			tipBegin = new Component(null);
			tipBegin.setTexture(HualeTexture.createAnimation("UI_gameform", 39));
			((AnimationTexture)tipBegin.texture).setPlayMode((byte)4,(short)0);
			tipBegin.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}else{
			((AnimationTexture)tipBegin.texture).setPlayMode((byte)4,(short)0);
			tipBegin.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}
		
		// Parked off-screen to the left; gameFailed slides it to the centre.
		if(tipGameEnd == null){
			tipGameEnd = new Component(null);
			tipGameEnd.setTexture(HualeTexture.createAnimation("UI_gameform", 41));
			tipGameEnd.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}else{
			tipGameEnd.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}
		// Builds tutorial components only when num is 1 to 4.
		newbieDog(num);//新手小狗
		// score is reset here rather than in clearData, so setExtraData keeps the score of the
		// level that led to it.
		score = 0;
		//太阳花
		if(isElasticObj.equals("TRUE")){
			// clearData has just emptied sunflowerVE, so this rebuilds fifteen sunflowers: five
			// script positions times three colours, each 800 px above its target.
			if(sunflowerVE.size() <= 0){
				short color = 0;
				for (int i = 0; i < 3; i++) {
					if(i == 0){
						color = 29;
					}else if(i == 1){
						color = 31;
					}else if(i == 2){
						color = 33;
					}
					sunflowerVE.add(new SunFlower(ScriptLib.sunflower1.x, ScriptLib.sunflower1.y-800, color, i));
					sunflowerVE.add(new SunFlower(ScriptLib.sunflower2.x, ScriptLib.sunflower2.y-800, color, i));
					sunflowerVE.add(new SunFlower(ScriptLib.sunflower3.x, ScriptLib.sunflower3.y-800, color, i));
					sunflowerVE.add(new SunFlower(ScriptLib.sunflower4.x, ScriptLib.sunflower4.y-800, color, i));
					sunflowerVE.add(new SunFlower(ScriptLib.sunflower5.x, ScriptLib.sunflower5.y-800, color, i));
				}
			 }
			// Shares initElasticObjArr itself, not a copy.
			sunflowerStateArr = initElasticObjArr;
		}
		
		
		// Refills BubbleManager.allBubbles, which clearData emptied and which the placement loop
		// below indexes by colour.
		BubbleManager.initBalls();
		boundary = new Boundary("boundary");
		boundary.resBounPosition();
		boundary2 = new Boundary("boundary2");
		boundary2.resBounPosition();
		// STOP levels hide both boundary lines. Other level types show both until a scroll step
		// picks one.
		if(gameType.equals("STOP")){
			boundary.setValid(false);
			boundary2.setValid(false);
		}else{
			boundary.setValid(true);
			boundary2.setValid(true);
		}
		// num-1 is clamped to 0 for this lookup only. A null result skips the whole build and
		// leaves the previous array in bubblePlay.
		levelManager = new LevelManager(Utils.getTextFile("level_world_data", (byte) 2),1);
		int[][] zs=levelManager.getCurrentLevel(num-1<0?0:num-1);
		if(zs!=null){
			random = new Random(System.currentTimeMillis());
			int bianArr = 3;
			// Example with 20 rows and bubbleHoleWH 40: (20 - 3 - 8) * 35 = 315, so topBound lies
			// 315 above SCREEN_GAME_TOP. bubbleHoleWH here still holds its value from before this
			// level, because it is updated further down.
			topBound = CONSTANT.SCREEN_GAME_TOP-(LevelManager.gameLevelRowLengthArr[num-1]-bianArr-8)*(bubbleHoleWH-5);
			// The grid is indexed [column 0..10][row]. The 100 spare rows beyond the level's own
			// leave room below the starting rows, and a null cell is empty.
			bubblePlay = new PuzzleBubble[11][LevelManager.gameLevelRowLengthArr[num-1]+100]; 
			// Needs topBound first, because the compressor starts at topBound - 25.
			preLoadRes();
			angle = 0;
			GameSound.puzzleGameSound();
			if(num<0){
				num=0;
			}
			if(bubbleManager == null){
				bubbleManager = new BubbleManager();
			}
			// updateBubbles receives allBubbles after initBalls has filled it.
			bubbleManager.removeAllBubbles();
			bubbleManager.updateBubbles(BubbleManager.allBubbles);
			
			
			
			// Cell size follows the first ball type's width and never goes below 40.
			bubbleHoleWH=BubbleManager.allBubbles.firstElement().width;
			bubbleHoleWH=bubbleHoleWH<40?40:bubbleHoleWH;
			int startX=CONSTANT.SCREEN_GAME_LEFT;
			int startY;
			// Row h sits at SCREEN_GAME_TOP + h * (bubbleHoleWH - LINE_SIZE_SHORT), and odd rows
			// shift half a cell to the right. Example with width 40: column 2 of row 1 starts at
			// SCREEN_GAME_LEFT + 80 + 20. startX is reset after each cell, so every x is measured
			// from the left edge.
			for(int h=0;h<LevelManager.gameLevelRowLengthArr[num-1];h++){
				startY= (int)(CONSTANT.SCREEN_GAME_TOP+  h*(bubbleHoleWH-CONSTANT.LINE_SIZE_SHORT));
				for(int w=0;w<11;w++){
					// -1 marks an empty cell. Any other value is both the colour and the index
					// into allBubbles.
					if(zs[w][h]!=-1){
						startX = (int) (startX+w*(bubbleHoleWH)+h%2*0.5f*bubbleHoleWH);
						PuzzleBubble puzzleBubble = new PuzzleBubble(new Rect(startX, startY, startX+bubbleHoleWH, startY+bubbleHoleWH),zs[w][h],BubbleManager.allBubbles.elementAt(zs[w][h]),bubbleManager,w,h);
						bubblePlay[w][h]=puzzleBubble;
						addSprite(puzzleBubble);
						// Ice bubbles are held on frame 0 of play mode 4.
						if(puzzleBubble.color == BubbleManager.TYPE_ICE){
							((AnimationTexture)puzzleBubble.texture).setPlayMode((byte)4,(short)0);
						}
						currentLevelBubbles++;
					}
					startX=CONSTANT.SCREEN_GAME_LEFT;
				}
			}
			// Boss bubbles are collected after placement, so getBossBubble sees the full grid.
			getBossBubble();
			//设置泡泡顺序
			if(bubbleOrderArr.length >= 2){
				// The first two entries of bubbleOrderArr fix the opening current and next
				// colours, and each fixed entry bumps bubbleOrderIndex. Example {3, 5, -1, ...}:
				// current 3, next 5, index 2. A -1 in either slot makes that colour random.
				if(bubbleOrderArr[0] > -1){
					currentColor = bubbleOrderArr[0];
					bubbleOrderIndex++;
				}else{
					currentColor = bubbleManager.nextBubbleIndex(random);
				}
				if(bubbleOrderArr[1] > -1){
					nextColor = bubbleOrderArr[1];
					bubbleOrderIndex++;
				}else{
					nextColor = bubbleManager.nextBubbleIndex(random);
				}
			}else{
				currentColor = bubbleManager.nextBubbleIndex(random);
				nextColor = bubbleManager.nextBubbleIndex(random);
			}
			// The launcher is built once and only recoloured on later levels.
			if(froLauncher==null){
				froLauncher=new Launcher(currentColor);
				froLauncher.resetPosition();
			}
			else
				froLauncher.changeColor(currentColor);
			
			int lx=10;
			int ly=663;
			int x=lx+bubbleHoleWH;
			int y=ly+bubbleHoleWH;
			nextBubble = new Bubble(lx, ly, nextColor, null);
			// true lets deleteJumpingBubble award jump points in this level.
			levelCompleted = true;
			// Starts the rise animation that paint drives through bubblesShow.
			isBubblesShow = true;
			showExtraLevelState = 0;
			showBubbleState = 1;
			breakDelay = 0;
			if(flashyEffects == null){
				flashyEffects = new Vector<Component>();
			}
			breakEffects.clear();
			glassEffects.clear();
			removeGlassEffects.clear();
			flashyEffects.clear();
			// Runs after placement, so every placed bubble is added to the BubbleManager totals
			// that clearData zeroed.
			countSpecialBubble();
			randomCount = 0;
			froLauncher.resetAngle(0f, 0);
			resetTouchXY(froLauncher.xPos-20, 640f);
			if(ScriptLib.gamepuzlelevel != null){
				((TextTexture)ScriptLib.gamepuzlelevel.texture).setText(String.valueOf(num));
			}
			if(ScriptLib.gamepuzzlimitshoot != null){
				((TextTexture)ScriptLib.gamepuzzlimitshoot.texture).setText(String.valueOf(limitShoot));
			}
			// The best-shot label for this level comes from the saved array at index num-1, or
			// shows 0 when nothing is saved.
			if(LocalDB.isExist("currentBestShootArr")){
				ScriptLib.currentBestShootArr = (int[])LocalDB.get("currentBestShootArr");
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(ScriptLib.currentBestShootArr[num-1]));
				}
			}else{
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(0));
				}
			}
			// Offsets are applied to the markers' current positions, so each call moves them again
			// from wherever they are. Example: step 0.019 and a one-star threshold of 5000 lift
			// onestar by 95 px and shift it 5 px left.
			ScriptLib.onestar.setPosition(ScriptLib.onestar.x - 5, ScriptLib.onestar.y - step*starLevelScoreArr[0]);
			ScriptLib.twostar.setPosition(ScriptLib.twostar.x - 10 , ScriptLib.twostar.y - step*starLevelScoreArr[1]);
			ScriptLib.threestar.setPosition(ScriptLib.threestar.x - 15, ScriptLib.threestar.y - step*starLevelScoreArr[2]);
			((AnimationTexture)ScriptLib.onestar.texture).setPlayMode((byte)4,(short)0);
			((AnimationTexture)ScriptLib.twostar.texture).setPlayMode((byte)4,(short)0);
			((AnimationTexture)ScriptLib.threestar.texture).setPlayMode((byte)4,(short)0);
		}
	}

	/**
	 * Builds bonus level num from extra_level_world_data. Every shot uses bubbleCoinId, jump and
	 * fall points are off because showExtraLevelState is 1, and limitShoot comes from
	 * extraLimitShoot. It clears shared state but does not reset score.
	 */
	public static void setExtraData(int num){
		setProgress();
		clearData();
		
		// Fades out and hides all buckets and lids; in bonus levels the intro chain leaves
		// canPaintBucket false.
		clearBacketAndLid();
		
		showExtraLevelState = 1;
		BubbleManager.initBalls();
		
		levelManager=new LevelManager(Utils.getTextFile("extra_level_world_data", (byte) 2),0);
		int[][] zs=levelManager.getCurrentLevel(num-1<0?0:num-1);
		if(zs!=null){
			random = new Random(System.currentTimeMillis());
			
			// The start tip uses frame set 4 in bonus levels.
			if(gameStartTip == null){
				gameStartTip = new Component(null);
				gameStartTip.setTexture(HualeTexture.createAnimation("UI_gameform", 40));
				((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)4);
				gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
			}else{
				gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
				((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)4);
			}
			
			
			if(tipBegin == null){
				tipBegin = new Component(null);
				tipBegin.setTexture(HualeTexture.createAnimation("UI_gameform", 39));
				((AnimationTexture)tipBegin.texture).setPlayMode((byte)4,(short)0);
				tipBegin.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
			}else{
				((AnimationTexture)tipBegin.texture).setPlayMode((byte)4,(short)0);
				tipBegin.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
			}
			
			// coinbg is pushed 500 px right and tweened back in 0.5 s, so it slides in from the
			// right.
			ScriptLib.coinbg.setPosition(ScriptLib.coinbg.x+500,ScriptLib.coinbg.y);
			ScriptLib.coinbg.setValid(true);
			Tween.to(ScriptLib.coinbg, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(ScriptLib.coinbg.x-500,ScriptLib.coinbg.y).start(Huale.tweenManager);
			// The platform label starts 400 px lower and rises back in 1 s. Its action is 52 plus
			// bubbleCoinId.
			ScriptLib.platformlabel.setPosition(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y+400);
			ScriptLib.platformlabel.setValid(true);
			((AnimationTexture)ScriptLib.platformlabel.texture).setAction((short)(52+bubbleCoinId));
			((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte)4,(short)0);
			Tween.to(ScriptLib.platformlabel, Huale.TWEEN_MODE_POSITION_2F, 1f).target(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y-400).start(Huale.tweenManager);
			int bianArr = 3;
			// Same formula as setData, using the bonus row lengths; only 5 spare rows are
			// allocated here.
			topBound = CONSTANT.SCREEN_GAME_TOP-(LevelManager.gameExtraLevelRowLengthArr[num-1]-bianArr-8)*(bubbleHoleWH-5);
			bubblePlay = new PuzzleBubble[11][LevelManager.gameExtraLevelRowLengthArr[num-1]+5]; 
			// The compressor is created directly because preLoadRes is not called on this path.
			compressorCC = new Compressor();
			CPY = topBound-25;
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
			// Only the first boundary line is shown at the start of a bonus level.
			if(boundary != null){
				boundary.setValid(true);
			}
			if(boundary2 != null){
				boundary2.setValid(false);
			}
			if(bombEffect == null){
				bombEffect = new Component(null);
				bombEffect.setTexture(HualeTexture.createAnimation("bomb", 0));
			}
			
			angle = 0;
			GameSound.puzzleGameSound();
			if(num<0){
				num=0;
			}
			if(bubbleManager == null){
				bubbleManager = new BubbleManager();
			}
			bubbleManager.removeAllBubbles();
			bubbleManager.updateBubbles(BubbleManager.allBubbles);
			
			
			
			bubbleHoleWH=BubbleManager.allBubbles.firstElement().width;
			bubbleHoleWH=bubbleHoleWH<40?40:bubbleHoleWH;
			int startX=CONSTANT.SCREEN_GAME_LEFT;
			int startY;
			for(int h=0;h<LevelManager.gameExtraLevelRowLengthArr[num-1];h++){
				startY= (int)(CONSTANT.SCREEN_GAME_TOP+  h*(bubbleHoleWH-CONSTANT.LINE_SIZE_SHORT));
				for(int w=0;w<11;w++){
					if(zs[w][h]!=-1){
						startX = (int) (startX+w*(bubbleHoleWH)+h%2*0.5f*bubbleHoleWH);
						PuzzleBubble puzzleBubble = new PuzzleBubble(new Rect(startX, startY, startX+bubbleHoleWH, startY+bubbleHoleWH),zs[w][h],BubbleManager.allBubbles.elementAt(zs[w][h]),bubbleManager,w,h);
						bubblePlay[w][h]=puzzleBubble;
						addSprite(puzzleBubble);
						currentLevelBubbles++;
					}
					startX=CONSTANT.SCREEN_GAME_LEFT;
				}
			}
			// Both colours are bubbleCoinId, and play keeps feeding that id on later shots.
			currentColor = bubbleCoinId;
			nextColor = bubbleCoinId;
			if(froLauncher==null){
				froLauncher=new Launcher(currentColor);
				froLauncher.resetPosition();
			}
			else
				froLauncher.changeColor(currentColor);
			
			int lx=10;
			int ly=663;
			int x=lx+bubbleHoleWH/2;
			int y=ly+bubbleHoleWH/2;
			nextBubble = new Bubble(lx, ly, nextColor, null);
			// false turns off jump scoring, in addition to the showExtraLevelState check.
			levelCompleted = false;
			isBubblesShow = true;
			showBubbleState = 1;
			breakDelay = 0;
			if(flashyEffects == null){
				flashyEffects = new Vector<Component>();
			}
			breakEffects.clear();
			glassEffects.clear();
			removeGlassEffects.clear();
			flashyEffects.clear();
			countSpecialBubble();
			randomCount = 0;
			froLauncher.resetAngle(0f, 0);
			resetTouchXY(froLauncher.xPos-20, 640f);
			if(ScriptLib.gamepuzlelevel != null){
				((TextTexture)ScriptLib.gamepuzlelevel.texture).setText(String.valueOf(num));
			}
			// The shot count is replaced, so a shop bonus from the normal level does not carry
			// over.
			limitShoot = extraLimitShoot;
			if(ScriptLib.gamepuzzlimitshoot != null){
				((TextTexture)ScriptLib.gamepuzzlimitshoot.texture).setText(String.valueOf(limitShoot));
			}
			if(LocalDB.isExist("currentBestShootArr")){
				ScriptLib.currentBestShootArr = (int[])LocalDB.get("currentBestShootArr");
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(ScriptLib.currentBestShootArr[num-1]));
				}
			}else{
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(0));
				}
			}
		}
	}

	//飞星星到头顶上
	private static void flyStarToTop(String str){
		// s1, s2 and s3 set the star icons: stars already reached play frame 1 and the others
		// frame 0, and the highest star reached gets the fly-in. Any other label does nothing.
		if(str.equals("s1")){
			((AnimationTexture)ScriptLib.onestar.texture).setPlayMode((byte)4,(short)1);
			((AnimationTexture)ScriptLib.twostar.texture).setPlayMode((byte)4,(short)0);
			((AnimationTexture)ScriptLib.threestar.texture).setPlayMode((byte)4,(short)0);
			flyStarEffect(ScriptLib.onestar);
		}else if(str.equals("s2")){
			((AnimationTexture)ScriptLib.onestar.texture).setPlayMode((byte)4,(short)1);
			((AnimationTexture)ScriptLib.twostar.texture).setPlayMode((byte)4,(short)1);
			((AnimationTexture)ScriptLib.threestar.texture).setPlayMode((byte)4,(short)0);
			flyStarEffect(ScriptLib.twostar);
		}else if(str.equals("s3")){
			((AnimationTexture)ScriptLib.onestar.texture).setPlayMode((byte)4,(short)1);
			((AnimationTexture)ScriptLib.twostar.texture).setPlayMode((byte)4,(short)1);
			((AnimationTexture)ScriptLib.threestar.texture).setPlayMode((byte)4,(short)1);
			flyStarEffect(ScriptLib.threestar);
		}
	}

	private static void flyStarEffect( final Component star )
	{
		// Three FlyStar sprites start at (240, 900), (600, 400) and (-600, 400) and move to the
		// star over 1 s with TranslateSkill. Each callback removes its sprite through the static
		// field, so that field must still hold the same sprite when the tween ends.
		tempStar = star;
		bottomFlyStar = new FlyStar();
		bottomFlyStar.setPosition(240,900);
		if ( tempStar !=null )
		{
			((AnimationTexture)tempStar.texture).setPlayMode((byte) 4, (short) 1);
			if( tempStar!=null )TranslateSkill.addListener(bottomFlyStar, tempStar.x, tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int type, BaseTween<?> source ) {
					flyStarVE.removeElement(bottomFlyStar);
				}
			});
			flyStarVE.add(bottomFlyStar);
			 
			rightFlyStar = new FlyStar();
			rightFlyStar.setPosition(600,400);
			if( tempStar!=null )TranslateSkill.addListener(rightFlyStar, tempStar.x,tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int type, BaseTween<?> source ) {
					flyStarVE.removeElement(rightFlyStar);
				}
			});
			flyStarVE.add(rightFlyStar);
			 
			leftFlyStar = new FlyStar(); 
			leftFlyStar.setPosition(-600,400);
			if( tempStar!=null )TranslateSkill.addListener(leftFlyStar, tempStar.x, tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int type, BaseTween<?> source ) {
					flyStarVE.removeElement(leftFlyStar);
				}
			});
			flyStarVE.add(leftFlyStar);
		}
	}

	private static void preLoadRes(){
		// Places the compressor 25 px above topBound and creates a fresh bomb effect. The Effect,
		// Combo and Coin built afterwards are not stored; only what their constructors do takes
		// effect.
		compressorCC=new Compressor();	//初始化压缩机对象
		CPY=topBound-25;
		compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		bombEffect = new Component( null );
		bombEffect.setTexture( HualeTexture.createAnimation("bomb", 0) );
		new Effect(0,0);
		new Combo();
		new Coin();
	}

	private static void clearBacketAndLid(){
		// Resets the three level arrays, then fades each bucket, bucket back and lid to alpha 0
		// over 2 s and hides it when its fade ends. Until then, paint still draws them while
		// canPaintBucket is true.
		initElasticObjArr = new int[5];
		initBucketsArr = new int[5];
		initLidsArr=new int[5];
		
		Tween.to(ScriptLib.backetGreen, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.backetGreen .setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetRed, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.backetRed .setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetPink, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.backetPink.setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetOrange, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.backetOrange .setValid(false);
			}
		});
		Tween.to(ScriptLib.backetBlue, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.backetBlue.setValid(false);	
			}
		});
		Tween.to(ScriptLib.greenBucketBack, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.greenBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.redBucketBack, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.redBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.pinkBucketBack, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.pinkBucketBack.setValid(false);	
			}
		});
		Tween.to(ScriptLib.orangeBucketBack, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.orangeBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.blueBucketBack, Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				ScriptLib.blueBucketBack .setValid(false);	
			}
		});
		
		Tween.to(ScriptLib.lid1 , Huale.TWEEN_MODE_ALPHA_1F, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {			
				ScriptLib. lid1.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid2 , Huale.TWEEN_MODE_ALPHA_1F, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {			
				ScriptLib. lid2.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid3 , Huale.TWEEN_MODE_ALPHA_1F, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {			
				ScriptLib. lid3.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid4 , Huale.TWEEN_MODE_ALPHA_1F, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {			
				ScriptLib. lid4.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid5 , Huale.TWEEN_MODE_ALPHA_1F, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {			
				ScriptLib. lid5.setValid(false);
			}
		});
	}

	public static void changeBubbles(){
		// Swaps the launcher and preview colours with an animation: two temporary bubbles cross
		// between the slots in 0.3 s while canPaintChange hides the preview. The colours change
		// only when cuChangeBall arrives, which also releases isChangeOver. Example: current 2 and
		// next 5 give launcher 5 and preview 2.
		BubbleManager.canPaintChange = false;
		// Centre of the preview slot at (10, 663).
		final int left=10+bubbleHoleWH/2;
		final int top=663+bubbleHoleWH/2;
		cuChangeBall = new Bubble( 0, 0, currentColor, null);
		cuChangeBall.setPosition(froLauncher.currentBubbleX, froLauncher.currentBubbleY);
		
		neChangeBall = new Bubble( 0, 0, nextColor, null);
		neChangeBall.setPosition(left,top);
		
		Tween.to(cuChangeBall, Huale.TWEEN_MODE_POSITION_2F, 0.3f).target(left,top).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				cuChangeBall = null;
				BubbleManager.canPaintChange = true;
				
				int tempColor=nextColor;
				nextColor=currentColor;
				currentColor=tempColor;
				
				froLauncher.changeColor(currentColor);
				nextBubble.changeColor(nextColor);
				
				isChangeOver = false;
			}
		});
		
		Tween.to(neChangeBall, Huale.TWEEN_MODE_POSITION_2F, 0.3f).target(froLauncher.currentBubbleX,froLauncher.currentBubbleY).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				neChangeBall=null;
			}
		});
	}

	//添加Sprite
	public static void addSprite( PuzzleBubble sprite )
	{
		// Removing first keeps a single entry and puts the bubble last, so it draws above the
		// others.
		sprites.removeElement(sprite);
		sprites.addElement(sprite);
	}

	//移除Sprite
	public static void removeSprite( PuzzleBubble sprite )
	{
		if( sprites.contains(sprite) ) sprites.removeElement(sprite);
	}

	//添加PoisonVE
	public static void addPoisonVE( PuzzleBubble sprite )
	{
		// Follows the same single-entry rule as addSprite.
		poisonVE.removeElement(sprite);
		poisonVE.addElement(sprite);
	}

	//移除PoisonVE
	public static void removePoisonVE( PuzzleBubble sprite )
	{
		if( poisonVE.contains(sprite) ) poisonVE.removeElement(sprite);
	}

	//置后
	public void spriteToBack( PuzzleBubble sprite )
	{
		// Index 0 is drawn first, under every other sprite.
		sprites.removeElement(sprite);
		sprites.insertElementAt(sprite, 0);
	}

	//至前
	public static void spriteToFront( PuzzleBubble sprite )
	{
		sprites.removeElement(sprite);
		sprites.addElement(sprite);
	}

	public static PuzzleBubble[][] getGrid() {
		// Returns the live array, not a copy, so writes through it change the board.
		return bubblePlay;
	}

	public static void addFallingBubble( PuzzleBubble sprite){
			// Counts toward fallCount, which raises the per-bubble fall score. addEndFallingBubble
			// adds a bubble without counting it.
			spriteToFront(sprite);
			falling.addElement(sprite);
			fallCount ++;
	}

	public static void addEndFallingBubble( PuzzleBubble sprite){
			spriteToFront(sprite);
			falling.addElement(sprite);
	}

	//删除凋落的泡泡
	public static void deleteFallingBubble( PuzzleBubble sprite ){
		
			// Scores, shows and removes a bubble that finished falling: a burst effect at its
			// centre, then points unless this is a bonus level, then removal from the draw and
			// falling lists into removeFalling.
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			fallBreakEffects.addElement(be);
			
			// Example: a fallCount of 23 gives fallTens 2 and 60 points for this bubble.
			if( showExtraLevelState == 0 ){
				int fallTens = fallCount/10;	//Times of cumulative drop bubble;
				showFallScore = (fallTens + 1) * 20; //every 10 dropped bubbles raise the score per bubble by 20
				score +=showFallScore;
				
				showGameScore(score,0);
				
				if (scoreFallEffects==null){
					scoreFallEffects=new Vector<ScoreNum>();
				}
				else{
					ScoreNum scoreFallNum=new ScoreNum(showFallScore, sprite.spriteArea.left+sprite.getBubbleFace().width * 0.5f, sprite.spriteArea.top+sprite.getBubbleFace().width * 0.5f);
					scoreFallNum.refresh(showFallScore, 0, 0);
					
					scoreFallNum.showFallScoreEffect();
					scoreFallEffects.addElement(scoreFallNum);
				}
			}
			removeSprite(sprite);
			falling.removeElement(sprite);
			removeFalling.add(sprite);
	} 

	//删除临时的凋落的泡泡
	public static void deleteTempFallingBubble( PuzzleBubble sprite,int backetId){
		
			// Adds a bucket bonus to the bubble's own tempFallScore, then adds that whole total to
			// score. Unlike deleteFallingBubble, it scores in bonus levels too.
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			fallBreakEffects.addElement(be);
			
			// Buckets 0 and 4 add 100, buckets 1 and 3 add 500, bucket 2 adds 1000, and any other
			// id adds nothing. Example: a tempFallScore of 20 landing in bucket 2 adds 1020 to
			// score.
			if(backetId == 0||backetId == 4){
				sprite.tempFallScore += 100*1;
			}else if(backetId == 1||backetId == 3){
				sprite.tempFallScore += 100*5;
			}else if(backetId == 2){ 
				sprite.tempFallScore += 100*10;
			}
		
			score +=sprite.tempFallScore;
			
			showGameScore(score,0);
			
			if (scoreFallEffects==null){
				scoreFallEffects=new Vector<ScoreNum>();
			}
			else{
				ScoreNum scoreFallNum=new ScoreNum(sprite.tempFallScore, sprite.spriteArea.left+sprite.getBubbleFace().width * 0.5f, sprite.spriteArea.top+sprite.getBubbleFace().width * 0.5f);
				scoreFallNum.refresh(sprite.tempFallScore, 0, 0);
				scoreFallNum.showFallScoreEffect();
				scoreFallEffects.addElement(scoreFallNum);
			}
			removeSprite(sprite);
			falling.removeElement(sprite);
			removeFalling.add(sprite);
	} 

	//添加跳动状态的泡泡球
	public static void addJumpingBubble( PuzzleBubble sprite){

		// Moves the bubble to the front, fades it to half alpha in 0.2 s and queues it for play to
		// burst. rollbackCount feeds the lift check in countScore.
		spriteToFront(sprite);
		
		jumping.addElement(sprite);
		
		Tween.to(sprite, Huale.TWEEN_MODE_ALPHA_1F, 0.2f).target(0.5f).start(Huale.tweenManager);
		
		jumpCount ++;
		
		rollbackCount++;
	}

	//添加跳动结束状态的泡泡球
	public static void addEndJumpingBubble( PuzzleBubble sprite){
		
		endJump.add(sprite);
	}

	public void countScore(){
		// Registers the lift timer only when at least 3 bubbles have jumped, the level is not
		// STOP, and the ID still holds its -4 sentinel. onTimesUp then lifts the grid 1 px per
		// tick for 40 ticks.
		if(rollbackCount>=3 && !gameType.equals("STOP")
			&& skipUpSomeLengthId == -4){
			skipUpSomeLengthId = TimerManager.addEventListener(this, 1, (byte) 2, 0, null);
		}
	}

	//删除跳动的泡泡
	public static void deleteJumpingBubble( PuzzleBubble sprite ){
		
			// Bursts one bubble: a burst effect, a sound chosen by material, points in normal
			// levels while levelCompleted is true, then removal from sprites and jumping.
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			breakEffects.addElement(be);
			
			if (sprite.getColor() == BubbleManager.TYPE_WOOD){
				GameSound.bubbleBurstWooden();
			}else if(sprite.getColor() == BubbleManager.TYPE_STONE){
				GameSound.bubbleBurstStone();
			}else{
				GameSound.bubbleBurstSound();
			}
			
			// The first three bubbles since clearJumpScore give 10 points each, then each gives
			// (showCount - 2) * 10. Example for five bubbles: 10 + 10 + 10 + 20 + 30 = 80.
			if( showExtraLevelState == 0 && levelCompleted){
					if (scoreEffects==null){
						scoreEffects=new Vector<ScoreNum>();
					}
					else{
						showCount++;
						int jumpScore=0;
						if (showCount <= 3){
							jumpScore += 10;
						}else {
							jumpScore += (showCount-2) * 10 ;
						}
						ScoreNum scoreNum=new ScoreNum(jumpScore, sprite.spriteArea.left+bubbleHoleWH/2, sprite.spriteArea.top+bubbleHoleWH/2);
						scoreNum.refresh(jumpScore, 0, 0);
						
						score +=jumpScore;
						scoreNum.showScoreEffect(scoreNum);
						scoreEffects.addElement(scoreNum);
					}
			}
			removeSprite(sprite);
			if (jumping.contains(sprite)) {
				jumping.removeElement(sprite);
				removeJumping.add(sprite);
			}

	}

	//删除跳动的临时泡泡
	public static void deleteTempJumpingBubble( PuzzleBubble sprite ){
		
			// Works like deleteJumpingBubble, but scores the bubble's own tempJumpScore, leaves
			// showCount alone and does not check levelCompleted.
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			breakEffects.addElement(be);
			
			if (sprite.getColor() == BubbleManager.TYPE_WOOD){
				GameSound.bubbleBurstWooden();
			}else if(sprite.getColor() == BubbleManager.TYPE_STONE){
				GameSound.bubbleBurstStone();
			}else{
				GameSound.bubbleBurstSound();
			}
			
			if( showExtraLevelState == 0 ){
					if (scoreEffects==null){
						scoreEffects=new Vector<ScoreNum>();
					}
					else{
						ScoreNum scoreNum=new ScoreNum(sprite.tempJumpScore, sprite.spriteArea.left+bubbleHoleWH/2, sprite.spriteArea.top+bubbleHoleWH/2);
						scoreNum.refresh(sprite.tempJumpScore, 0, 0);
						
						score +=sprite.tempJumpScore ;
						scoreNum.showScoreEffect(scoreNum);
						scoreEffects.addElement(scoreNum);
					}
			}
			removeSprite(sprite);
			if (jumping.contains(sprite)) {
				jumping.removeElement(sprite);
				removeJumping.add(sprite);
			}
	}

	public static void showGameScore(int score,int goods){
		// Writes score to the main label in every mode. BOSS and LIDS also show goods in the
		// second label, and DROPS shows BubbleManager.DROPS_COUNT there instead; every call in
		// this class passes 0 for goods.
		if(gameMode.equals("BOSS")){
			if(ScriptLib.gamepuzzleshoot != null && ScriptLib.gamepuzzleshoot.texture != null) {
				((TextTexture)ScriptLib.gamepuzzleshoot.texture).setText(String.valueOf(score));
			}
			if(ScriptLib.anothershoot != null && ScriptLib.anothershoot.texture != null) {
				((TextTexture)ScriptLib.anothershoot.texture).setText(String.valueOf(goods));
			}
		}else if(gameMode.equals("LIDS") ){
			if(ScriptLib.gamepuzzleshoot != null && ScriptLib.gamepuzzleshoot.texture != null) {
				((TextTexture)ScriptLib.gamepuzzleshoot.texture).setText(String.valueOf(score));
			}
			
			if(ScriptLib.anothershoot != null && ScriptLib.anothershoot.texture != null) {
				((TextTexture)ScriptLib.anothershoot.texture).setText(String.valueOf(goods));
			}
		}else if(gameMode.equals("DROPS")){
			if(ScriptLib.gamepuzzleshoot != null && ScriptLib.gamepuzzleshoot.texture != null) {
				((TextTexture)ScriptLib.gamepuzzleshoot.texture).setText(String.valueOf(score));
			}
			
			if(ScriptLib.anothershoot != null && ScriptLib.anothershoot.texture != null) {
				((TextTexture)ScriptLib.anothershoot.texture).setText(String.valueOf(BubbleManager.DROPS_COUNT));
			}
		}else{
			if(ScriptLib.gamepuzzleshoot != null && ScriptLib.gamepuzzleshoot.texture != null) {
				((TextTexture)ScriptLib.gamepuzzleshoot.texture).setText(String.valueOf(score));
			}
		}
	}

	public void checkBubblesPosition(){
		// Finds the largest top among the grid bubbles, which belongs to the lowest bubble, and
		// measures it against y 400. Example: a lowest top of 470 leaves maxTop 70, so
		// bubblesShowInLimit raises the grid 5 px per frame for 14 frames. A lowest top of 300
		// gives -100 and starts the down scroll instead.
		int column = bubblePlay.length;
		int row = bubblePlay[0].length;
		
		maxTop =0;
		for(int i=0;i<column;i++){
			for(int j=0;j<row;j++){
				PuzzleBubble bubble = bubblePlay[i][j];
				if(bubble != null){
					if(bubble.spriteArea.top >= maxTop){
						maxTop = bubble.spriteArea.top;
					}
				}
			}
		}
		
		if(maxTop-400.0>=0){
			maxTop -= 400.0;
			gameRunning = true;
			isBubblesRiseLimit = true;
			isSendBubblesDown = false;
		}else{
			maxTop -= 400.0;
			isBubblesRiseLimit = false;
			isSendBubblesDown = true;
		}
	}

	private void sendBubblesDown() {
		// Scrolls a STOP level's grid down 2 px per call until the compressor reaches y 50. The
		// first bubble whose top is at 400 or more, or any bubble once CPY reaches 48, plays the
		// start tips once and clears the scroll flags. Every bubble still moves in this call.
		if (CPY >= 50) {
			return;
		}
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					if (temp.spriteArea.top >= 400 || CPY >= 48) {
						// 首次显示提示文字
						if (isSendBubblesDown && showBubbleState == 1) {
							// Intro chain: tipBegin slides in, gameStartTip drops to the centre
							// over 2 s, tipBegin leaves, and gameStartTip rises off-screen. Only
							// then does the game start, and tweenNewbieDog enables touch, at once
							// on levels without a tutorial.
							if (gameStartTip != null) {
								if (tipBegin != null) {
									Tween.to(tipBegin, Huale.TWEEN_MODE_POSITION_2F, 1).target(
											HualeConfig.CONF_SCREEN_WIDTH / 6,
											HualeConfig.CONF_SCREEN_HEIGHT / 2)
											.start(Huale.tweenManager)
											.ease(Elastic.INOUT);
								}
								Tween.to(gameStartTip, Huale.TWEEN_MODE_POSITION_2F, 2)
										.target(
												HualeConfig.CONF_SCREEN_WIDTH / 2,
												HualeConfig.CONF_SCREEN_HEIGHT / 2)
										.start(Huale.tweenManager)
										.ease(Elastic.INOUT)
										.setCallback(new TweenCallback() {
											@Override
											public void onEvent(int type,
													BaseTween<?> source) {
												Tween.to(tipBegin, Huale.TWEEN_MODE_POSITION_2F, 0.5F)
														.target(
																-HualeConfig.CONF_SCREEN_WIDTH / 2,
																HualeConfig.CONF_SCREEN_HEIGHT / 2)
														.start(Huale.tweenManager)
														.setCallback(
																new TweenCallback() {

																	@Override
																	public void onEvent(
																			int type,
																			BaseTween<?> source) {
																		Tween.to(
																				gameStartTip,
																				Huale.TWEEN_MODE_POSITION_2F,
																				1.5f)
																				.ease(Back.INOUT)
																				.target(
																						HualeConfig.CONF_SCREEN_WIDTH / 2,
																						-HualeConfig.CONF_SCREEN_HEIGHT)
																				.start(Huale.tweenManager)
																				.setCallback(
																						new TweenCallback() {

																							@Override
																							public void onEvent(
																									int type,
																									BaseTween<?> source) {
																								gameRunning = true;
																								tweenNewbieDog();
																								countDropsBubble();
																								if (showExtraLevelState == 0) {
																									canPaintBucket = true;
																								} else {
																									canPaintBucket = false;
																								}
																							}
																						});
																	}
																});
											}
										});
							}
						}
						// Cleared inside the loop, so the tips start only once and paint stops
						// calling this after the current pass.
						isSendBubblesDown = false;
						showBubbleState = 0;
					}
					temp.moveDown();
				}
			}
		}
		// Each call adds 2 to CPY and moveDown. The early return at the top stops later calls once
		// CPY is 50 or more.
		if (CPY < 50) {
			moveDown += 2;
			CPY += 2;
			if (compressorCC != null) {
				compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
			}
		} else {
			CPY = 50;
		}
	}

	public void bubblesShowInLimit() {
		// Runs each frame while isBubblesRiseLimit is set. It calls allMove on every bubble and
		// lowers CPY and moveDown by 5, until fewer than 5 px of maxTop remain.
		if (maxTop < 5) {
			isBubblesRiseLimit = false;
			return;
		}
		maxTop -= 5;

		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleRow; i++) {
			for (int j = 0; j < bubbleLine; j++) {
				PuzzleBubble temp = bubblePlay[i][j];
				if (temp != null) {
					temp.allMove();
					showBubbleState = 2;
				}
			}
		}

		moveDown -= 5;
		CPY -= 5;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
	}

	public void bubblesShow() {
		// Runs each frame while isBubblesShow is set, calling allMove on every bubble. The first
		// bubble whose top reaches topBound ends the rise: a normal STOP level hands over to the
		// down scroll, any other level plays the start tips directly, and isBubblesShow is cleared
		// so this happens once.
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleRow; i++) {
			for (int j = 0; j < bubbleLine; j++) {
				PuzzleBubble temp = bubblePlay[i][j];
				if (temp != null) {
					temp.allMove();
					if (temp.spriteArea.top <= topBound) {
						Log.e("tag", "上升以后！！！！");
						if (isBubblesShow) {
							if (gameType.equals("STOP") && showExtraLevelState == 0) {
								isSendBubblesDown = true;
								showBubbleState = 1;
							} else {
								if (gameStartTip != null) {
									if (tipBegin != null) {
										Tween.to(tipBegin, Huale.TWEEN_MODE_POSITION_2F, 1).target(
												HualeConfig.CONF_SCREEN_WIDTH / 6,
												HualeConfig.CONF_SCREEN_HEIGHT / 2)
												.start(Huale.tweenManager).ease(Elastic.INOUT);
									}
									Tween.to(gameStartTip, Huale.TWEEN_MODE_POSITION_2F, 2).target(
											HualeConfig.CONF_SCREEN_WIDTH / 2,
											HualeConfig.CONF_SCREEN_HEIGHT / 2)
											.start(Huale.tweenManager).ease(Elastic.INOUT)
											.setCallback(new TweenCallback() {
												@Override
												public void onEvent(int type, BaseTween<?> source) {
													Tween.to(tipBegin, Huale.TWEEN_MODE_POSITION_2F, 0.5F)
															.target(-HualeConfig.CONF_SCREEN_WIDTH / 2,
																	HualeConfig.CONF_SCREEN_HEIGHT / 2)
															.start(Huale.tweenManager)
															.setCallback(new TweenCallback() {

																@Override
																public void onEvent(int type, BaseTween<?> source) {
																	Tween.to(gameStartTip, Huale.TWEEN_MODE_POSITION_2F, 1.5f)
																			.ease(Back.INOUT)
																			.target(HualeConfig.CONF_SCREEN_WIDTH / 2,
																					-HualeConfig.CONF_SCREEN_HEIGHT)
																			.start(Huale.tweenManager)
																			.setCallback(new TweenCallback() {

																				// Unlike the STOP chain, this one enables touch
																				// itself and turns on the down scroll, so the grid
																				// keeps creeping after the tips.
																				@Override
																				public void onEvent(int type, BaseTween<?> source) {
																					gameRunning = true;
																					canTouchBtn = true;
																					isSendBubblesDown = true;
																					showBubbleState = 1;
																					countDropsBubble();
																					if (showExtraLevelState == 0) {
																						canPaintBucket = true;
																					} else {
																						canPaintBucket = false;
																					}
																				}
																			});
																}
															});
												}
											});
								}
							}
						}
						isBubblesShow = false;
					}
				}
			}
		}
	}

	public static void sendBubblesUp() {
		// Moves every bubble up with moveUp and raises the compressor and moveDown by 120. The
		// boundary choice is rewritten for each bubble, so the last one visited, at the highest
		// row and column index, decides it.
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					temp.moveUp();
					if (!gameType.equals("STOP")) {
						if (temp.spriteArea.top >= 500) {
							boundary2.setValid(true);
							boundary.setValid(false);
						} else {
							boundary2.setValid(false);
							boundary.setValid(true);
						}
					}
				}
			}
		}
		CPY -= 120;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
		moveDown -= 120;
	}

	private void sendBubblesDownAlong() {
		// Creeps the grid down 1 px per step in non-STOP and bonus levels. While the game runs,
		// the last bubble visited picks the boundary and the step gap: a top under 400 steps every
		// frame, and 400 or more steps every fourth frame. A bubble within 20 px of
		// BubbleManager.boundaryPositionCount ends a bonus level as a success, or opens remedy in
		// a normal one.
		int bubbleRow = bubblePlay.length;
		int bubbleLine = bubblePlay[0].length;
		for (int i = 0; i < bubbleLine; i++) {
			for (int j = 0; j < bubbleRow; j++) {
				PuzzleBubble temp = bubblePlay[j][i];
				if (temp != null) {
					temp.moveAlongDown();
					if (gameRunning) {
						showBubbleState = 0;
						if (temp.spriteArea.top >= 500) {
							boundary.setValid(false);
							boundary2.setValid(true);
						} else {
							boundary.setValid(true);
							boundary2.setValid(false);
						}
						if (temp.spriteArea.top >= BubbleManager.boundaryPositionCount - 20) {
							if (showExtraLevelState == 1) {
								if (ScriptLib.platformlabel != null) {
									((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte) 4,(short)7);
								}
								Tween.to(ScriptLib.coinbg, Huale.TWEEN_MODE_POSITION_2F, 0.5F)
										.target(ScriptLib.coinbg.x + 500, ScriptLib.coinbg.y).start(Huale.tweenManager);
								Tween.to(ScriptLib.platformlabel, Huale.TWEEN_MODE_POSITION_2F, 1)
										.target(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y + 400).start(Huale.tweenManager);
								gameRunning = false;
								compressorCC = null;
								isSendBubblesDown = false;
								isBubblesRiseLimit = false;
								isBubblesShow = false;
								sprites.clear();
								levelCompleted = true;
								gameSuccess();
								// break leaves only the column loop, so later rows are still moved
								// in this call.
								break;
							} else {
								levelCompleted = false;
								gameRemedy();
								TimerManager.pause(FrozenTimerId);
								break;
							}
						} else if (temp.spriteArea.top < 400) {
							isSendBubblesDown = true;
							sendBubblesDownCount = 0;
							sendCount = -1;
						} else if (temp.spriteArea.top >= 400) {
							isSendBubblesDown = true;
							sendBubblesDownCount = 0;
							sendCount = 3;
						}
					}
				}
			}
		}
		// Runs after a success too. The compressor may already be null by then, hence the check.
		moveDown += 1;
		CPY += 1;
		if (compressorCC != null) {
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		}
	}

	public static void gameFailed() {
		// When tipGameEnd exists, both boundaries are hidden and the tip slides to the centre in
		// 0.5 s before FailedForm opens. Without it, the form opens at once.
		if (tipGameEnd != null) {
			boundary.setValid(false);
			boundary2.setValid(false);
			Tween.to(tipGameEnd, Huale.TWEEN_MODE_POSITION_2F, 0.5F).target(
					HualeConfig.CONF_SCREEN_WIDTH / 2,
					HualeConfig.CONF_SCREEN_HEIGHT / 2)
					.start(Huale.tweenManager)
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							UIManager.openForm("FailedForm", "failed");
						}
					});
		} else {
			UIManager.openForm("FailedForm", "failed");
		}
	}

	public static void gameRemedy() {
		UIManager.openForm(null, "remedy");
	}

	public static void gameSuccess() {
		// From puzzle level 42 on, the endgame form opens instead of SuccessForm.
		if (ScriptLib.puzzlelevel >= 42) {
			UIManager.openForm(null, "endgame");
		} else {
			UIManager.openForm("SuccessForm", "success");
		}
	}

	public void play() {
		// Per-frame game logic, called first in paint. It aims the launcher, fires a tapped shot,
		// settles a shot once fixed() is true, bursts one jumping bubble, and checks boss and star
		// progress. shootSpaceCount grows every frame, whether or not the game is running.
		shootSpaceCount++;
		if (gameRunning) {
			// 计算发射角度
			if (froLauncher != null) {
				// Aim in degrees from the launcher centre; the launcher coordinates are divided by
				// the scale so they match touch units. Example: centre (240, 700), scale 1 and
				// touch (340, 600) give atan2(100, 100) = 45 degrees and angle1 = 3*pi/4.
				angle = Math
						.atan2(
								mTouchX
										- (froLauncher.x + froLauncher.width / 2)
										/ Huale.scalex,
								(froLauncher.y + froLauncher.height / 2)
										/ Huale.scaley - mTouchY)
						* 180 / Math.PI;
				angle1 = Math.PI
						- Math
								.atan2(
										(froLauncher.y + froLauncher.height / 2)
												/ Huale.scaley - mTouchY,
										mTouchX
												- (froLauncher.x + froLauncher.width / 2)
												/ Huale.scalex);
			} else {
				angle = 0;
			}

			// The tap is consumed here even when the shot is refused because a shot is still
			// flying or fewer than 21 frames have passed.
			if (mTouchFire) {

				mTouchFire = false;
				// 新增泡泡条件控制
				if (movingBubble == null && shootSpaceCount > 20) {
					shootSpaceCount = 0;
					BubbleManager.canPaintCurrentBubble = false;
					BubbleManager.canPaintNextBubble = false;

					// direction maps angle1 from 0..pi onto 0..bubbleHoleWH. Example: angle1
					// 3*pi/4 with width 40 gives 30, and a touch straight above the launcher gives
					// 20. Values under 1 become 1.
					double direction = ((Math.PI - Math.atan2((froLauncher.y + froLauncher.height / 2)
							/ Huale.scaley - mTouchY, mTouchX
							- (froLauncher.x + froLauncher.width / 2)
							/ Huale.scalex))
							* bubbleHoleWH / Math.PI);

					if (direction < 1) {
						direction = 1;
					}
					int left = froLauncher.currentBubbleX;
					int top = froLauncher.currentBubbleY;
					int right = left + bubbleHoleWH;
					int bottom = top + bubbleHoleWH;
					movingBubble = new PuzzleBubble(new Rect(left, top, right,
							bottom), direction, currentColor, bubbleManager,
							this);
					// 把此泡泡放到列表中
					addSprite(movingBubble);
					// 泡泡切换动画
					currentColor = nextColor;
					if (froLauncher != null) {
						froLauncher.changeColor(currentColor);
					}

					currentBubbleSkip(currentColor);
					// 获得下一个泡泡
					if (showExtraLevelState == 0) {
						// Normal levels choose the next colour as follows. Before five fixed
						// entries are used, bubbleOrderArr entries are served while they are not
						// -1. After that, a bought small-ball prop is served when limitShoot hits
						// its trigger (30 colour, 35 iron, 40 bomb, 45 detoxicate), considering
						// only the first prop with a rate set; without any prop the colour is
						// random. Bonus levels feed bubbleCoinId.
						if (bubbleOrderIndex >= 5) {
							if (BubbleManager.smallColorRate > 0) {
								if (limitShoot == 30 && BubbleManager.smallColorCount <= 0) {
									BubbleManager.smallColorCount++;
									nextColor = BubbleManager.TYPE_COLOUR;
								}
							} else if (BubbleManager.smallIronRate > 0) {
								if (limitShoot == 35 && BubbleManager.smallIronCount <= 0) {
									BubbleManager.smallIronCount++;
									nextColor = BubbleManager.TYPE_IRON;
								}
								//生化炸弹
							} else if (BubbleManager.smallBombRate > 0) {
								if (limitShoot == 40 && BubbleManager.smallBombCount <= 0) {
									BubbleManager.smallBombCount++;
									nextColor = BubbleManager.TYPE_BOMB;
								}
								//解毒
							} else if (BubbleManager.smallDetoxicateRate > 0) {
								if (limitShoot == 45 && BubbleManager.smallDetoxicateCount <= 0) {
									BubbleManager.smallDetoxicateCount++;
									nextColor = BubbleManager.TYPE_DETOXICATE;
								}
							} else {
								nextColor = bubbleManager
								               .nextBubbleIndex(random);
							}
						} else if (bubbleOrderArr[bubbleOrderIndex] > -1) {
							bubbleOrderIndex++;
							nextColor = bubbleOrderArr[bubbleOrderIndex];
						} else {
							nextColor = bubbleManager.nextBubbleIndex(random);
						}
					} else {
						nextColor = bubbleCoinId;
					}
					// Any negative colour left over from the order array falls back to a random
					// one.
					nextColor = nextColor < 0 ? bubbleManager
							.nextBubbleIndex(random) : nextColor;

					nextBubbleReduce(nextColor);

					nextBubble.changeColor(nextColor);
					// 音效 cannonshoot
					GameSound.cannonShootSound();
				}
			}

			// 设置玩家的角度
			if (froLauncher != null) {
				froLauncher.resetAngle((float) angle, angle1);
			}
		}

		if (jumping.size() > 0) {
			deleteJumpingBubble(jumping.firstElement());
		}

		// Settles the shot once fixed() is true. importBubbleCount and bossCount are recomputed or
		// forced to 1 depending on the mode, so the win test below checks bosses in BOSS,
		// important bubbles in LIDS and the default modes, and an empty grid in every mode except
		// BOSS.
		if (movingBubble != null && movingBubble.fixed()) {
			if (gameMode.equals("BOSS") && showExtraLevelState == 0) {
				importBubbleCount = 1;
				countBossBubble();
			} else if (gameMode.equals("DROPS")) {
				countDropsBubble();
				importBubbleCount = 1;
				BubbleManager.bossCount = 1;
			} else if (gameMode.equals("LIDS")) {
				BubbleManager.bossCount = 1;
				countImportBubble();
			} else {
				BubbleManager.bossCount = 1;
				countImportBubble();
			}
			
			Log.e("tag", "    importBubbleCount  重要球数量  :  " + importBubbleCount);
			if ((bubbleManager.countBubbles() <= 0 && !gameMode.equals("BOSS"))
				|| importBubbleCount <= 0//重要球消除
				|| BubbleManager.bossCount <= 0) {//最后一个球消除
				// Win: remaining bubbles are set to jump, the shoot-remaining timer spends the
				// leftover shots through playEnd, and FrozenTimerId waits for falling and jumping
				// to empty before deciding the result.
				isAllBubblesFall = true;
				gameRunning = false;
				boundary.setValid(false);
				boundary2.setValid(false);
				compressorCC = null;
				if (shootRemainingBubbleId == -6) {
					shootRemainingBubbleId = TimerManager.addEventListener(this,
							100, (byte) 2, 0, null);
				}
				if (FrozenTimerId == -1)
					FrozenTimerId = TimerManager.addEventListener(this, 1000,
							(byte) 2, 0, null);
				movingBubble = null;
			} else {
				if (showExtraLevelState == 0) {

                   // STOP levels measure the grid again after each shot, to choose between raising
                   // and lowering it.
                   if(gameType.equals("STOP")){
                	   checkBubblesPosition();
                   }

					shootOfBubbles++;
					// addScore is the gain since the previous landed shot, and tempScore catches
					// up to the current score.
					addScore = score - tempScore;

					tempScore = score;

					limitShoot--;
					// Out of shots: the remedy form opens and gameRunning stops. In BOSS levels
					// this happens only if pball is null or still has hpcount above zero.
					if (limitShoot <= 0) {
                        
                        if (gameMode.equals("BOSS")) {
							if (pball != null) {
								if (pball.hpcount > 0) {
									gameRemedy();
									TimerManager.pause(FrozenTimerId);
									gameRunning = false;

									canTouchBtn = false;
								}
							} else {
								gameRemedy();
								TimerManager.pause(FrozenTimerId);
								gameRunning = false;

								canTouchBtn = false;
							}
						} else {
							gameRemedy();
							TimerManager.pause(FrozenTimerId);
							gameRunning = false;
							canTouchBtn = false;
						}
						if (ScriptLib.gamepuzzlimitshoot != null) {
							((TextTexture) ScriptLib.gamepuzzlimitshoot.texture)
									.setText(String.valueOf(0));
						}
					} else {
						
						// At most one hint per level, tried when the remaining shots reach a
						// multiple of 5. propSlots counts prop slots with a non-negative count. Only
						// indexes 0..2 pick an icon.
						if (limitShoot % 5 == 0 && !isHintLabel) {
							isHintLabel = true;
							int propSlots = 0;
							for (int i = 0; i < ScriptLib.gamePropArr.length; i++) {
								if (ScriptLib.gamePropArr[i][1] >= 0) {
									propSlots++;
								}
							}
							if (propSlots > 0) {
								// Picks one of the counted slots at random, from 0 to propSlots -
								// 1. Only 0, 1 and 2 build an icon, each from that slot's prop id.
								tempHintCount = (int) (Math.random() * propSlots);
								if (tempHintCount == 0) {
									ScriptLib.hintitemPaint = new Component(
											null);
									if (ScriptLib.gamePropArr[0][0] == 3) {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls", 47));
									} else {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls",
																ScriptLib.gamePropArr[0][0] + 7));
									}
								} else if (tempHintCount == 1) {
									ScriptLib.hintitemPaint = new Component(
											null);
									if (ScriptLib.gamePropArr[1][0] == 3) {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls", 47));
									} else {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls",
																ScriptLib.gamePropArr[1][0] + 7));
									}
								} else if (tempHintCount == 2) {
									ScriptLib.hintitemPaint = new Component(
											null);
									if (ScriptLib.gamePropArr[2][0] == 3) {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls", 47));
									} else {
										ScriptLib.hintitemPaint
												.setTexture(HualeTexture
														.createAnimation(
																"balls",
																ScriptLib.gamePropArr[2][0] + 7));
									}
								}
								Log.e("2222222222222222222222", " tempHintCount ==  "
										+ tempHintCount);
								Tween.to(ScriptLib.hintitemPaint, Huale.TWEEN_MODE_POSITION_2F, 0.5f)
										.target(
												ScriptLib.hintitemPaint.x - 200,
												ScriptLib.hintitemPaint.y)
										.start(Huale.tweenManager);
							}
						}
						
						if (ScriptLib.gamepuzzlimitshoot != null) {
							((TextTexture) ScriptLib.gamepuzzlimitshoot.texture)
									.setText(String.valueOf(limitShoot));
						}
					}

					// Example: 50 bubbles at the start and 20 left give (50 - 20) * 100 / 50 = 60
					// percent. More bubbles than at the start give 0, and the result is capped at
					// 100.
					if (currentLevelBubbles <= bubbleManager.countBubbles()) {
						ScriptLib.puzzlepercent = 0;
					} else {
						ScriptLib.puzzlepercent = (currentLevelBubbles - bubbleManager
								.countBubbles())
								* 100 / currentLevelBubbles;
					}

					ScriptLib.puzzlepercent = ScriptLib.puzzlepercent >= 100 ? 100
							: ScriptLib.puzzlepercent;
				} else {// 额外关卡模式
					// Bonus levels: each shot lowers limitShoot and sets the platform label frame
					// to 7 - limitShoot, so with 7 shots the frame steps from 1 to 7. At 0 the
					// level ends, and FrozenTimerId is restarted to close it.
					limitShoot--;
					if (ScriptLib.platformlabel != null) {
						((AnimationTexture) ScriptLib.platformlabel.texture)
								.setPlayMode((byte) 4, (short) (7 - limitShoot));
					}
					limitShoot = limitShoot < 0 ? 0 : limitShoot;

					if (ScriptLib.gamepuzzlimitshoot != null) {
						((TextTexture) ScriptLib.gamepuzzlimitshoot.texture)
								.setText(String.valueOf(limitShoot));
					}

					if (limitShoot <= 0) {
						gameOverShowEffect();
						sprites.clear();
						gameRunning = false;
						boundary.setValid(false);
						boundary2.setValid(false);
						compressorCC = null;

						if (ScriptLib.gamepuzzlimitshoot != null) {
							((TextTexture) ScriptLib.gamepuzzlimitshoot.texture)
									.setText(String.valueOf(0));
						}
						if (FrozenTimerId != -1) {
							TimerManager.stop(FrozenTimerId);
							FrozenTimerId = -1;
						}
						FrozenTimerId = TimerManager.addEventListener(this,
								1000, (byte) 2, 0, null);
					}
				}
			
			
				showGameScore(score, 0);
				countScore();
				// The landed shot goes to removeMovingBubbles and the slot is freed; this is what
				// lets the next tap fire.
				synchronized (movingBubble) {
					removeMovingBubbles.add(movingBubble);
					movingBubble = null;
				}

				if (gameRunning) {
					// Ordinary colours that no longer exist on the board are replaced with random
					// ones. Bomb, colour, detoxicate and iron balls stay as they are.
					if (currentColor != BubbleManager.TYPE_BOMB && currentColor != BubbleManager.TYPE_COLOUR && currentColor != BubbleManager.TYPE_DETOXICATE && currentColor != BubbleManager.TYPE_IRON && !bubbleManager.hasColor(currentColor)) {
						currentColor = bubbleManager.nextBubbleIndex(random);
						froLauncher.changeColor(currentColor);
					}
					if (nextColor != BubbleManager.TYPE_BOMB && nextColor != BubbleManager.TYPE_COLOUR && nextColor != BubbleManager.TYPE_DETOXICATE && nextColor != BubbleManager.TYPE_IRON && !bubbleManager.hasColor(nextColor)) {
						nextColor = bubbleManager.nextBubbleIndex(random);
						nextBubble.changeColor(nextColor);
					}
				}
			}
		}

		showGameScore(score, 0);
		// Win path: every remaining bubble is queued to jump here, and one bursts per frame from
		// then on.
		if (isAllBubblesFall) {// 消除剩余泡泡
			isAllBubblesFall = false;
			int column = bubblePlay.length;
			int row = bubblePlay[0].length;
			for (int colIndex = 0; colIndex < column; colIndex++) {
				for (int rowIndex = 0; rowIndex < row; rowIndex++) {
					if (bubblePlay[colIndex][rowIndex] == null) {
						continue;
					}
					addJumpingBubble(bubblePlay[colIndex][rowIndex]);
				}
			}
		}

		// BOSS levels also count bosses again on every running frame, so a boss removed outside a
		// shot still ends the level.
		if (gameRunning && gameMode.equals("BOSS") && showExtraLevelState == 0) {
			countBossBubble();
			if (BubbleManager.bossCount <= 0) {
				gameRunning = false;
				sprites.clear();
				boundary.setValid(false);
				boundary2.setValid(false);
				compressorCC = null;
				if (shootRemainingBubbleId == -6) {
					shootRemainingBubbleId = TimerManager.addEventListener(this,
							100, (byte) 2, 0, null);
				}
				if (FrozenTimerId == -1)
					FrozenTimerId = TimerManager.addEventListener(this, 100,
							(byte) 2, 0, null);
			}
		}

		if (gameMode.equals("DROPS")) {

		}
		// Each star fires once and in order, at most one per frame. Example: if one shot lifts
		// score past both thresholds 0 and 1, s1 flies this frame and s2 the next.
		if (showExtraLevelState == 0) {
			if (score >= starLevelScoreArr[0] && flyStarState == 0) {
				flyStarState = 1;
				flyStarToTop("s1");
				starLabel = "s1";
				progressWidth = 0;
			} else if (score >= starLevelScoreArr[1] && flyStarState == 1) {
				flyStarState = 2;
				flyStarToTop("s2");
				starLabel = "s2";
				progressWidth = 0;
			} else if (score >= starLevelScoreArr[2] && flyStarState == 2) {
				flyStarState = 3;
				flyStarToTop("s3");
				starLabel = "s3";
				progressWidth = 0;
			}

			updateProgress(score, starLabel);
		}
	}

	public void playEnd() {
		// After a win, each timer tick raises mTimerTouchFire, and this fires one leftover shot at
		// the fixed point (80, 140) with a random next colour from 0 to 5. Only one end shot flies
		// at a time: paint steps it, and this clears it once isEndBubble is set.
		if (mTimerTouchFire) {
			mTimerTouchFire = false;
			if(movingEndBubble == null){
				BubbleManager.canPaintCurrentBubble = false;
				BubbleManager.canPaintNextBubble = false;

				float mtouchx = 80,mtouchy = 140;
				// 计算发射角度
				if (froLauncher != null) {
					angle = Math
							.atan2(
									mtouchx
											- (froLauncher.x + froLauncher.width / 2)
											/ Huale.scalex,
									(froLauncher.y + froLauncher.height / 2)
											/ Huale.scaley - mtouchy)
							* 180 / Math.PI;
					angle1 = Math.PI
							- Math
									.atan2(
											(froLauncher.y + froLauncher.height / 2)
													/ Huale.scaley - mtouchy,
											mtouchx
													- (froLauncher.x + froLauncher.width / 2)
													/ Huale.scalex);
				} else {
					angle = 0;
					angle1 = 0;
				}
				double direction = ((Math.PI - Math.atan2((froLauncher.y + froLauncher.height / 2) / Huale.scaley - mtouchy, mtouchx
								- (froLauncher.x + froLauncher.width / 2)
								/ Huale.scalex))
								* bubbleHoleWH / Math.PI);

				if (direction < 1) {
					direction = 1;
				}
				int left = froLauncher.currentBubbleX;
				int top = froLauncher.currentBubbleY;
				int right = left + bubbleHoleWH;
				int bottom = top + bubbleHoleWH;
				movingEndBubble = new PuzzleBubble(new Rect(left, top, right, bottom), direction, currentColor, bubbleManager, this);
				// 把此泡泡放到列表中
				addSprite(movingEndBubble);
				// 泡泡切换动画
				currentColor = nextColor;
				if (froLauncher != null) {
					froLauncher.changeColor(currentColor);
				}

				currentBubbleSkip(currentColor);
				
				nextColor =(int)(Math.random() * 6);
				nextBubbleReduce(nextColor);
				
				if(nextBubble != null){
					nextBubble.changeColor(nextColor);
				}
				// 音效 cannonshoot
				GameSound.cannonShootSound();
			}
			
		}
		
		// 设置玩家的角度
		if (froLauncher != null) {
			froLauncher.resetAngle((float) angle, angle1);
		}
		
		
		if(movingEndBubble != null && movingEndBubble.isEndBubble){
			movingEndBubble = null;
		}
	}

	private void gameOverShowEffect() {

	}

	// 根据得分储存游戏数据
	private void gameCompleteSaveData() {
		// Saves the result of a won normal level to levelStateArr and queues the floating stars
		// for SelectForm. The star count is 1, 2 or 3 depending on the thresholds, otherwise 0.
		SelectForm.isComeFromComplete = true;
		LocalDB.setBoolean("isComeFromComplete",SelectForm.isComeFromComplete);
		LocalDB.serialize();
		Player.updatePuzzleLevel();
		if (LocalDB.isExist("levelStateArr")) {
			SelectForm.levelStateArr = (int[][]) LocalDB.get("levelStateArr");
		}

		// Example: thresholds 1000, 2000 and 3000 with a score of 2500 give 2 stars.
		int tempint = 0;// 获取星星个数
		if (score >= starLevelScoreArr[0] && score < starLevelScoreArr[1]) {
			tempint = 1;
		} else if (score >= starLevelScoreArr[1] && score < starLevelScoreArr[2]) {
			tempint = 2;
		} else if (score >= starLevelScoreArr[2]) {
			tempint = 3;
		}

		int starScore = 0;// 漂浮星星个数

		// A level with no stored stars yet earns 3 extra floating stars.
		if (SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] <= 0) {
			starScore = 3;
		}
		Log.e("tag", "    tempint   存储评星数 ===  " + tempint);
		// Compared before the best score is overwritten below.
		if (SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE] < score) {
			isNewScore = true;
		} else {
			isNewScore = false;
		}

		SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] = SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] < tempint ? tempint
				: SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR];

		SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_SCORE] = score;// 保存当次得分

		SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE] = SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE] < score ? score
				: SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE];

		// The button state is the updated star count plus 2, so it reflects the best result rather
		// than this run.
		SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE] = SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] + 2;

		// Row puzzlelevel is the next level, because rows are 0-based, so levelStateArr needs one
		// row past the current level.
		SelectForm.levelStateArr[ScriptLib.puzzlelevel][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK] = 1;
		// Uses integer divisions. Example: level 12, score 25000 and 2 stars give 1 + 2 + 2 = 5
		// for SelectForm.starScore and ceil(5 / 10.0) = 1 floating star, plus 3 on a first clear.
		SelectForm.starScore = ScriptLib.puzzlelevel / 10 + score / 10000
				+ tempint;
		starScore += (int) Math
				.ceil((ScriptLib.puzzlelevel / 10 + score / 10000 + tempint) / 10.0f);
		Log.e("tag", "============== SelectForm.starScore =  " + SelectForm.starScore);
		Log.e("tag", "============== starScore =  " + starScore);
		for (int i = 0; i < starScore; i++) {
			SelectForm.lotStarArr.add(new LotStar(0, 0));
		}
		shootOfBubbles++;
		showGameScore(score, 0);
		LocalDB.set("levelStateArr", SelectForm.levelStateArr);
		LocalDB.serialize();
	}

	private void currentBubbleSkip(int color) {
		// Animates the preview bubble to the launcher: 0.2 s to (100, 580), then 0.2 s to the
		// launcher slot. canPaintCurrentBubble, which was turned off when the shot fired, comes
		// back on only at the end.
		int left = 10 + bubbleHoleWH / 2;
		int top = 663 + bubbleHoleWH / 2;
		skipBall = new Bubble(left, top, color, null);
		Tween.to(skipBall, Huale.TWEEN_MODE_POSITION_2F, 0.2f).target(100,580).start(
				Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(skipBall, Huale.TWEEN_MODE_POSITION_2F, 0.2f).target(
						froLauncher.currentBubbleX,
						froLauncher.currentBubbleY).start(Huale.tweenManager)
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								skipBall = null;
								BubbleManager.canPaintCurrentBubble = true;
							}
						});
			}
		});
	}

    // slides the next bubble into its hole, then lets BubbleManager paint it
    private void nextBubbleReduce(int color) {
        int nextBubbleX = 10 + bubbleHoleWH / 2;
        int nextBubbleY = 663 + bubbleHoleWH / 2;
        nextBall = new Bubble(0, 0, color, null);
        // Starts 50 px left of and 35 px above the slot and slides in over 0.5 s. The preview
        // stays hidden until then.
        nextBall.setPosition(nextBubbleX - 50, nextBubbleY - 35);
        Tween tween = Tween.to(nextBall, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(nextBubbleX, nextBubbleY);
        tween.start(Huale.tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                nextBall = null;
                BubbleManager.canPaintNextBubble = true;
            }
        });
    }

    public static void setProgress() {
        // Scales the 190 px bar to the three-star score. Example: a threshold of 3800 gives 0.05
        // px per point. This is float division, so a zero threshold yields Infinity instead of
        // throwing.
        step = 190.0f / starLevelScoreArr[2];
    }

    public void updateProgress(int score,String starLabel){
        if (ScriptLib.cangetstart!=null){
            // Clamped to the 190 px bar. For example, step 0.05 and score 5000 give 250, which is
            // drawn as 190. If cangetstart is null, nothing is updated and progressWidth keeps its
            // old value.
            progressWidth = step*score>190?190:step*score;
            ScriptLib.cangetstart.updateBarWidth(progressWidth);
        }
    }

    @Override
    public void paint(SpriteBatch g, float dx, float dy) {
        // Logic runs before drawing, so the frame shows the state after this tick's shot and
        // collisions.
        play();
        playEnd();
        if (FrozenGame.movingBubble != null) {
            // The shot moves 25 steps per frame and stops stepping as soon as fixed() is true;
            // play settles it on the next frame.
            for (int i = 0; i < 25; i++) {
                if (FrozenGame.movingBubble != null && !FrozenGame.movingBubble.fixed()) {
                    FrozenGame.movingBubble.move();
                }
            }
        }

        if (movingEndBubble != null) {
            // The end shot takes 150 steps per frame.
            for (int i = 0; i < 150; i++) {
                if (movingEndBubble != null && !movingEndBubble.fixed()) {
                    movingEndBubble.moveEnd();
                }
            }
        }

        if (isBubblesShow) {
            bubblesShow();
        }
        if (isBubblesRiseLimit) {
            bubblesShowInLimit();
        }

        if (isSendBubblesDown) {
            sendBubblesDownCount++;

            if (sendBubblesDownCount > sendCount) {
                sendBubblesDownCount = 0;
                // Normal STOP levels scroll until the compressor stops at 50; other levels use the
                // 1 px creep.
                if (gameType.equals("STOP") && showExtraLevelState == 0) {
                    sendBubblesDown();
                } else {
                    sendBubblesDownAlong();
                }

            }
        }


        // Drawing begins here, back to front: backgrounds, springs, compressor, bucket backs,
        // sunflowers, then the grid.
        if (ScriptLib.puzzlebg != null) {
            ScriptLib.puzzlebg.paint(g, ScriptLib.puzzlebg.x + dx, ScriptLib.puzzlebg.y + dy);
        }

        if (ScriptLib.coinbg != null) {
            if (ScriptLib.coinbg.isValid())
                ScriptLib.coinbg.paint(g, ScriptLib.coinbg.x + dx, ScriptLib.coinbg.y + dy);
        }

        if (springImpEffectVE.size() > 0) {
            Spring springTemp;
            for (int i = 0; i < springImpEffectVE.size(); i++) {
                springTemp = springImpEffectVE.elementAt(i);
                if (springTemp != null) {
                    springTemp.paint(g, springTemp.x + dx, springTemp.y + dy);
                }
            }
        }

        if (compressorCC != null) {
            compressorCC.paint(g, compressorCC.x + dx, compressorCC.y + dy);
        }

        // 绘制桶后背景
        if (canPaintBucket) {
            if (ScriptLib.greenBucketBack != null)
                if (ScriptLib.greenBucketBack.isValid())
                    ScriptLib.greenBucketBack.paint(g, ScriptLib.greenBucketBack.x + dx, ScriptLib.greenBucketBack.y + dy);

            if (ScriptLib.redBucketBack != null)
                if (ScriptLib.redBucketBack.isValid())
                    ScriptLib.redBucketBack.paint(g, ScriptLib.redBucketBack.x + dx, ScriptLib.redBucketBack.y + dy);

            if (ScriptLib.pinkBucketBack != null)
                if (ScriptLib.pinkBucketBack.isValid())
                    ScriptLib.pinkBucketBack.paint(g, ScriptLib.pinkBucketBack.x + dx, ScriptLib.pinkBucketBack.y + dy);

            if (ScriptLib.orangeBucketBack != null)
                if (ScriptLib.orangeBucketBack.isValid())
                    ScriptLib.orangeBucketBack.paint(g, ScriptLib.orangeBucketBack.x + dx, ScriptLib.orangeBucketBack.y + dy);

            if (ScriptLib.blueBucketBack != null)
                if (ScriptLib.blueBucketBack.isValid())
                    ScriptLib.blueBucketBack.paint(g, ScriptLib.blueBucketBack.x + dx, ScriptLib.blueBucketBack.y + dy);
        }

        // 向日葵绘制
        if (sunflowerVE.size() > 0) {
            SunFlower sunflower;
            for (int j = 0; j < sunflowerVE.size(); j++) {
                sunflower = sunflowerVE.elementAt(j);
                // Only sunflowers in show state 1 are drawn.
                if (sunflower != null && sunflower.currentShowState == 1) {
                    sunflower.paint(g, sunflower.x + dx, sunflower.y + dy);
                }
            }
        }

        paintBubbles(g);

        // 二级破碎效果
        if (breakEffects != null) {
            Effect breakFlowerTemp;
            // Runs backwards with a size check because a faded effect is removed inside the loop.
            for (int i = breakEffects.size() - 1; i >= 0; i--) {
                if (breakEffects != null) {
                    if (i >= breakEffects.size()) continue;
                    breakFlowerTemp = breakEffects.elementAt(i);
                    if (breakFlowerTemp != null) {
                        breakFlowerTemp.paint(g, breakFlowerTemp.x + dx, breakFlowerTemp.y + dy);
                        if (breakFlowerTemp.getAlpha() <= 0.001f) {
                            breakEffects.remove(breakFlowerTemp);
                            removeBreakEffects.add(breakFlowerTemp);
                        }
                    }
                }
            }

        }

        if (fallBreakEffects != null) {
            Effect fallFlowerTemp;
            for (int j = 0; j < fallBreakEffects.size(); j++) {
                fallFlowerTemp = fallBreakEffects.elementAt(j);
                if (fallFlowerTemp != null) {

                    fallFlowerTemp.paint(g, fallFlowerTemp.x + dx, fallFlowerTemp.y + dy);
                    if (fallFlowerTemp.getAlpha() <= 0.001f) {

                        fallBreakEffects.removeElement(fallFlowerTemp);
                        // j-- keeps the next element from being skipped after a removal.
                        j--;
                        removeFallBreakEffects.add(fallFlowerTemp);

                    }
                }
            }
        }

        if (scoreEffects != null && scoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < scoreEffects.size(); j++) {
                scoreNumTemp = scoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        scoreEffects.removeElement(scoreNumTemp);
                        j--;
                        removeScoreEffects.add(scoreNumTemp);
                    }
                }
            }
        }

        if (springDropsEffectVE != null && springDropsEffectVE.size() > 0) {
            Spring springDropsTemp;
            for (int j = 0; j < springDropsEffectVE.size(); j++) {
                springDropsTemp = springDropsEffectVE.elementAt(j);
                if (springDropsTemp != null) {
                    springDropsTemp.paint(g, springDropsTemp.x + dx, springDropsTemp.y + dy);
                    if (springDropsTemp.getAlpha() < 0.0001f) {
                        springDropsEffectVE.removeElement(springDropsTemp);
                        j--;
                    }
                }
            }
        }
        if (sunflowerJumpScoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < sunflowerJumpScoreEffects.size(); j++) {
                scoreNumTemp = sunflowerJumpScoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        sunflowerJumpScoreEffects.removeElement(scoreNumTemp);
                        j--;
                    }
                }
            }
        }


        if (sunflowerFallScoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < sunflowerFallScoreEffects.size(); j++) {
                scoreNumTemp = sunflowerFallScoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        sunflowerFallScoreEffects.removeElement(scoreNumTemp);
                        j--;
                    }
                }
            }
        }

        // The remove lists hold only finished items, so each is emptied once it passes 1000
        // entries.
        if (removeScoreEffects.size() > 1000) {
            removeScoreEffects.clear();
        }

        if (removeScoreFallEffects.size() > 1000) {
            removeScoreFallEffects.clear();
        }

        if (removeFallBreakEffects.size() > 1000) {
            removeFallBreakEffects.clear();
        }

        if (removeBreakEffects.size() > 1000) {
            removeBreakEffects.clear();
        }

        if (removeFalling.size() > 1000) {
            removeFalling.clear();
        }

        if (removeJumping.size() > 1000) {
            removeJumping.clear();
        }


        if (scoreFallEffects != null) {
            ScoreNum scoreNumTemp;

            for (int j = 0; j < scoreFallEffects.size(); j++) {
                scoreNumTemp = scoreFallEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() <= 0.0001f) {
                        scoreFallEffects.removeElement(scoreNumTemp);
                        j--;
                        removeScoreFallEffects.add(scoreNumTemp);
                    }
                }
            }

        }

        // Drawn after the grid and the score numbers, so it covers them where they overlap.
        if (ScriptLib.puzzleprebg != null) {
            ScriptLib.puzzleprebg.paint(g, ScriptLib.puzzleprebg.x + dx, ScriptLib.puzzleprebg.y + dy);
        }

        if (glassEffects != null) {

            Effect glassEffectTemp;
            for (int i = glassEffects.size() - 1; i >= 0; i--) {
                if (glassEffects != null) {
                    if (i >= glassEffects.size()) continue;
                    glassEffectTemp = glassEffects.elementAt(i);
                    if (glassEffectTemp != null) {
                        glassEffectTemp.paint(g, glassEffectTemp.x + dx, glassEffectTemp.y + dy);
                        if (glassEffectTemp.getAlpha() <= 0.001f) {
                            glassEffects.remove(glassEffectTemp);
                            removeGlassEffects.add(glassEffectTemp);
                        }
                    }
                }
            }

        }

        // move the falling bubbles
        if (falling.size() > 0) {
            // Falling bubbles advance here in paint, not in play.
            for (int i = falling.size() - 1; i >= 0; i--) {
                PuzzleBubble fallingTemp = falling.elementAt(i);
                fallingTemp.fall();
            }
        }

        if (boundary != null)
            if (boundary.isValid())
                boundary.paint(g, boundary.x + dx, boundary.y + dy);
        if (boundary2 != null)
            if (boundary2.isValid())
                boundary2.paint(g, boundary2.x + dx, boundary2.y + dy);

        if (fComboAnimVE != null && fComboAnimVE.size() > 0) {
            // Holds the vector's lock while iterating, so other code synchronized on fComboAnimVE
            // cannot change it mid-loop.
            synchronized (fComboAnimVE) {
                Combo combo;

                for (int j = 0; j < fComboAnimVE.size(); j++) {
                    combo = fComboAnimVE.elementAt(j);
                    if (combo != null) {
                        combo.paint(g, combo.x + dx, combo.y + dy);
                        if (combo.getAlpha() <= 0.0001f) {
                            fComboAnimVE.removeElement(combo);
                            j--;
                            removeFComboAnimVE.add(combo);
                        }
                    }
                }
            }
        }

        if (coinVE.size() != 0) {
            Coin coinTemp;
            for (int i = 0; i < coinVE.size(); i++) {
                coinTemp = coinVE.elementAt(i);
                if (coinTemp != null) {
                    coinTemp.paint(g, coinTemp.x + dx, coinTemp.y + dy);
                    if (coinTemp.getAlpha() <= 0.001f) {
                        coinVE.remove(coinTemp);
                        i--;
                        removeCoinVE.add(coinTemp);
                    }
                }
            }
        }


        // paint the remaining sub components; those listed are painted separately
        if (subs != null) {
            // Draws the form's other children in reverse order, skipping those this method draws
            // explicitly, so none is painted twice.
            Component component;
            String componentName;
            for (short l = (short) (subs.size - 1); l >= 0; l--) {
                component = subs.get(l);
                componentName = component.name;

                if (!componentName.equals("puzzleprebg")
                        && !componentName.equals("coinbg")
                        && !componentName.equals("puzzlebg")
                        && !componentName.equals("bucketBack1")
                        && !componentName.equals("bucketBack2")
                        && !componentName.equals("bucketBack3")
                        && !componentName.equals("bucketBack4")
                        && !componentName.equals("bucketBack5")
                        && !componentName.equals("lid1")
                        && !componentName.equals("lid2")
                        && !componentName.equals("lid3")
                        && !componentName.equals("lid4")
                        && !componentName.equals("lid5")
                        && !componentName.equals("backet1")
                        && !componentName.equals("backet2")
                        && !componentName.equals("backet3")
                        && !componentName.equals("backet4")
                        && !componentName.equals("backet5")
                        )

                    if (component.isValid()) {
                        component.paint(g, component.x + dx, component.y + dy);
                    }

            }
        }

        if (lidsEffectVE.size() > 0) {
            Effect effectT;
            for (int j = 0; j < lidsEffectVE.size(); j++) {
                effectT = lidsEffectVE.elementAt(j);
                if (effectT != null) {
                    effectT.paint(g, effectT.x + dx, effectT.y + dy);
                    if (effectT.getAlpha() <= 0) {
                        lidsEffectVE.remove(j);
                        j--;
                    }
                }
            }
        }

        // Buckets and lids are drawn over the grid and the effects, unlike the bucket backs drawn
        // earlier.
        if (canPaintBucket) {
            if (ScriptLib.backetGreen != null)
                if (ScriptLib.backetGreen.isValid())
                    ScriptLib.backetGreen.paint(g, ScriptLib.backetGreen.x + dx, ScriptLib.backetGreen.y + dy);

            if (ScriptLib.backetRed != null)
                if (ScriptLib.backetRed.isValid())
                    ScriptLib.backetRed.paint(g, ScriptLib.backetRed.x + dx, ScriptLib.backetRed.y + dy);

            if (ScriptLib.backetPink != null)
                if (ScriptLib.backetPink.isValid())
                    ScriptLib.backetPink.paint(g, ScriptLib.backetPink.x + dx, ScriptLib.backetPink.y + dy);

            if (ScriptLib.backetOrange != null)
                if (ScriptLib.backetOrange.isValid())
                    ScriptLib.backetOrange.paint(g, ScriptLib.backetOrange.x + dx, ScriptLib.backetOrange.y + dy);

            if (ScriptLib.backetBlue != null)
                if (ScriptLib.backetBlue.isValid())
                    ScriptLib.backetBlue.paint(g, ScriptLib.backetBlue.x + dx, ScriptLib.backetBlue.y + dy);

            if (lidsVE.size() > 0) {
                for (int i = 0; i < lidsVE.size(); i++) {
                    if (lidsVE.elementAt(i) != null) {
                        if (lidsVE.elementAt(i).isValid()) {
                            lidsVE.elementAt(i).paint(g, dx + lidsVE.elementAt(i).x, lidsVE.elementAt(i).y + dy);
                        }
                    }
                }
            }
        }

        if (lightningVE.size() > 0) {
            for (int i = 0; i < lightningVE.size(); i++) {
                lightningVE.elementAt(i).paint(g, dx + lightningVE.elementAt(i).x, lightningVE.elementAt(i).y + dy);
            }
        }




        if (skipBall != null) {
            skipBall.paint(g);
        }

        // The preview is drawn only when no slide-in, swap or hide is in progress, offset by half
        // its size.
        if (nextBubble != null && BubbleManager.canPaintNextBubble && BubbleManager.canPaintChange && BubbleManager.isShowNextBubble) {
            nextBubble.draw(g, nextBubble.x + dx + nextBubble.width / 2, nextBubble.y + dy + nextBubble.height / 2);
        }

        if (nextBall != null) {
            nextBall.paint(g);
        }

        if (currentBall != null) {
            currentBall.paint(g);
        }

        if (cuChangeBall != null) {
            cuChangeBall.paint(g);
        }

        if (neChangeBall != null) {
            neChangeBall.paint(g);
        }

        if (froLauncher != null) {
            froLauncher.paint(g, froLauncher.x + dx, froLauncher.y + dy);
        }

        if (ScriptLib.labelpipe != null) {
            ScriptLib.labelpipe.paint(g, ScriptLib.labelpipe.x + dx, ScriptLib.labelpipe.y + dy);
        }

        if (ScriptLib.luncherfront != null) {
            ScriptLib.luncherfront.paint(g, ScriptLib.luncherfront.x + dx, ScriptLib.luncherfront.y + dy);
        }

        // item, num, hint ------------------------

        if (ScriptLib.item1 != null) {
            ScriptLib.item1.paint(g);
        }
        if (ScriptLib.item2 != null) {
            ScriptLib.item2.paint(g);
        }
        if (ScriptLib.item3 != null) {
            ScriptLib.item3.paint(g);
        }

        if (ScriptLib.num1 != null) {
            ScriptLib.num1.paint(g);
        }
        if (ScriptLib.num2 != null) {
            ScriptLib.num2.paint(g);
        }
        if (ScriptLib.num3 != null) {
            ScriptLib.num3.paint(g);
        }

        if (ScriptLib.hintitemPaint != null) {
            ScriptLib.hintitemPaint.paint(g);
        }

        if (flyStarVE.size() > 0) {
            for (int i = 0; i < flyStarVE.size(); i++) {
                flyStarVE.elementAt(i).paint(g, dx + flyStarVE.elementAt(i).x, flyStarVE.elementAt(i).y + dy);
            }
        }

        if (positionEffectVE.size() > 0) {
            for (int i = 0; i < positionEffectVE.size(); i++) {
                positionEffectVE.elementAt(i).paint(g, dx + positionEffectVE.elementAt(i).x, positionEffectVE.elementAt(i).y + dy);
            }
        }


        if (ScriptLib.onestar != null)
            ScriptLib.onestar.paint(g, ScriptLib.onestar.x + dx, ScriptLib.onestar.y + dy);
        if (ScriptLib.twostar != null)
            ScriptLib.twostar.paint(g, ScriptLib.twostar.x + dx, ScriptLib.twostar.y + dy);
        if (ScriptLib.threestar != null)
            ScriptLib.threestar.paint(g, ScriptLib.threestar.x + dx, ScriptLib.threestar.y + dy);

        // Tips, menu and tutorial come after the HUD, so they cover it.
        if (gameStartTip != null) {
            gameStartTip.paint(g, gameStartTip.x + dx, gameStartTip.y + dy);
        }

        if (tipBegin != null)
            tipBegin.paint(g, tipBegin.x + dx, tipBegin.y + dy);

        if (tipGameEnd != null)
            tipGameEnd.paint(g, tipGameEnd.x + dx, tipGameEnd.y + dy);

        if (ScriptLib.gamepuzzlemenu != null)
            ScriptLib.gamepuzzlemenu.paint(g, ScriptLib.gamepuzzlemenu.x + dx, ScriptLib.gamepuzzlemenu.y + dy);

        paintDialogue(g);


        if (dropsEffect != null)
            dropsEffect.paint(g, dropsEffect.x + dx, dropsEffect.y + dy);

        if (dropEffectVE.size() > 0) {
            for (int i = 0; i < dropEffectVE.size(); i++) {
                Drop drop = dropEffectVE.elementAt(i);
                if (drop!=null) drop.paint(g);
            }

        }

        // Balloons are drawn last and removed once their alpha reaches 0.
        if (balloonEffectVE.size() > 0) {
            Balloon balloontemp;
            for (int i = 0; i < balloonEffectVE.size(); i++) {
                balloontemp = balloonEffectVE.elementAt(i);
                if (balloontemp != null) {
                    balloontemp.paint(g, balloontemp.x + dx, balloontemp.y + dy);
                    if (balloontemp.getAlpha() <= 0.0f) {
                        balloonEffectVE.remove(i);
                        i--;
                    }
                }
            }
        }

    }

	private static void countImportBubble() {
		// Counts the seven important bubble types on the grid into importBubbleCount.
		importBubbleCount = 0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case BubbleManager.TYPE_IMPORTANT_YELLOW:
					case BubbleManager.TYPE_IMPORTANT_GREEN:
					case BubbleManager.TYPE_IMPORTANT_RED:
					case BubbleManager.TYPE_IMPORTANT_BLUE:
					case BubbleManager.TYPE_IMPORTANT_PINK:
					case BubbleManager.TYPE_IMPORTANT_BROWN:
					case BubbleManager.TYPE_IMPORTANT_PURPLE:
						importBubbleCount++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private int countBossBubble() {
		// Stores the boss count in BubbleManager.bossCount as well as returning it; callers in
		// this class read the field.
		BubbleManager.bossCount=0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case BubbleManager.TYPE_BOSS:
						BubbleManager.bossCount++;
						break;
					default:
						break;
					}
				}
			}
		}
		return BubbleManager.bossCount;
	}

	private static void countDropsBubble() {
		// Counts item bubbles of the seven colours. Each one with y above 100 gets a Drop effect
		// the first time it is seen, and dropStateCount stops a second one.
		BubbleManager.dropsCount=0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case BubbleManager.TYPE_ITEM_YELLOW:
					case BubbleManager.TYPE_ITEM_GREEN:
					case BubbleManager.TYPE_ITEM_RED:
					case BubbleManager.TYPE_ITEM_BLUE:
					case BubbleManager.TYPE_ITEM_PINK:
					case BubbleManager.TYPE_ITEM_BROWN:
					case BubbleManager.TYPE_ITEM_PURPLE:
						BubbleManager.dropsCount++;
						if(puzzleSprite.y > 100 && puzzleSprite.dropStateCount==0){
							puzzleSprite.dropStateCount=1;
							puzzleSprite.dp=new Drop(puzzleSprite.x+20,puzzleSprite.y+20,(short) 4,puzzleSprite);
							puzzleSprite.dp.dropEffectShow(puzzleSprite.dp);
						}
						break;
					default:
						break;
					}
				}
			}
		}
		Log.e("tag", "   BubbleManager.dropsCount   == "+BubbleManager.dropsCount);
	}

	private static void getBossBubble() {
		// Collects the boss bubbles, keeps the neighbour list of the last one in bossNeiVE, and
		// rebuilds bossKillBallPosArr around the first. Example: a boss at column 5, row 2 gives
		// the cells (4,4), (3,5), (4,5), (5,5), (6,4), (6,5) and (5,4).
		bossBubbleVE.clear();
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case BubbleManager.TYPE_BOSS:
						bossBubbleVE.add(puzzleSprite);
						break;
					default:
						break;
					}
				}
			}
		}

		for (int i = 0; i < bossBubbleVE.size(); i++) {
			bossNeiVE = bossBubbleVE.elementAt(i).getBossNei(
					bossBubbleVE.elementAt(i));
		}
		
		if(bossBubbleVE.size()>0){
			int posx=bossBubbleVE.firstElement().xPos,
					posy=bossBubbleVE.firstElement().yPos;
			
				bossKillBallPosArr=new int[][]{{posx-1,posy+2},{posx-2,posy+3},{posx-1,posy+3},
										{posx,posy+3},{posx+1,posy+2},{posx+1,posy+3},{posx,posy+2}};
		}
			
	}

	private void paintBubbles(SpriteBatch c) {

		// hit
		// ############################移动current##########################
		if (hitIndex >= hitCurrentXPos.length) {
			// Once all 18 steps have run, the shake ends: hitIndex restarts and both neighbour
			// lists are nulled, so a new hit must supply fresh vectors.
			hitIndex = 0;
			if (currentNeighbors != null) {
				currentNeighbors.clear();
				currentNeighbors = null;
			}
			if (nextNeighbors != null) {
				nextNeighbors.clear();
				nextNeighbors = null;
			}
			hitBubble = null;
		}
		// Hit shake: each frame moves the neighbours by one table entry, away from hitBubble in
		// the first half and back in the second. Example: a neighbour left of the hit moves -0.5,
		// -0.5, -1.0 and so on, 7.25 px left in total, then the same distance back.
		if (currentNeighbors != null && nextNeighbors != null
				&& hitBubble != null) {
			boolean canMove = false;
			for (int i = currentNeighbors.size() - 1; i >= 0; i--) {
				bubble = (PuzzleBubble) currentNeighbors.elementAt(i);
				if (bubble != null) {
					if (bubble.yPos != hitBubble.yPos) {
						// Neighbours left of the hit add the step and the others subtract it, so
						// the negative steps push both sides outward.
						if (bubble.realX < hitBubble.realX)
							bubble.realX += hitCurrentXPos[hitIndex];
						else
							bubble.realX -= hitCurrentXPos[hitIndex];

						// Bubbles on a higher row, with a smaller yPos, add the Y step; the
						// negative steps lift them away from the hit.
						if (bubble.yPos < hitBubble.yPos) {
							bubble.realY += hitCurrentYPos[hitIndex];
						} else {
							bubble.realY -= hitCurrentYPos[hitIndex];
						}
					} else {
						if (bubble.realX < hitBubble.realX)
							bubble.realX += hitCurrentXPos[hitIndex];
						else
							bubble.realX -= hitCurrentXPos[hitIndex];
					}
					canMove = true;
				}
			}

			// ############################移动next##########################
			if (hitIndex < hitNextXPos.length) {
				for (int i = nextNeighbors.size() - 1; i >= 0; i--) {
					bubble = (PuzzleBubble) nextNeighbors.elementAt(i);
					if (bubble != null) {

						if (bubble.yPos != hitBubble.yPos) {
							if (bubble.realX < hitBubble.realX)
								bubble.realX += hitNextXPos[hitIndex];
							else
								bubble.realX -= hitNextXPos[hitIndex];

							if (bubble.yPos < hitBubble.yPos) {
								bubble.realY += hitNextYPos[hitIndex];
							} else {
								bubble.realY -= hitNextYPos[hitIndex];
							}
						} else {
							if (bubble.realX < hitBubble.realX)
								bubble.realX += hitNextXPos[hitIndex];
							else
								bubble.realX -= hitNextXPos[hitIndex];
						}
					}
				}
			}
			// ################################################################
			if (canMove) {
				// With no non-null inner neighbour, the shake stops and hitIndex resets. The outer
				// ring moves only alongside the inner one.
				hitIndex++;
			} else {
				hitIndex = 0;
			}
		} else {
			hitIndex = 0;
		}

		// random neighbour shake
		randomIndexCount++;
		// About every 300 frames, PuzzleBubble.randomGetBubbleNeighbors is called to start an idle
		// shake, except while all bubbles are falling.
		if (randomIndexCount > 300 && isAllBubblesFall == false) {
			randomIndexCount = 0;
			PuzzleBubble.randomGetBubbleNeighbors();
		}
		if (randomHitIndex >= hitRandomXPos.length) {
			randomHitIndex = 0;
			randomNeighbors = null;
			randomBubble = null;
		}
		if (randomNeighbors != null && randomBubble != null) {
			boolean canMove = false;
			for (int i = randomNeighbors.size() - 1; i >= 0; i--) {
				PuzzleBubble ne = (PuzzleBubble) randomNeighbors.elementAt(i);
				if (ne != null) {
					if (ne.yPos != randomBubble.yPos) {
						if (ne.realX < randomBubble.realX)
							ne.realX += hitRandomXPos[randomHitIndex];
						else
							ne.realX -= hitRandomXPos[randomHitIndex];

						if (ne.yPos < randomBubble.yPos) {
							ne.realY += hitRandomYPos[randomHitIndex];
						} else {
							ne.realY -= hitRandomYPos[randomHitIndex];
						}
					} else {
						if (ne.realX < randomBubble.realX)
							ne.realX += hitRandomXPos[randomHitIndex];
						else
							ne.realX -= hitRandomXPos[randomHitIndex];
					}
					ne.absoluteMove(new Point((int) ne.realX, (int) ne.realY));
					canMove = true;
				}
			}
			if (canMove) {
				randomHitIndex++;
			} else {
				randomHitIndex = 0;
			}
		} else {
			randomHitIndex = 0;
		}

		if(sprites.size()>0){
			synchronized (sprites) {
				// draw runs before paint on each sprite. Poisoned sprites move their poison, and a
				// Drop is painted offset by its bubbleOutCount.
				for (int i = 0; i < sprites.size(); i++) {
					if (sprites.elementAt(i) != null) {
						sprites.elementAt(i).draw();
						//######################绘制气泡######################
						sprites.elementAt(i).paint(c,sprites.elementAt(i).x,sprites.elementAt(i).y);
						
						//######################绘制中毒点######################
						if (sprites.elementAt(i).isPoison) {
							sprites.elementAt(i).movePoison(sprites.elementAt(i));
						}
						//######################绘制泡泡地动画######################
						if(sprites.elementAt(i).dp!=null)
							sprites.elementAt(i).dp.paint(c,sprites.elementAt(i).x+sprites.elementAt(i).dp.bubbleOutCount,sprites.elementAt(i).y);
					}
				}
			}
		}
		
		// A second pass repaints boss bubbles with paint(c), so they sit above the other sprites.
		if(sprites.size()>0){
			synchronized (sprites) {
				for (int i = 0; i < sprites.size(); i++) {
					if (sprites.elementAt(i) != null && sprites.elementAt(i).texture != null && sprites.elementAt(i).color==BubbleManager.TYPE_BOSS) {
						sprites.elementAt(i).paint(c);
					}
				}
			}
		}
		
		// The bomb is offset by this form's own x and y.
		if (canBomb)
			if (bombEffect != null) {
				bombEffect.paint(c, bombEffect.x + x,
						bombEffect.y + y);
			}
	}

	private void paintDialogue(SpriteBatch g){
		if (newbieDogDialogue1 != null && newbieDogDialogue1.isValid()) {
			newbieDogDialogue1.paint(g);
		}
		if (newbieDogDialogue2 != null && newbieDogDialogue2.isValid()) {
			newbieDogDialogue2.paint(g);
		}
		if (newbieDogDialogue3 != null && newbieDogDialogue3.isValid()) {
			newbieDogDialogue3.paint(g);
		}
		if (newbieDogDialogue4 != null && newbieDogDialogue4.isValid()) {
			newbieDogDialogue4.paint(g);
		}
		if (newbieDogFingerLeft != null && newbieDogFingerLeft.isValid()) {
			newbieDogFingerLeft.paint(g);
		}
		if (newbieDogFingerRight != null && newbieDogFingerRight.isValid()) {
			newbieDogFingerRight.paint(g);
		}
		if (newbieDogPoint != null && newbieDogPoint.isValid()) {
			newbieDogPoint.paint(g);
		}
		if (newbieDogContinue != null && newbieDogContinue.isValid()) {
			newbieDogContinue.paint(g);
		}
		if (newbieDogSkip != null && newbieDogSkip.isValid()) {
			newbieDogSkip.paint(g);
		}
	}

	/**
	 * TimesUp event processing function
	 * 
	 * @param timerid
	 *           Timer Id
	 * @param param
	 *           Timer parameter
	 * @param countdown
	 *           Timer countdown
	 */
	@Override
	public void onTimesUp(short timerid, Object param, int countdown) {
		// FrozenTimerId closes the level once limitShoot is 0 and nothing is falling or jumping;
		// until then its ticks do nothing. A normal level fails below the first star, or in DROPS
		// and LIDS below the sum of tasksArr, and otherwise goes to showExtraLevelData. A bonus
		// level slides its HUD out and succeeds.
		if (FrozenTimerId == timerid) {
			if(limitShoot<=0){
				if (falling.size() <= 0 && jumping.size() <= 0) {
					if(showExtraLevelState==0){
						FrozenTimerId=-1;
						//游戏结束条件判断
						if(score<starLevelScoreArr[0]){
							gameFailed();
							
						}else{
							if(gameMode.equals("DROPS") && BubbleManager.DROPS_COUNT<tasksArr[0]+tasksArr[1]+tasksArr[2]+tasksArr[3]+tasksArr[4]){
								gameFailed();
							}else if(gameMode.equals("LIDS") && BubbleManager.LIDS_COUNT<tasksArr[0]+tasksArr[1]+tasksArr[2]+tasksArr[3]+tasksArr[4]){
								gameFailed();
							}else
								showExtraLevelData();
						}
					}else{
						if(ScriptLib.platformlabel!=null){
							((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte) 4,(short) 7);
						}
						
						Tween.to(ScriptLib.coinbg, Huale.TWEEN_MODE_POSITION_2F, .5f).target(ScriptLib.coinbg.x+500, ScriptLib.coinbg.y).start(Huale.tweenManager);
						Tween.to(ScriptLib.platformlabel, Huale.TWEEN_MODE_POSITION_2F, 1f).target(ScriptLib.platformlabel.x, ScriptLib.platformlabel.y+400).start(Huale.tweenManager);
						
						FrozenTimerId = -1;
						sprites.clear();
						levelCompleted = true;
						gameRunning = false;
						compressorCC = null;
						isSendBubblesDown=false;
						isBubblesRiseLimit=false;
						isBubblesShow=false;
						FrozenGame.gameSuccess();
					}
				}
			}
		}
		// Each tick spends one leftover shot. Example: limitShoot 3 ticks to 2, then to 1 (preview
		// hidden), then to 0 (both hidden), and the ID returns to its sentinel.
		if (shootRemainingBubbleId == timerid) {
			mTimerTouchFire=true;
			limitShoot--;
			if(showExtraLevelState==1){
				if(ScriptLib.platformlabel!=null){
					((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte) 4,(short) 7);
				}
			}
			if(limitShoot==1){
				BubbleManager.isShowNextBubble=false;
			}
			if(limitShoot<=0){
				BubbleManager.isShowNextBubble=false;
				BubbleManager.isShowCurrentBubble=false;
			}
			limitShoot=limitShoot<0?0:limitShoot;
			if(ScriptLib.gamepuzzlimitshoot!=null)
				((TextTexture)(ScriptLib.gamepuzzlimitshoot.texture)).setText(String.valueOf(limitShoot));
			if(limitShoot<=0){
				shootRemainingBubbleId=-6;
			}
		}
		// Drops the whole board once by making every bubble jump.
		if(showFailedBubbleDownId==timerid){
			int column=bubblePlay.length;
			int row=bubblePlay[0].length;
				for (int a = 0; a < column; a++) {
					for (int b = 0; b < row; b++) {
						if(bubblePlay[a][b]!=null)
							addJumpingBubble(bubblePlay[a][b]);
					}
				}
			showFailedBubbleDownId=-7;
			Log.e("tag", "    column   ==== "+column);
			Log.e("tag", "    row   ==== "+row);
		}
		// pig1 slides in 180 px from x -200, runs a 3 s alpha tween, then leaves and resets the
		// flags and the timer ID. pig2 enters 250 px from x 680 and returns after its own 3 s
		// tween.
		if(pigShowTimerId==timerid){
			if(canPigShow){
				ScriptLib.pig1.setPosition(-200, 400);
				Tween.to(ScriptLib.pig1, Huale.TWEEN_MODE_POSITION_2F, .5f).target(ScriptLib.pig1.x+180, ScriptLib.pig1.y).start(Huale.tweenManager).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(ScriptLib.pig1, Huale.TWEEN_MODE_ALPHA_1F, 3f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								Tween.to(ScriptLib.pig1, Huale.TWEEN_MODE_POSITION_2F, .8f).target(-200, 400).start(Huale.tweenManager).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										canPigShow=false;
										pigSmileOnce=false;
										pigShowTimerId=-22;
									}
								});
								
							}
						});
					}
				});
				ScriptLib.pig2.setPosition(680, 550);
				Tween.to(ScriptLib.pig2, Huale.TWEEN_MODE_POSITION_2F, 1.5f).target(ScriptLib.pig2.x-250, ScriptLib.pig2.y).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(ScriptLib.pig2, Huale.TWEEN_MODE_ALPHA_1F, 3f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								Tween.to(ScriptLib.pig2, Huale.TWEEN_MODE_POSITION_2F, .5f).target(680, 550).start(Huale.tweenManager);
								canPigShow=false;
							}
						});
					}
				});
			}
		}
		// Counts the score label up after a big gain. The step is 50, or addScore - 50 when that
		// is smaller. Example: with addScore 80 and tempCC 1, the step is 30, showing score - 80 +
		// 31, then score - 80 + 61, then the final score on the third tick.
		if (scoreShowEffectId == timerid && addScore>50) {
			int count=1;
			if(addScore-50>50)
				count=50;
			else
				count=addScore-50;
			addScoreCC+=count;
			if(addScoreCC>=addScore){
				scoreShowEffectId = -5;
				addScoreCC=0;
				tempCC=0;
				showGameScore(score,0);
			}else{
				tempCC+=count;
				showGameScore(score-addScore+tempCC,0);
			}
		}
		// Lift: for 40 ticks, the grid, the compressor and moveDown go up 1 px each. The 41st tick
		// resets the ID so countScore can register the lift again.
		if (skipUpSomeLengthId == timerid) {
			skipCount++;
			if (skipCount > 40) {
				skipCount = 0;
				skipUpSomeLengthId = -4;
			} else {
				moveDown-=1;
				CPY-=1;
				if(compressorCC!=null)
					compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
				rollbackCount=0;
				int column=bubblePlay.length;
				int row=bubblePlay[0].length;
				for (int a = 0; a < column; a++) {
					for (int b = 0; b < row; b++) {
						PuzzleBubble puzzleSprite = bubblePlay[a][b];
						if (puzzleSprite != null) {
							puzzleSprite.realY -= 1;
							puzzleSprite.absoluteMove(new Point((int) (puzzleSprite.realX), (int) (puzzleSprite.realY)));
						}
					}
				}
			}
		}
	}

	private void showExtraLevelData() {
		// Saves the win first. The bonus level follows only if the stored star value for this
		// level, which is the best so far, is at least 2.
		gameCompleteSaveData();
		if(SelectForm.levelStateArr[ScriptLib.puzzlelevel-1][SelectForm.LEVEL_SAVE_ITEM_STAR]<2){
			gameSuccess();
			return;
		}
		showExtraLevelState=1;
		
		Player.updatePuzzleLevel();
		//--Starting extra level
		setExtraData(ScriptLib.puzzlelevel);
	}

	private static void countSpecialBubble(){
		// Adds to the counters rather than setting them, so clearData's resetSpecialCount must run
		// first.
		for(PuzzleBubble[] rowPBubble : bubblePlay)
			for(PuzzleBubble puzzleBubble : rowPBubble){
				if(puzzleBubble == null)
					continue;
				switch(puzzleBubble.getColor()){
				case BubbleManager.TYPE_COIN ://金币
					BubbleManager.coinCount += 1;
					break;
				case BubbleManager.TYPE_DOWN :
					BubbleManager.downCount += 1;
					break;
				case BubbleManager.TYPE_DYE_YELLOW ://染色0
					BubbleManager.dyeYellowCount += 1;
					break;
				case BubbleManager.TYPE_DYE_GREEN ://染色1
					BubbleManager.dyeGreenCount += 1;
					break;
				case BubbleManager.TYPE_DYE_RED ://染色2
					BubbleManager.dyeRedCount += 1;
					break;
				case BubbleManager.TYPE_DYE_BLUE ://染色3
					BubbleManager.dyeBlueCount += 1;
					break;
				case BubbleManager.TYPE_DYE_PINK ://染色4
					BubbleManager.dyePinkCount += 1;
					break;
				case BubbleManager.TYPE_DYE_BROWN ://染色5
					BubbleManager.dyeBrownCount += 1;
					break;
				case BubbleManager.TYPE_DYE_PURPLE ://染色6
					BubbleManager.dyePurpleCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_YELLOW ://扩散0
					BubbleManager.diffuseYellowCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_GREEN ://扩散1
					BubbleManager.diffuseGreenCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_RED ://扩散2
					BubbleManager.diffuseRedCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_BLUE ://扩散3
					BubbleManager.diffuseBlueCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_PINK ://扩散4
					BubbleManager.diffusePinkCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_BROWN ://扩散5
					BubbleManager.diffuseBrownCount += 1;
					break;
				case BubbleManager.TYPE_DIFFUSE_PURPLE ://扩散6
					BubbleManager.diffusePurpleCount += 1;
					break;
				case BubbleManager.TYPE_GLASS ://玻璃球
					BubbleManager.glassCount += 1;
					break;
				case BubbleManager.TYPE_ICE ://冰冻气泡
					BubbleManager.iceCount += 1;
					break;
				case BubbleManager.TYPE_SECRET :
					BubbleManager.secretCount += 1;
					break;
				case BubbleManager.TYPE_STAR ://五星气泡
					BubbleManager.starCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_YELLOW :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_GREEN :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_RED :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_BLUE :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_PINK :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_BROWN :
					BubbleManager.importantCount += 1;
					break;
				case BubbleManager.TYPE_IMPORTANT_PURPLE :
					BubbleManager.importantCount += 1;
					break;
				default :
					break;
				}
			}
	}

	private void flashyBubble(){
		// Marks every bubble of one random colour with a ballbg effect at its centre; a negative
		// colour means there is nothing to mark. Event 2 on any of these effects clears the whole
		// list.
		int randomColor = bubbleManager.getRandomColor(7, 0);
		if(randomColor < 0)
			return;
		for(PuzzleBubble[] rowPBubble : bubblePlay){
			for(PuzzleBubble bubble : rowPBubble){
				if(bubble == null || bubble.getColor() != randomColor)
					continue;
				if(flashyEffects == null)
					flashyEffects = new Vector<Component>();
				Component flashyEffect = new Component(this);
				flashyEffect.setTexture(HualeTexture.createAnimation("ballbg", 0));
				((AnimationTexture)flashyEffect.texture).setPlayMode((byte)2, (short)1);
				flashyEffect.setPosition(bubble.spriteArea.left + bubble.getBubbleFace().width * 0.5f + 0.5f, bubble.spriteArea.top + bubble.getBubbleFace().height * 0.5f + 0.5f);
				flashyEffects.addElement(flashyEffect);
				flashyEffect.addEventListener(2, new HualeEvent.IEventListener() {
					@Override
					public boolean onRecvEvent(int type, HualeEvent.IEventDispatcher sourceObject, Object... param) {
						flashyEffects.clear();
						return true;
					}
				});
			}
		}
	}

	private static void resetSpecialCount(){
		BubbleManager.glassCount = 0;
		BubbleManager.coinCount = 0;
		BubbleManager.dyeYellowCount = 0;
		BubbleManager.dyeGreenCount = 0;
		BubbleManager.dyeRedCount = 0;
		BubbleManager.dyeBlueCount = 0;
		BubbleManager.dyePinkCount = 0;
		BubbleManager.dyeBrownCount = 0;
		BubbleManager.dyePurpleCount = 0;
		BubbleManager.diffuseYellowCount = 0;
		BubbleManager.diffuseGreenCount = 0;
		BubbleManager.diffuseRedCount = 0;
		BubbleManager.diffuseBlueCount = 0;
		BubbleManager.diffusePinkCount = 0;
		BubbleManager.diffuseBrownCount = 0;
		BubbleManager.diffusePurpleCount = 0;
		BubbleManager.downCount = 0;
		BubbleManager.iceCount = 0;
		BubbleManager.secretCount = 0;
		BubbleManager.starCount = 0;
		BubbleManager.importantCount = 0;
	}

	public static void setCanBomb(boolean cb, double x, double y){
		// With cb true, moves the bomb effect to (x, y), restarts it on play mode 2 and adds a
		// listener that clears canBomb on event 2. With cb false, only the flag changes.
		canBomb = cb;
		if(canBomb){
			if(bombEffect != null){
				bombEffect.setPosition((float)x, (float)y);
				((AnimationTexture)bombEffect.texture).setPlayMode((byte)4, (short)0);
				((AnimationTexture)bombEffect.texture).setPlayMode((byte)2, (short)0);
				bombEffect.addEventListener(2, new HualeEvent.IEventListener() {
					@Override
					public boolean onRecvEvent(int type, HualeEvent.IEventDispatcher sourceObject, Object... param) {
						canBomb = false;
						return true;
					}
				});
			}
		}
		
	}

	public static void immediateDown(){
		// Drops every bubble whose fixed() is true by twice the face height of the first such
		// bubble found, scanning from the last row upwards. Other bubbles are only placed again at
		// their current position. Example: a face height of 40 moves them 80 px, and the
		// compressor moves with them.
		int rows = bubblePlay.length - 1;
		int cols = bubblePlay[0].length - 1;
		int dis = 0;
		for(int j = cols; j >= 0; j--)
			for(int i = rows; i >= 0; i--){
				PuzzleBubble puzzleBubble = bubblePlay[i][j];
				if(puzzleBubble != null){
					if(puzzleBubble.fixed()){
						if(dis <= 0)
							dis = puzzleBubble.getBubbleFace().height * 2;
						puzzleBubble.realY += dis;
						// A bubble that reaches 20 px above boundaryPositionCount while the game
						// runs ends the level: success in a bonus level, remedy otherwise.
						if(gameRunning && puzzleBubble.realY >= BubbleManager.boundaryPositionCount - 20){
							isAllBubblesFall = true;
							TimerManager.stop(FrozenGame.FrozenTimerId);
							FrozenTimerId = -1;
							//游戏结束
							if(showExtraLevelState == 1){
								levelCompleted = true;
								gameSuccess();
							}else{
								levelCompleted = false;
								gameRemedy();
								TimerManager.pause(FrozenGame.FrozenTimerId);
								gameRunning = false;
								canTouchBtn = false;
							}
						}
					}
					puzzleBubble.absoluteMove(new Point((int)puzzleBubble.realX, (int)puzzleBubble.realY));
				}
			}
		// When no bubble is fixed, dis stays 0 and nothing moves.
		moveDown += dis;
		CPY += dis;
		compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
	}

	public static void tweenNeighbors(Vector<Object> cN, Vector<Object> nN, Vector<Object> nON){
		// Bounces three rings of neighbours up 20, 18 and 15 px in 0.2 s and back in 0.2 s with
		// Bounce.IN. realY is changed while each target is built, so it holds the raised value
		// until the return tween's target adds it back.
		final TweenEquation easeEffect = Bounce.IN;
		Log.e("tag", "currentNeighbors   ====  " + cN.size());
		Log.e("tag", "nextNeighbors   ====  " + nN.size());
		Log.e("tag", "nextOtherNeighbors   ====  " + nON.size());
		for(Object o : cN){
			final PuzzleBubble pb = (PuzzleBubble)o;
			if(pb != null){
				Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 20.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
						.ease(easeEffect)
						.target((float)pb.realX, (float)(pb.realY += 20.0d))
						.start(Huale.tweenManager);
					}
				});
				pb.absoluteMove(new Point((int)pb.realX, (int)pb.realY));
			}
		}
		
		for(Object o : nN){
			final PuzzleBubble pb = (PuzzleBubble)o;
			if(pb != null){
				Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 18.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
						.ease(easeEffect)
						.target((float)pb.realX, (float)(pb.realY += 18.0d))
						.start(Huale.tweenManager);
					}
				});
				pb.absoluteMove(new Point((int)pb.realX, (int)pb.realY));
			}
		}
		
		for(Object o : nON){
			final PuzzleBubble pb = (PuzzleBubble)o;
			if(pb != null){
				Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 15.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, Huale.TWEEN_MODE_POSITION_2F, 0.2f)
						.ease(easeEffect)
						.target((float)pb.realX, (float)(pb.realY += 15.0d))
						.start(Huale.tweenManager);
					}
				});
				pb.absoluteMove(new Point((int)pb.realX, (int)pb.realY));
			}
		}
	}

	public static void clearJumpScore(){
		// Resets the jump-scoring run. It does nothing while scoreEffects is null.
		if(scoreEffects != null){
			countScore = 0;
			showCount = 0;
		}
	}

	public static void clearFallScore(){
		// Resets the fall tier. It does nothing until scoreFallEffects exists, which happens after
		// the first fallen bubble.
		if(scoreFallEffects != null){
			countFallScore = 0;
			fallCount = 0;
		}
	}

	/******************************************************************************************************/
	/*                                             新手引导滑动逻辑                                        */
	/******************************************************************************************************/
	//Default Handler when pointer is down.
	@Override
	public boolean touchDown( int x, int y, int pointer, int button )
	{
		// Ignores the touch while a tutorial dialogue is up or input is off. Inside the play band
		// it updates the aim and shows the arrow; otherwise the form handles the touch.
		if(canTouchGame())
			return true;
		if(!canTouchBtn)//点击游戏区域不能做任何操作
			  return true;
		if(y < TOUCH_FIRE_Y_THRESHOLD/Huale.scaley && y > CONSTANT.SCREEN_GAME_TOP/Huale.scaley){
			mTouchX = x;
			mTouchY = y;
			isShowArrow = true;
			return true;
		}
		return super.touchDown(x, y, pointer, button);
	}

	/** Default Handler when pointer is up. */
	@Override
	public boolean touchUp( int x, int y, int pointer, int button )
	{
		// Checks run in this order: input off, tutorial animating, closing a finished dialogue,
		// then launcher, swap and balloon taps. Only after those does a tap in the play band fire,
		// and clickSkipBtn or clickNewbiePoint returning false blocks it.
		if(!canTouchBtn)//点击游戏区域不能做任何操作
			  return true;
		if(isShowNewbieDog)  //显示新手小狗对话框时不处理点击
			return true;
		if(clearDog())
			return true;
		if(gameBtnLogic(x, y, 0)){
			return true;
		}
		isShowArrow = false;
		// && short-circuits, so clickNewbiePoint and its side effects run only when the skip
		// button was not hit.
		if(clickSkipBtn(x, y) && clickNewbiePoint(x, y)
				&& y < TOUCH_FIRE_Y_THRESHOLD/Huale.scaley && y > CONSTANT.SCREEN_GAME_TOP/Huale.scaley){
			mTouchX = x;
			mTouchY = y;
			mTouchFire = true;
		}else{
			mTouchFire = false;
			return super.touchUp(x, y, pointer, button);
		}
		return true;
	}

	/** Default Handler when drag pointer. */
	@Override
	public boolean touchDragged( int x, int y, int pointer )
	{
		// Same gate and band as touchDown; leaving the band hides the arrow.
		if(canTouchGame())
			return true;
		if(!canTouchBtn)//点击游戏区域不能做任何操作
			  return true;
		if(y < TOUCH_FIRE_Y_THRESHOLD/Huale.scaley && y > CONSTANT.SCREEN_GAME_TOP/Huale.scaley){
			mTouchX = x;
			mTouchY = y;
			isShowArrow = true;
			return true;
		}
		isShowArrow = false;
		return super.touchDragged(x, y, pointer);
	}

	/******************************************************************************************************/
	/*                                      back键                                                         */
	/******************************************************************************************************/
	//增加 ANDROID BACK 按钮事件响应
	@Override
	public boolean onBackPressed(){
		// Back is swallowed in every case. It opens the pause form unless a tutorial dialogue is
		// showing.
		if(canTouchGame()){	
			return true;
		}
		//android back键进行监听，暂停游戏
		UIManager.openForm(null, "pause");
		return true;
	}

	/******************************************************************************************************/
	/*                                       新手引导逻辑                                                   */
	/******************************************************************************************************/
	private boolean canTouchGame(){
		// True while the current level's tutorial dialogue is visible. Level 3 uses dialogue 4,
		// and level 4 uses dialogue 3.
		if(ScriptLib.puzzlelevel == 1){
			if(newbieDogDialogue1 != null && newbieDogDialogue1.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 2){
			if(newbieDogDialogue2 != null && newbieDogDialogue2.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 3){
			if(newbieDogDialogue4 != null && newbieDogDialogue4.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 4){
			if(newbieDogDialogue3 != null && newbieDogDialogue3.isValid()){
				return true;
			}
		}else{
			return false;
		}
		return false;
	}

	/**
	 * 跳过引导功能
	 */
	private boolean clickSkipBtn(int x, int y){
		// Returns true when there is no skip button or it was not hit, which lets the tap fire. A
		// hit inside an area 100 px wider and 50 px taller, then doubled in height, squeezes the
		// button to half size and back, calls skipDog, and returns false.
		if(newbieDogSkip == null) return true;
		if(Bubble.isPointInRect(x, y, newbieDogSkip.x / Huale.scalex, newbieDogSkip.y / Huale.scaley, (newbieDogSkip.width+100) / Huale.scalex, (newbieDogSkip.height+50) / Huale.scaley*2)
				&& !isChangeOver){
			isChangeOver = true;
			Tween.to(newbieDogSkip, Huale.TWEEN_MODE_SCALE_2F, .2f)  //内部元素执行弹簧效果
			.target(.5f, .5f)
			.start(Huale.tweenManager)
			.setCallback(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Tween.to(newbieDogSkip, Huale.TWEEN_MODE_SCALE_2F, .2f)  //内部元素执行弹簧效果
					.target(1.0f, 1.0f)
					.start(Huale.tweenManager)
					.setCallback(new TweenCallback(){
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isChangeOver = false;
							skipDog();
						}
					});
				}
			});
			return false;
		}
		return true;
	}

	private boolean clickNewbiePoint(int x, int y){
		// true lets touchUp fire and false blocks it. Outside levels 1 to 4, or when that level's
		// dialogue is hidden, it returns true; while the dialogue is up, the tap must hit the
		// point.
		Player.updatePuzzleLevel();
		if(ScriptLib.puzzlelevel == 1){
			if(newbieDogDialogue1 == null
					|| !newbieDogDialogue1.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 2){
			if(newbieDogDialogue2 == null
					|| !newbieDogDialogue2.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 3){
			if(newbieDogDialogue4 == null
					|| !newbieDogDialogue4.isValid()){
				return true;
			}
		}else if(ScriptLib.puzzlelevel == 4){
			if(newbieDogDialogue3 == null
					|| !newbieDogDialogue3.isValid()){
				return true;
			}
		}else{
			return true;
		}
		
		if(newbieDogPoint == null || !newbieDogPoint.isValid())
			  return false;
		// The hit box is 80 by 80 and starts 20 px left of and above the point's centre, so it
		// reaches 60 px past the centre to the right and below.
		if(Bubble.isPointInRect(x, y, (newbieDogPoint.x + newbieDogPoint.width / 2 - 20f)/Huale.scalex, 
				(newbieDogPoint.y() + newbieDogPoint.height / 2 - 20f)/Huale.scaley, //小狗点击区域
				80f/Huale.scalex, 80f/Huale.scaley)){
			Log.e("tag", "   点击到了！！！！");
			if(ScriptLib.puzzlelevel == 1)
				newbieDialogueState1 ++;
			else if(ScriptLib.puzzlelevel == 2){
				// Level 2: a tap that is also on the swap button swaps colours instead of firing.
				newbieDialogueState2 ++;
				//只判断气泡位置
				if(Bubble.isPointInRect(x, y, ScriptLib.changebubble.x()/Huale.scalex, 
					ScriptLib.changebubble.y()/Huale.scaley,
					ScriptLib.changebubble.width()/Huale.scalex,
					ScriptLib.changebubble.height()/Huale.scaley * 2) && !isChangeOver){
					isChangeOver = true;
					changeBubbles();
					changeNewbieDog();
					return false;
				}
			}else if(ScriptLib.puzzlelevel == 3){
				// Level 3, first step: the tap must hit item1. If the launcher already holds a
				// special ball, it fires; otherwise slot 0's prop is loaded, spent and saved to
				// LocalDB. A tap anywhere else returns true without advancing, so touchUp may
				// still fire it.
				if(newbieDialogueState4 == 0){
					if(Bubble.isPointInRect(x, y, (ScriptLib.item1.x - 20f)/Huale.scalex, 
							(ScriptLib.item1.y - 20f)/Huale.scaley,
							(ScriptLib.item1.width+10)/Huale.scalex,
							(ScriptLib.item1.height+10)/Huale.scaley) && !isChangeOver){
						isChangeOver = true;
						Tween.to(ScriptLib.item1, Huale.TWEEN_MODE_ALPHA_1F, 1.0f)
						.target(1.0f)
						.start(Huale.tweenManager)
						.setCallback(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								isChangeOver = false;
							}
						});
						if(currentColor == BubbleManager.TYPE_BOMB
								|| currentColor == BubbleManager.TYPE_COLOUR
								|| currentColor == BubbleManager.TYPE_IRON
								|| currentColor == BubbleManager.TYPE_DETOXICATE){
							mTouchX = x;
							mTouchY = y;
							mTouchFire = true;
							isShowArrow = true;
							changeNewbieDog();
							return true;
						}else if(ScriptLib.gamePropArr[0][0] == 3){
							currentColor = BubbleManager.TYPE_DETOXICATE;
						}else{
							currentColor = ScriptLib.gamePropArr[0][0] + 7;
						}
						if(froLauncher != null){
							ScriptLib.gamePropArr[0][1] --;
							if(LocalDB.isExist("gamePropSaveArr")){
								Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
							}
							Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] -- ;
							LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
							LocalDB.serialize();
							ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0, 0);
							froLauncher.changeColor(currentColor);
						}
						newbieDialogueState4 ++;
						changeNewbieDog();
						return true;
					}
					return true;
				}else
					newbieDialogueState4 ++;
			}else if(ScriptLib.puzzlelevel == 4){
				newbieDialogueState3 ++;
			}
			// The other steps advance the tutorial and fire at the tap.
			mTouchX = x;
			mTouchY = y;
			mTouchFire = true;
			isShowArrow = true;
			changeNewbieDog();
			return true;
		}
		return false;
	}

    private boolean gameBtnLogic(float x, float y, int gameMode) {
        int i;
        boolean clickLauncher;
        // Returns true when the tap was used for a swap or a balloon. While the tutorial point is
        // shown, it returns false at once so the tutorial gets the tap. Inside this method, the
        // int parameter gameMode hides the static field of the same name.
        if (newbieDogPoint != null && newbieDogPoint.isValid()) {
            return false;
        }
        if (froLauncher != null) {
            clickLauncher = Bubble.isPointInRect((int) x, (int) y, froLauncher.x() / Huale.scalex, froLauncher.y() / Huale.scaley, ((float) froLauncher.width()) / Huale.scalex, ((((float) froLauncher.height()) / Huale.scaley) * 2.0f) + 0.0f);

            if (clickLauncher && !isChangeOver) {
                isChangeOver = true;
                changeBubbles();
                return true;
            }
        }
        if (ScriptLib.changebubble != null) {
            // The swap button's area extends 50 px left and up, keeps its right edge, and has its
            // height doubled.
            clickLauncher = Bubble.isPointInRect((int) x, (int) y, (ScriptLib.changebubble.x - 50.0f) / Huale.scalex, (ScriptLib.changebubble.y - 50.0f) / Huale.scaley, ((float) (ScriptLib.changebubble.width + 50)) / Huale.scalex, (((float) (ScriptLib.changebubble.height + 50)) / Huale.scaley) * 2.0f);

            if (clickLauncher && !isChangeOver) {
                isChangeOver = true;
                changeBubbles();
                return true;
            }
        }
        if (balloonEffectVE.size() > 0) {
            for (i = 0; i < balloonEffectVE.size(); i++) {
                final Balloon bn = balloonEffectVE.elementAt(i);
                clickLauncher = Bubble.isPointInRect((int) x, (int) y, bn.x() / Huale.scalex, bn.y() / Huale.scaley, ((float) bn.width()) / Huale.scalex, (((float) bn.height()) / Huale.scaley) * 2.0f);

                if (clickLauncher && !isChangeOver) {
                    isChangeOver = true;
                    ((AnimationTexture) bn.texture).setAction((short) 57);
                    ((AnimationTexture) bn.texture).setPlayMode((byte) 2, (short) 1);
                    // When the pop animation ends, hide the balloon and burst coins towards the gold counter
                    bn.addEventListener(2, new HualeEvent.IEventListener() {
                        @Override
                        public boolean onRecvEvent(int nEventType, HualeEvent.IEventDispatcher sender, Object... params) {
                            bn.setAlpha(0.0f);
                            isChangeOver = false;
                            for (int i = 0; i < 15; i++) {
                                Coin coin = new Coin();
                                // Coin offsets run from +16 for i 0 down to -12 for i 14.
                                coin.setPosition(bn.x + (bn.width / 2) + ((8 - i) * 2), bn.y + (bn.height / 2) + ((8 - i) * 2));
                                coin.showGoldEffect(coin, ScriptLib.puzzlegoldnum);
                                coinVE.add(coin);
                            }
                            if (!(ScriptLib.puzzlegoldnum == null || ScriptLib.puzzlegoldnum.texture == null)) {
                                ((TextTexture) ScriptLib.puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
                            }
                            return true;
                        }
                    });
                    return true;
                }
            }
        }
        // Prop items are checked last and never consume the tap, so false is returned even when
        // one was hit.
        clickGamePropItem(x, y);
        return false;
    }

    private void clickGamePropItem(float x, float y) {
        boolean clickPM;
        // gamePropArr[slot] holds {prop id, count}, and a negative count leaves the slot out. A
        // tapped item pops to 1.5 and shrinks back in 0.5 s, and only then does the prop apply. A
        // count of 0 or less opens buyballtip, and a special ball already loaded blocks the prop.
        // Otherwise prop 3 loads detoxicate and other props load id + 7, and both counts drop by
        // one and are saved. Example: prop 2 with count 3 loads colour 9 and leaves 2.
        if (ScriptLib.item1 != null && ScriptLib.gamePropArr[0][1] >= 0) {
            clickPM = Bubble.isPointInRect((int) x, (int) y, ScriptLib.item1.x() / Huale.scalex, ScriptLib.item1.y() / Huale.scaley, ((float) ScriptLib.item1.width()) / Huale.scalex, ((float) ScriptLib.item1.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item1.setScale(ScriptLib.item1.width / 2, ScriptLib.item1.height / 2, 1.5f, 1.5f);
                Tween.to(ScriptLib.item1, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item1 ++++++====== ");
                        if (ScriptLib.gamePropArr[0][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[0][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                        } else {
                            if (ScriptLib.gamePropArr[0][0] == 3) {
                                currentColor = BubbleManager.TYPE_DETOXICATE;
                            } else {
                                currentColor = ScriptLib.gamePropArr[0][0] + 7;
                            }

                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[0][1] = ScriptLib.gamePropArr[0][1] - 1;
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] - 1;
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }
                    }
                });
            }
        }

        if (ScriptLib.item2 != null && ScriptLib.gamePropArr[1][1] >= 0) {
            clickPM = Bubble.isPointInRect((int) x, (int) y, ScriptLib.item2.x() / Huale.scalex, ScriptLib.item2.y() / Huale.scaley, ((float) ScriptLib.item2.width()) / Huale.scalex, ((float) ScriptLib.item2.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item2.setScale(ScriptLib.item2.width / 2, ScriptLib.item2.height / 2, 1.5f, 1.5f);
                Tween.to(ScriptLib.item2, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item2 ++++++====== ");
                        if (ScriptLib.gamePropArr[1][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[1][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                        } else {
                            if (ScriptLib.gamePropArr[1][0] == 3) {
                                currentColor = BubbleManager.TYPE_DETOXICATE;
                            } else {
                                currentColor = ScriptLib.gamePropArr[1][0] + 7;
                            }

                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[1][1] = ScriptLib.gamePropArr[1][1] - 1;
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] - 1;
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num2.refresh(ScriptLib.gamePropArr[1][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }

                    }
                });
            }
        }

        if (ScriptLib.item3 != null && ScriptLib.gamePropArr[2][1] >= 0) {
            clickPM = Bubble.isPointInRect((int) x, (int) y, ScriptLib.item3.x() / Huale.scalex, ScriptLib.item3.y() / Huale.scaley, ((float) ScriptLib.item3.width()) / Huale.scalex, ((float) ScriptLib.item3.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item3.setScale(ScriptLib.item3.width / 2, ScriptLib.item3.height / 2, 1.5f, 1.5f);
                Tween.to(ScriptLib.item3, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item3 ++++++====== ");
                        if (ScriptLib.gamePropArr[2][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[2][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                        } else {
                            if (ScriptLib.gamePropArr[2][0] == 3) {
                                currentColor = BubbleManager.TYPE_DETOXICATE;
                            } else {
                                currentColor = ScriptLib.gamePropArr[2][0] + 7;
                            }

                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[2][1] = ScriptLib.gamePropArr[2][1] - 1;
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] - 1;
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num3.refresh(ScriptLib.gamePropArr[2][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }

                    }
                });
            }
        }

        // The hint icon has a 20 by 20 hit box and applies the slot held in tempHintCount, with
        // the same rules as the items.
        if (ScriptLib.hintitemPaint != null) {
            boolean clickHintItemPaint = Bubble.isPointInRect((int) x, (int) y, ScriptLib.hintitemPaint.x() / Huale.scalex, ScriptLib.hintitemPaint.y() / Huale.scaley, 20.0f / Huale.scalex, 20.0f / Huale.scaley);
            if (clickHintItemPaint || false) {
                if (!isClickItemOver) {
                    isClickItemOver = true;
                    ScriptLib.hintitemPaint.setScale((float) 20, (float) 20, 1.5f, 1.5f);
                    // The hint points at one of the three prop slots; use the one it currently marks
                    Tween.to(ScriptLib.hintitemPaint, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            isClickItemOver = false;

                            if (tempHintCount == 0) {
                                if (ScriptLib.gamePropArr[0][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[0][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                                } else {
                                    if (ScriptLib.gamePropArr[0][0] == 3) {
                                        currentColor = BubbleManager.TYPE_DETOXICATE;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[0][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[0][1] = ScriptLib.gamePropArr[0][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }
                            } else if (tempHintCount == 1) {
                                if (ScriptLib.gamePropArr[1][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[1][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                                } else {
                                    if (ScriptLib.gamePropArr[1][0] == 3) {
                                        currentColor = BubbleManager.TYPE_DETOXICATE;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[1][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[1][1] = ScriptLib.gamePropArr[1][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num2.refresh(ScriptLib.gamePropArr[1][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }

                            } else if (tempHintCount == 2) {
                                if (ScriptLib.gamePropArr[2][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[2][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == BubbleManager.TYPE_BOMB || currentColor == BubbleManager.TYPE_COLOUR || currentColor == BubbleManager.TYPE_IRON || currentColor == BubbleManager.TYPE_DETOXICATE) {
                                } else {
                                    if (ScriptLib.gamePropArr[2][0] == 3) {
                                        currentColor = BubbleManager.TYPE_DETOXICATE;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[2][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[2][1] = ScriptLib.gamePropArr[2][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num3.refresh(ScriptLib.gamePropArr[2][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private boolean clearDog() {
        // A dialogue in state 2 is showing Continue. The next tap hides it together with its point
        // and skip button, marks it -1, and is consumed. This expects newbieDog to have built the
        // components for this level.
        if (ScriptLib.puzzlelevel == 1) {
            if (newbieDialogueState1 == 2) {
                newbieDialogueState1 = -1;
                newbieDogDialogue1.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 2) {
            if (newbieDialogueState2 == 2) {
                newbieDialogueState2 = -1;
                newbieDogDialogue2.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 3) {
            if (newbieDialogueState4 == 2) {
                newbieDialogueState4 = -1;
                newbieDogDialogue4.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 4 && newbieDialogueState3 == 2) {
            newbieDialogueState3 = -1;
            newbieDogDialogue3.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        }
        return false;
    }

    private boolean skipDog() {
        // Hides the current level's tutorial at once and marks it -1; level 4 also hides the left
        // finger. Returns false outside levels 1 to 4.
        if (ScriptLib.puzzlelevel == 1) {
            newbieDialogueState1 = -1;
            newbieDogDialogue1.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel == 2) {
            newbieDialogueState2 = -1;
            newbieDogDialogue2.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel == 3) {
            newbieDialogueState4 = -1;
            newbieDogDialogue4.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel != 4) {
            return false;
        } else {
            newbieDialogueState3 = -1;
            newbieDogDialogue3.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogFingerLeft.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        }
    }

	// Newbie guide dog dialogue fields, their setup per level, and the tween-driven show and hide logic.

	private static void newbieDog(int level) {
		// For levels 1 to 4, builds a full-screen 480 by 854 dialogue at alpha 0, plus hidden
		// finger, point, Continue and skip components. The point is sized from its first frame and
		// centred on a spot specific to the level. A failing frame lookup is printed and the size
		// is left as it was.
		if (level == 1) {
			
			newbieDogDialogue1 = new Component(null);
			newbieDogDialogue1.setTexture(HualeTexture.createAnimation("UI_help", 10));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue1.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue1.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue1.setPosition(0, 0);
			newbieDogDialogue1.setCenterPoint(newbieDogDialogue1.width/2, newbieDogDialogue1.height/2);
			newbieDogDialogue1.setAlpha(0);
					
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(220, 420);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("tag", "newbieDogPoint     width  =="+newbieDogPoint.width+"  newbieDogPoint height"+newbieDogPoint.height);
			newbieDogPoint.setPosition(173-newbieDogPoint.width/2, 352-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 2) {
			newbieDogDialogue2 = new Component(null);
			newbieDogDialogue2.setTexture(HualeTexture.createAnimation("UI_help", 11));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue2.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue2.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue2.setPosition(0, 0);
			newbieDogDialogue2.setCenterPoint(newbieDogDialogue2.width/2, newbieDogDialogue2.height/2);
			newbieDogDialogue2.setAlpha(0);
		
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(190, 740);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(130-newbieDogPoint.width/2, 700-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 3) {
			newbieDogDialogue4 = new Component(null);
			newbieDogDialogue4.setTexture(HualeTexture.createAnimation("UI_help", 13));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue4.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue4.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue4.setPosition(0, 0);
			newbieDogDialogue4.setCenterPoint(newbieDogDialogue4.width/2, newbieDogDialogue4.height/2);
			newbieDogDialogue4.setAlpha(0);
		
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(400, 120);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(345-newbieDogPoint.width/2, 30-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}else if (level == 4) {
			newbieDogDialogue3 = new Component(null);
			newbieDogDialogue3.setTexture(HualeTexture.createAnimation("UI_help", 12));
			com.zalrovex.lib.animation.Rect r = null;
			try {
				r = ((AnimationTexture)newbieDogDialogue3.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogDialogue3.setWidthHeight(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)0);
			newbieDogDialogue3.setPosition(0, 0);
			newbieDogDialogue3.setAlpha(0);
			
			
			newbieDogFingerLeft = new Component(null);
			newbieDogFingerLeft.setTexture(HualeTexture.createAnimation("UI_help", 7));
			newbieDogFingerLeft.setPosition(350, 440);
			newbieDogFingerLeft.setValid(false);
			
			newbieDogFingerRight = new Component(null);
			newbieDogFingerRight.setTexture(HualeTexture.createAnimation("UI_help", 6));
			newbieDogFingerRight.setPosition(80, 500);
			newbieDogFingerRight.setValid(false);
			
			newbieDogPoint = new Component(null);
			newbieDogPoint.setTexture(HualeTexture.createAnimation("UI_help", 8));
			try {
				r = ((AnimationTexture)newbieDogPoint.texture).anim.RE_GetCurFrameRect(0, false);
				newbieDogPoint.setWidthHeight(r.width(), r.height());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newbieDogPoint.setPosition(45-newbieDogPoint.width/2, 440-newbieDogPoint.height/2);
			newbieDogPoint.setValid(false);
			
			
			newbieDogContinue = new Component(null);
			newbieDogContinue.setTexture(HualeTexture.createAnimation("UI_help", 9));
			newbieDogContinue.setPosition(240, 800);
			newbieDogContinue.setValid(false);
			
			newbieDogSkip = new Component(null);
			newbieDogSkip.setTexture(HualeTexture.createAnimation("UI_help", 14));
			newbieDogSkip.setPosition(80, 800);
			newbieDogSkip.setValid(false);
			
		}
	}

	private void changeNewbieDog(){
		// Moves the tutorial to its next step after a tap. State 1 switches the dialogue to frame
		// 1, fades it in, and then shows the point and finger at new spots; state 2 switches to
		// frame 2 and shows Continue. isShowNewbieDog blocks touchUp until each fade ends.
		// Example: on level 1, state 1 moves the point's centre to (88, 312).
		Player.updatePuzzleLevel();
		if (ScriptLib.puzzlelevel == 1) {
			if (newbieDialogueState1 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue1.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue1, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(newbieDogDialogue1, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								newbieDogFingerRight.setValid(true);
								newbieDogPoint.setValid(true);
								newbieDogFingerRight.setPosition(170, 370);
								newbieDogPoint.setPosition(88-newbieDogPoint.width/2, 312-newbieDogPoint.height/2);
								canTouchBtn = true;
								isShowNewbieDog = false;
							}
						});
					}
				});
			}else if (newbieDialogueState1 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue1, Huale.TWEEN_MODE_ALPHA_1F, 0.5f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						((AnimationTexture)newbieDogDialogue1.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue1, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogFingerRight.setValid(false);
						newbieDogPoint.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
				
			}
		}else if (ScriptLib.puzzlelevel == 2) {
			if (newbieDialogueState2 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue2.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue2, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						newbieDogPoint.setValid(true);
						newbieDogPoint.setPosition(135-newbieDogPoint.width/2, 460-newbieDogPoint.height/2);
						newbieDogFingerRight.setValid(true);
						newbieDogFingerRight.setPosition(190, 510);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}else if (newbieDialogueState2 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue2, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						((AnimationTexture)newbieDogDialogue2.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue2, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogPoint.setValid(false);
						newbieDogFingerRight.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}else if (ScriptLib.puzzlelevel == 3) {
			if (newbieDialogueState4 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue4.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue4, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						newbieDogPoint.setValid(true);
						newbieDogPoint.setPosition(115-newbieDogPoint.width/2, 455-newbieDogPoint.height/2);
						newbieDogFingerRight.setValid(true);
						newbieDogFingerRight.setPosition(190, 510);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}else if (newbieDialogueState4 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue4, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						((AnimationTexture)newbieDogDialogue4.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue4, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogPoint.setValid(false);
						newbieDogFingerRight.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}else if (ScriptLib.puzzlelevel == 4) {
			if (newbieDialogueState3 == 1) {
				isShowNewbieDog = true;
				newbieDogDialogue3.setAlpha(0);
				newbieDogFingerRight.setValid(false);
				newbieDogPoint.setValid(false);
				((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)1);
				Tween.to(newbieDogDialogue3, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(newbieDogDialogue3, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								newbieDogPoint.setValid(true);
								newbieDogPoint.setPosition(440-newbieDogPoint.width/2, 438-newbieDogPoint.height/2);
								newbieDogFingerLeft.setValid(true);
								newbieDogFingerLeft.setPosition(350, 500);
								canTouchBtn = true;
								isShowNewbieDog = false;
							}
						});
					}
				});
			}else if (newbieDialogueState3 == 2) {
				isShowNewbieDog = true;
				Tween.to(newbieDogDialogue3, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						((AnimationTexture)newbieDogDialogue3.texture).setPlayMode((byte)4,(short)2);
						Tween.to(newbieDogDialogue3, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1.0f).start(Huale.tweenManager);
						newbieDogFingerRight.setValid(false);
						newbieDogFingerLeft.setValid(false);
						newbieDogPoint.setValid(false);
						newbieDogContinue.setValid(true);
						canTouchBtn = true;
						isShowNewbieDog = false;
					}
				});
			}
		}
	}

	private void tweenNewbieDog() {
		// Called when the STOP intro ends. On levels 1 to 4 it fades the dialogue in, then shows
		// the finger, point and skip button and enables touch; other levels enable touch at once.
		// Level 3 first grants one of prop 0 if the saved stock is 0 or less, since its tutorial
		// spends one.
		Player.updatePuzzleLevel();
		if (ScriptLib.puzzlelevel == 1) {
			newbieDogDialogue1.setAlpha(0);
			Tween.to(newbieDogDialogue1, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1, 1.0f).start(Huale.tweenManager).setCallback(new TweenCallback() {
						
									@Override
									public void onEvent(int type, BaseTween<?> source) {
									newbieDogFingerRight.setValid(true);
									newbieDogPoint.setValid(true);
									canTouchBtn = true;
									newbieDogSkip.setValid(true);
									}
							});
		}else if (ScriptLib.puzzlelevel == 2) {
			Tween.to(newbieDogDialogue2, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else if (ScriptLib.puzzlelevel == 3) {
			
			if(LocalDB.isExist("gamePropSaveArr"))
				Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
			// grant one of the first prop if the player has none
			if (Player.gamePropSaveArr[0] <= 0) {
				Player.gamePropSaveArr[0]++;
				ScriptLib.updatePropSaveArr();
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
			}
			Tween.to(newbieDogDialogue4, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else if (ScriptLib.puzzlelevel == 4) {
			
			newbieDogDialogue3.setAlpha(0);
			Tween.to(newbieDogDialogue3, Huale.TWEEN_MODE_ALPHA_1F, 1.0f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					newbieDogFingerRight.setValid(true);
					newbieDogPoint.setValid(true);
					canTouchBtn = true;
					newbieDogSkip.setValid(true);
				}
			});
		}else
			canTouchBtn = true;
	}
	
}
