/*
 * Runs a scrollable level-select map: initialization loads saved progress from LocalDB, enters the
 * "stage1_1" scene and sorts its objects by parameters[0] into level buttons, rails, clouds and
 * the pet. It then plays one of several entry sequences that walk the pet to the current level,
 * unlock it and open the stage shop. Touch handlers pan the camera on a drag and send a short
 * single-finger tap to checkCollisionRect, unless an overlay button was hit. paint drives coin
 * paths, floating numbers and stars each frame through static flags shared with coinFlyToBar,
 * rapidRollCoin and coinRollOut. Most state is static so other forms can read and write it.
 */
package com.cyvitix.Bubble.Bars;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.Bezier;
import com.cyvitix.Bubble.game.Bubble;
import com.cyvitix.Bubble.game.Coin;
import com.cyvitix.Bubble.game.Sign;
import com.cyvitix.player.Player;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.scene.SceneManager;
import com.zalrovex.lib.scene.SceneObject;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.HualeListView;
import com.zalrovex.lib.ui.HualeScene;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.Constant;
import com.meltalix.Bubble.script.ScriptLib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Implements ITimerCallback so onTimesUp receives the one-second star timer that initialize
 * registers.
 */
public class SelectForm extends HualeScene implements ITimerCallback {
	
	/**
	 * Button states stored in levelStateArr and Player.sceneRailStateArr. setSceneObjAction adds a
	 * state to a per-button base action, so the numeric order selects the frame.
	 * checkCollisionRect treats any BTNSTATE at or above ACTIVATE as playable.
	 */
	public static final int LEVEL_BTN_STATE_LOCKED = 0;
	public static final int LEVEL_BTN_STATE_ACTIVATE = 1;
	public static final int LEVEL_BTN_STATE_UNLOCKED = 2;
	public static final int LEVEL_BTN_STATE_ONESTAR = 3;
	public static final int LEVEL_BTN_STATE_TWOSTAR = 4;
	public static final int LEVEL_BTN_STATE_THREESTAR = 5;
	public static final int LEVEL_BTN_STATE_ONE = 6;
	public static final int LEVEL_BTN_STATE_TWO = 7;
	public static final int LEVEL_BTN_STATE_THREE = 8;
	
	/**
	 * Visible list whose end index positions the buoy in transBuoyFloatUpDown.
	 */
	private HualeListView lv;
	
	public boolean canEnterGame = true;
	
	/**
	 * Set when a pointer other than 0 is lifted, and cleared on each touchDown; while true,
	 * touchUp handles no tap.
	 */
	public boolean isMultiPoint = false;
	
	public boolean isMultiPointDragDrop = false;
	
	/**
	 * 1-based level the pet belongs at. initialize derives it from the CANUNLOCK column, and the
	 * plain entry path clamps it to the button count.
	 */
	public int saveLevel = 1;
	
	/**
	 * Drawn each frame at its map position minus the camera when non-null.
	 */
	public static Component tempBtn;
	
	/**
	 * Persisted as "firstEnterGame"; once the first-entry sequence has run it is written false.
	 */
	public boolean firstEnterGame = true;
	
	/**
	 * Scene object tagged OBJ_TYPE_PET; it is placed with y 80 less than the level button it
	 * stands on.
	 */
	public static Component heroAnimal;
	
	/**
	 * Recomputed on every touchUp: true when the release counts as a drag, which makes touchUp
	 * ignore the tap.
	 */
	public boolean isEnterGame = false;
	
	/**
	 * Track whose y and height bound the buoy in transBuoyFloatUpDown.
	 */
	private Component position;
	
	private Component buoyFloat;
	
	/**
	 * Painted while non-null; its particle end listener sets it back to null.
	 */
	public static Component unLockParticleEffect;
	
	/**
	 * Largest camera x; the map width minus the camera width, so it is 0 when the whole map fits
	 * on screen.
	 */
	public float xMax;
	
	public float yMax;
	
	public float moveX;
	
	public float moveY;
	
	/**
	 * Last touch position; touchDragged pans by the change since this point and then updates it.
	 */
	private float _oldx;
	private float _oldy;
	
	/**
	 * Step passed to Bezier.init when coin paths are built.
	 */
	private static int stepLength = 1;
	
	/**
	 * Bezier points shared by all coins in rolling mode; coin positions from getPOS are compared
	 * against its size.
	 */
	public static Vector<double[]> coinMapData = new Vector<double[]>();
	
	/**
	 * When false, paint calls coinRollOut each frame; coinRollOut sets it back to true once every
	 * coin has left.
	 */
	public static boolean isCoinRollOut = true;
	
	/**
	 * When false, paint calls rapidRollCoin each frame; coinFlyToBar clears it for long paths.
	 */
	public static boolean isRapidRollCoin = true;
	
	/**
	 * Coins in flight. In rolling mode new coins go in at index 0, so the last element is the
	 * oldest coin.
	 */
	private static Vector<Coin> COINS = new Vector<Coin>();
	
	public static Coin coining;
	
	/**
	 * Spacing, in path points, used as the setPOS argument and in every roll threshold.
	 */
	public static int BALL_POS_SIZE = 50;
	
	public static float touchX = 0;
	public static float touchY = 0;
	
	/**
	 * Signs from addCountEffect; paint draws them and drops each once its alpha falls to 0.01 or
	 * below.
	 */
	public static Vector<Sign> addCountSignVE = new Vector<Sign>();
	
	public static Vector<ScoreNum> addPropNumVE = new Vector<ScoreNum>();				//好处数字动画的集合
	
	/**
	 * Codes matched against parameters[0] of scene objects to sort them in initSelectForm and
	 * checkCollisionRect.
	 */
	public static int OBJ_TYPE_MAP = 0;
	public static int OBJ_TYPE_PET = 1;
	public static int OBJ_TYPE_LEVEL = 2;
	public static int OBJ_TYPE_CLOUD = 8;
	public static int OBJ_TYPE_RAIL = 10;
	public static int OBJ_TYPE_RAIL_BOMB = 11;
	/** 本地存储的最大关卡数量 */
	public static int LEVEL_LENGTH = 60;
	public static int LEVEL_SAVE_ITEM_BTNTYPE = 0;											//本地存储选关界面的所有关卡状态	按照顺序依次是选关界面的状态信息
	/**
	 * Number of columns in each levelStateArr row, one per LEVEL_SAVE_ITEM index 0 to 4.
	 */
	public static int LEVEL_SAVE_ITEM_LENGTH = 5;
	/** 前期存储的关卡状态数据 */
	public static int LEVEL_SAVE_ITEM_BTNSTATE = 0;
	/** 关卡分数 */
	public static int LEVEL_SAVE_ITEM_SCORE = 1;
	/** 关卡最高分 */
	public static int LEVEL_SAVE_ITEM_BESTSCORE = 2;
	/** 星级存档 */
	public static int LEVEL_SAVE_ITEM_STAR = 3;
	/** 是否可以解锁 */
	public static int LEVEL_SAVE_ITEM_CANUNLOCK = 4;
	
	/** 保存游戏状态数据 */
	public static int levelStateArr[][] = new int[LEVEL_LENGTH][LEVEL_SAVE_ITEM_LENGTH];
	
	/**
	 * Level buttons in scene order; the button for level n sits at index n - 1.
	 */
	public static Vector<SceneObject> level_btn_list = new Vector<SceneObject>();
	
	/**
	 * Rails in scene order; index i pairs with row i of Player.sceneRailStateArr.
	 */
	public static Vector<SceneObject> sceneRailArr = new Vector<SceneObject>();
	
	/**
	 * Clouds; each has its level in parameters[1] and is moved aside once saveLevel reaches it.
	 */
	public static Vector<SceneObject> cloudArr = new Vector<SceneObject>();
	
	/**
	 * Stored as "cameraCoordinateArr" and restored as the camera position on the next entry.
	 */
	public static float cameraCoordinateArr[] = new float[]{0,0};
	
	/**
	 * Rows 0 and 1 hold the down points of pointer 0 and of any other pointer, and rows 2 and 3
	 * hold their up points. All pointers above 0 share one row.
	 */
	public static float multiPointArr[][] = new float[][]{{0,0},{0,0},{0,0},{0,0}};
	
	/**
	 * When true, initSelectForm plays the advance-to-next-level sequence and then resets it to
	 * false.
	 */
	public static boolean isComeFromComplete = false;
	
	/**
	 * Stars laid out near the current level's button. A tap or the timer flies them to the lottery
	 * button, and paint drops each once its alpha is 0.
	 */
	public static Vector<LotStar> lotStarArr = new Vector<LotStar>();
	
	public static int starScore = 0;
	
	/**
	 * Mirrors the persisted "firstDayRewardJudge" flag that dayRewardJudge keeps.
	 */
	public static boolean firstLogin = false;
	
	/**
	 * Level number of the rail being blown. sceneRailBombEffect uses it as a 0-based index, so a
	 * rail tagged 4 leads to the button of level 5.
	 */
	public static int sceneRailLevel = 0;
	
	public static Component sceneRail;
	
	public static Component sceneRailBomb;
	
	/**
	 * Rail being blown; the bomb animation is centred on it.
	 */
	public static SceneObject sceneRailObj;
	
	/**
	 * Painted while non-null; cleared by its own event 2 listener.
	 */
	public static Component sceneRailObjBombEffect;
	
	/**
	 * Id of the star timer; -1 before registration and -4 once the timer finds no stars left.
	 */
	public static short lotStarMoveId = -1;
	
	/**
	 * While true, touchUp skips all tap handling; it is set at the start of initSelectForm and
	 * cleared when the chosen entry sequence finishes.
	 */
	public static boolean isTouchFormBtn = false;
	
	public SelectForm(Component parent) {
		super(parent);
	}
	
	/**
	 * Steps run in order: preload, daily reward, clear the static lists, start the star timer,
	 * load saved state, enter the scene, compute the camera bounds, and only then initSelectForm,
	 * which needs both scene.objs and xMax and yMax.
	 */
	@Override
	protected void initialize() {
		
		super.initialize();
		
		advanceLoad();
		
		dayRewardJudge();
		
		// These lists are static and outlive the scene, so without clearing them a second visit
		// would hold duplicate and stale objects.
		level_btn_list.clear();
		sceneRailArr.clear();
		cloudArr.clear();
		
		// Fires every 1000 ms; onTimesUp reacts only when the id matches lotStarMoveId.
		lotStarMoveId = TimerManager.addEventListener(this, 1000, (byte) 2, 0, null);
		
		// With no saved copy, Player.sceneRailStateArr keeps its current contents, and
		// initSelectForm writes rail levels into it row by row.
		if (LocalDB.isExist("sceneRailStateArr")) {
			Player.sceneRailStateArr = (int[][])LocalDB.get("sceneRailStateArr");
		}
		
		if (LocalDB.isExistInt("accScore")) {
			Player.accScore = LocalDB.getInt("accScore");
		}
		
		ScriptLib.lotterybar.updateLotteryBar(Player.accScore);
		
		// Exactly one lottery button is valid. An accScore of 200 shows the full one and 199 the
		// empty one.
		if (Player.accScore >= 200) {
			ScriptLib.lotteryBtnEmpty.setValid(false);
			ScriptLib.lotteryBtnFull.setValid(true);
		}else {
			ScriptLib.lotteryBtnEmpty.setValid(true);
			ScriptLib.lotteryBtnFull.setValid(false);
		}
		
		// Clears any touch points left over from an earlier visit.
		multiPointArr = new float[][]{{0,0},{0,0},{0,0},{0,0}};
		
		if (LocalDB.isExist("levelStateArr")) {
			levelStateArr = (int[][])LocalDB.get("levelStateArr");
			
			// The loop keeps the last match, so saveLevel becomes one past the highest row whose
			// CANUNLOCK is ACTIVATE. With rows 0 to 4 active it is 5, and with none it stays 1.
			for (int i = 0; i < levelStateArr.length; i++) {
				if (levelStateArr[i][LEVEL_SAVE_ITEM_CANUNLOCK] == LEVEL_BTN_STATE_ACTIVATE) {
					saveLevel = i + 1;
					Log.e("tag", "  saveLevel ===   " + saveLevel);
				}
			}
		}else {
			// First run: every cell is set to LOCKED, then only level 1 is made unlockable, and
			// the array is saved so later runs take the load branch.
			for (int i = 0; i < levelStateArr.length; i++) {
				for (int j = 0; j < levelStateArr[0].length; j++) {
					levelStateArr[i][j] = LEVEL_BTN_STATE_LOCKED;
				}
			}
			levelStateArr[0][LEVEL_SAVE_ITEM_CANUNLOCK] = LEVEL_BTN_STATE_ACTIVATE;
			
			LocalDB.set("levelStateArr", levelStateArr);
			LocalDB.serialize();
		}
		
		moveX = 0;
		moveY = 0;

		// The factory returns each object unchanged, so scene.objs holds plain SceneObjects with
		// their parameters.
		SceneManager.ISceneObjectFactory fac = new SceneManager.ISceneObjectFactory() {

			@Override
			public SceneObject createObject(SceneObject obj) {
				return obj;
			}
		};
		SceneManager.registerSceneObjectFactory(fac);

		// Sets scene, whose map sizes the camera bounds below.
		enterScene("stage1_1");
		
		int cameraWidth;
		int cameraHeight;
		
		// Each camera side is the screen side, or the map side if that is smaller. A map 1280 wide
		// on a 720 screen gives cameraWidth 720 and xMax 560.
		if (HualeConfig.CONF_SCREEN_WIDTH < scene.map.cellWidth * scene.map.width) {
			cameraWidth = HualeConfig.CONF_SCREEN_WIDTH;
		}else {
			cameraWidth = scene.map.cellWidth * scene.map.width;
		}
		
		if (HualeConfig.CONF_SCREEN_HEIGHT < scene.map.cellHeight * scene.map.height) {
			cameraHeight = HualeConfig.CONF_SCREEN_HEIGHT;
		}else {
			cameraHeight = scene.map.cellHeight * scene.map.height;
		}

		xMax = scene.map.width * scene.map.cellWidth - cameraWidth;
		yMax = scene.map.height * scene.map.cellHeight - cameraHeight;

		initSelectForm();
	}

	/** 预加载关卡商店动画 */
	private void advanceLoad() {
		// Starts the scene with isEnterGame false so no earlier drag is remembered.
		isEnterGame = false;
		
		// The component has no parent and is not kept; only the texture creation matters.
		Component preloaded = new Component(null);
		preloaded.setTexture(HualeTexture.createAnimation("UI_stageshop", 1));
	}

	/** 初始化关卡界面的配置 */
	private void initSelectForm() {
		
		// Blocks taps until the chosen entry sequence below finishes and clears the flag.
		isTouchFormBtn = true;
		
		Player.updatePuzzleLevel();
		
		// A saved position is applied at once. Otherwise (0, yMax) is stored and the camera tweens
		// down by yMax over 3 seconds from where it stands.
		if (LocalDB.isExist("cameraCoordinateArr")) {
			cameraCoordinateArr = (float[])LocalDB.get("cameraCoordinateArr");
			camera.setPosition(cameraCoordinateArr[0], cameraCoordinateArr[1]);
		}else {
			cameraCoordinateArr[0] = 0;
			cameraCoordinateArr[1] = yMax;
			Tween.to(camera, Huale.TWEEN_MODE_POSITION_2F, 3).target(camera.x, camera.y + yMax).start(Huale.tweenManager).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					
				}
			});
			LocalDB.set("cameraCoordinateArr", cameraCoordinateArr);
			LocalDB.serialize();
		}
		
		int railIndex = 0;
		
		
		// Objects without parameters are skipped. If several are tagged as the pet, only the last
		// is kept.
		for (SceneObject obj : scene.objs) {
			if (obj instanceof SceneObject) {
				if (obj.parameters != null) {
					// parameters[0] == OBJ_TYPE_LEVEL marks a level button and parameters[1] is its
					// 1-based level number. Later code indexes level_btn_list by level minus one,
					// so buttons must appear in scene.objs in ascending level order.
					if (obj.parameters[0] == OBJ_TYPE_LEVEL && obj.parameters[1] >= 1) {
						level_btn_list.add(obj);
						// The button's texture reflects the saved BTNSTATE of its level.
						setSceneObjAction(obj, (short)levelStateArr[obj.parameters[1] - 1][LEVEL_SAVE_ITEM_BTNSTATE]);
					}else if (obj.parameters[0] == OBJ_TYPE_PET) {
						heroAnimal = obj;
					}else if (obj.parameters[0] == OBJ_TYPE_RAIL) {
						sceneRailArr.add(obj);
						// Rail row railIndex pairs with sceneRailArr index railIndex. Column 0 holds
						// the rail's level and column 1 its state, LOCKED or ACTIVATE.
						// sceneRailStateArr needs at least one row per rail.
						Player.sceneRailStateArr[railIndex][0] = obj.parameters[1];
						railIndex += 1;
					}else if (obj.parameters[0] == OBJ_TYPE_CLOUD) {
						cloudArr.add(obj);
					}
				}
			}
		}
		
		// Rails already blown, with state ACTIVATE, are shifted 800 left, the same shift
		// sceneRailBombEffect applies after an explosion.
		for (int i = 0; i < sceneRailArr.size(); i++) {
			SceneObject sc = sceneRailArr.elementAt(i);
			if (sc.parameters != null) {
				if (Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_ACTIVATE) {
					sc.setPosition(sc.x - 800, sc.y);
				}
			}
		}
		
		// Clouds tagged at or below saveLevel are shifted 1000 left. With saveLevel 5, clouds
		// tagged 1 to 5 move.
		for (int i = 0; i < cloudArr.size(); i++) {
			SceneObject sc = cloudArr.elementAt(i);
			if (saveLevel >= sc.parameters[1]) {
				sc.setPosition(sc.x - 1000, sc.y);
			}
		}
		
		// Three entry paths follow: the first entry ever, a return from a completed level, and a
		// plain entry.
		if (heroAnimal != null && level_btn_list != null) {
			
			if (LocalDB.isExistBoolean("firstEnterGame")) {
				firstEnterGame = LocalDB.getBoolean("firstEnterGame");
			}
			
			// The flag is persisted before the animation starts, so this path runs only once.
			if (firstEnterGame) {
				firstEnterGame = false;
				
				LocalDB.setBoolean("firstEnterGame", firstEnterGame);
				LocalDB.serialize();
				
				// Needs at least saveLevel buttons in level_btn_list.
				final SceneObject levelBtn = level_btn_list.elementAt(saveLevel - 1);
				
				// The pet starts at x 0 level with the target button, and the camera jumps to it.
				heroAnimal.setPosition(0, levelBtn.y - 80);
				camera.setPosition(heroAnimal.x, heroAnimal.y);
				
				if (levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_CANUNLOCK] == LEVEL_BTN_STATE_ACTIVATE) {
					((AnimationTexture) heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() - 1));
					// The pet's action id is lowered by one for the walk and raised by one in the
					// callback, so the two changes must stay paired.
					Tween.to(heroAnimal, Huale.TWEEN_MODE_POSITION_2F, 3).target(levelBtn.x, levelBtn.y - 80).start(Huale.tweenManager).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							
							// tweenCameraPosition subtracts another 100, so the camera aims 200
							// left of the pet.
							tweenCameraPosition(heroAnimal.x - 100, heroAnimal.y);
							
							// Taps stay blocked until the particle's event 16 listener clears
							// isTouchFormBtn.
							unLockParticleEffect = new Component(SelectForm.this);
							unLockParticleEffect.setTexture(HualeTexture.createAnimation("particle", 2));
							((AnimationTexture)unLockParticleEffect.texture).setPlayMode((byte) 2, (short)1);
							unLockParticleEffect.addParticleEventListener(16, new HualeEvent.IEventListener() {
								@Override
								public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects) {
									unLockParticleEffect = null;
									isTouchFormBtn = false;
									return true;
								}
							});
							unLockParticleEffect.setPosition(levelBtn.x, levelBtn.y);
							// The level is marked ACTIVATE and saved before the button texture is
							// rebuilt from the new value.
							levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE] = LEVEL_BTN_STATE_ACTIVATE;
							LocalDB.set("levelStateArr", levelStateArr);
							LocalDB.serialize();
							setSceneObjAction(levelBtn, (short) (levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE]));
							((AnimationTexture)heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() + 1));
							// Stores the level that the shop and the game will open.
							ScriptLib.puzzlelevel = saveLevel;
							LocalDB.setInt("puzzleLevel", ScriptLib.puzzlelevel);
							LocalDB.serialize();
							
							// With lives left the stage shop opens. Otherwise the activity's
							// lifeIsNotEnough runs on the Android UI thread.
							if (Player.gameLife > 0) {
								UIManager.openForm("StageShopForm", "stageshop");
								
								if (LocalDB.isExistBoolean("firstBuyGift")) {
									Player.firstBuyGift = LocalDB.getBoolean("firstBuyGift");
								}
								
								// The first-gift form opens once. firstGiftState is set to LOCKED
								// at once, and the form opens when a 0.5 s alpha tween on the pet
								// ends.
								if (!Player.firstBuyGift) {
									if (Player.firstGiftState == LEVEL_BTN_STATE_ACTIVATE) {
										Player.firstGiftState = LEVEL_BTN_STATE_LOCKED;
										Tween.to(heroAnimal, Huale.TWEEN_MODE_ALPHA_1F, 0.5f).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
											@Override
											public void onEvent(int type, BaseTween<?> source) {
												UIManager.openForm(null, "firstgift");
											}
										});
									}
								}
							}else {
								HualeActivity.huale.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										((AppActivity)HualeActivity.huale).lifeIsNotEnough();
									}
								});
							}
							
							
						}
					});
				}
			}else {
				// Plays only after a completed level, and not when the current level is already
				// ACTIVATE with puzzlelevel at or below saveLevel - 1. With saveLevel 5,
				// puzzlelevel 4 and level 5 already active, the plain path runs instead.
				if (isComeFromComplete && !(ScriptLib.puzzlelevel <= saveLevel - 1 && levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE] == LEVEL_BTN_STATE_ACTIVATE)) {
					Log.e("tag", "进来了！！！！！！！！");
					
					// Reset first so the sequence plays once per return.
					isComeFromComplete = false;
					
					// Level 1 has no earlier button to animate from.
					if (saveLevel > 1) {
						
						final int clampedLevel;
						
						// Clamped to the button count so elementAt stays in range.
						if (saveLevel > level_btn_list.size()) {
							clampedLevel = level_btn_list.size();
						}else {
							clampedLevel = saveLevel;
						}
						
						// With clampedLevel 5 these are the buttons at indices 3 and 4, levels 4
						// and 5.
						final SceneObject previousBtn = level_btn_list.elementAt(clampedLevel - 2);
						final SceneObject currentBtn = level_btn_list.elementAt(clampedLevel - 1);
						
						// Star i is placed at the puzzlelevel button plus (20i, 30i), so the stars
						// form a diagonal row.
						if (lotStarArr.size() > 0) {
							for (int i = 0; i < lotStarArr.size(); i++) {
								lotStarArr.elementAt(i).setPosition(i * 20 + level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).x, level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).y + i * 30);
							}
						}

						// Above level 42 the pet starts on the current button and makes no walk.
						if (saveLevel > 42) {
							heroAnimal.setPosition(currentBtn.x, currentBtn.y - 80);
						}else {
							heroAnimal.setPosition(previousBtn.x, previousBtn.y - 80);
						}
						
						// A still-locked rail tagged with the finished level takes over: the pet
						// sits on the rail, sceneRailBombEffect runs when a 3 s tween ends, and
						// the return skips the button animation.
						for (int i = 0; i < sceneRailArr.size(); i++) {
							if (sceneRailArr.elementAt(i).parameters[1] == saveLevel - 1 && sceneRailArr.elementAt(i).parameters[0] > 0) {
								if (Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_LOCKED) {
									heroAnimal.setPosition(sceneRailArr.elementAt(i).x, sceneRailArr.elementAt(i).y);
									sceneRailLevel = sceneRailArr.elementAt(i).parameters[1];
									
									sceneRailObj = sceneRailArr.elementAt(i);
									
									Tween.to(heroAnimal, Huale.TWEEN_MODE_ALPHA_1F, 3).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
										@Override
										public void onEvent(int type, BaseTween<?> source) {
											sceneRailBombEffect();
											isTouchFormBtn = false;
										}
									});
									return;
								}
							}
						}
						
						((AnimationTexture)previousBtn.texture).setAction((short) (getSceneObjAction(previousBtn) + LEVEL_BTN_STATE_UNLOCKED));
						// The finished button first shows its base plus UNLOCKED, then after a 2 s
						// tween switches to its star frame.
						Tween.to(previousBtn, Huale.TWEEN_MODE_ALPHA_1F, 2).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// Row saveLevel - 2 is the finished level. Two stars give 2 + 5 =
								// 7, the value of LEVEL_BTN_STATE_TWO.
								setSceneObjAction(previousBtn, (short) (levelStateArr[saveLevel - 2][LEVEL_SAVE_ITEM_STAR] + 5));
								((AnimationTexture)previousBtn.texture).setPlayMode((byte) 2, (short)1);
								// The event 2 listener continues the sequence: the camera follows,
								// then the pet walks on if the next level is unlockable.
								previousBtn.addEventListener(2, new HualeEvent.IEventListener() {
									@Override
									public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects) {
										
										tweenCameraPosition(heroAnimal.x - 100, heroAnimal.y);
										Log.e("tag", "saveLevel ==  " + saveLevel);
										
										// Above level 42 the sequence ends here with taps enabled
										// again.
										if (saveLevel > 42) {
											isTouchFormBtn = false;
										}else if (levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_CANUNLOCK] == LEVEL_BTN_STATE_ACTIVATE) {
											((AnimationTexture) heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() - 1));
											// Same unlock steps as the first-entry path, and the
											// camera position is saved as well.
											Tween.to(heroAnimal, Huale.TWEEN_MODE_POSITION_2F, 3).target(currentBtn.x, currentBtn.y - 80).start(Huale.tweenManager).setCallback(new TweenCallback() {
												@Override
												public void onEvent(int type, BaseTween<?> source) {
													
													tweenCameraPosition(heroAnimal.x, heroAnimal.y);
													
													// The pet's coordinates are stored and become the
													// camera position on the next entry.
													cameraCoordinateArr[0] = heroAnimal.x;
													cameraCoordinateArr[1] = heroAnimal.y;
													LocalDB.set("cameraCoordinateArr", cameraCoordinateArr);
													LocalDB.serialize();
													
													unLockParticleEffect = new Component(SelectForm.this);
													unLockParticleEffect.setTexture(HualeTexture.createAnimation("particle", 2));
													((AnimationTexture)unLockParticleEffect.texture).setPlayMode((byte) 2, (short)1);
													unLockParticleEffect.addParticleEventListener(16, new HualeEvent.IEventListener() {
														@Override
														public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects) {
															unLockParticleEffect = null;
															isTouchFormBtn = false;
															return true;
														}
													});
													unLockParticleEffect.setPosition(currentBtn.x, currentBtn.y);
													levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE] = LEVEL_BTN_STATE_ACTIVATE;
													LocalDB.set("levelStateArr", levelStateArr);
													LocalDB.serialize();
													setSceneObjAction(currentBtn, (short) (levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE]));
													((AnimationTexture)heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() + 1));
													ScriptLib.puzzlelevel = saveLevel;
													LocalDB.setInt("puzzleLevel", ScriptLib.puzzlelevel);
													LocalDB.serialize();
													
													if (Player.gameLife > 0) {
														UIManager.openForm("StageShopForm", "stageshop");
													}else {
														HualeActivity.huale.runOnUiThread(new Runnable() {
															
															@Override
															public void run() {
																((AppActivity)HualeActivity.huale).lifeIsNotEnough();
															}
														});
													}
												}

											});
										}
										
										return true;
									}
								});
							}
						});
					}else {
						// With saveLevel 1 there is nothing to animate, so taps are enabled at
						// once.
						isTouchFormBtn = false;
					}
				}else {
					
					// The plain path enables taps immediately and animates nothing except the
					// optional gift delay.
					isTouchFormBtn = false;
					
					Log.e("tag", "没进来！！！！！！！！");
					
					// Writes the clamped value back to the field, so later uses of saveLevel stay
					// within the button list.
					saveLevel = saveLevel > level_btn_list.size() ? level_btn_list.size() : saveLevel;
					
					final SceneObject levelBtn = level_btn_list.elementAt(saveLevel - 1);
					
					if (lotStarArr.size() > 0) {
						for (int i = 0; i < lotStarArr.size(); i++) {
							lotStarArr.elementAt(i).setPosition(i * 20 + level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).x, level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).y + i * 30);
						}
					}
					
					heroAnimal.setPosition(levelBtn.x, levelBtn.y - 80);
					// The camera targets the puzzlelevel button, which can differ from the
					// saveLevel button where the pet stands.
					tweenCameraPosition(level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).x - 100, level_btn_list.elementAt(ScriptLib.puzzlelevel - 1).y);
					
					// If a locked rail blocks the way, the pet stays on the rail; this path never
					// blows it.
					for (int i = 0; i < sceneRailArr.size(); i++) {
						if (sceneRailArr.elementAt(i).parameters[1] == saveLevel - 1 && sceneRailArr.elementAt(i).parameters[0] > 0) {
							if (Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_LOCKED) {
								heroAnimal.setPosition(sceneRailArr.elementAt(i).x, sceneRailArr.elementAt(i).y);
								return;
							}
						}
					}
					
					// Only below level 42 is the current button marked ACTIVATE and saved; level
					// 42 itself is skipped.
					if (saveLevel < 42) {
						levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE] = LEVEL_BTN_STATE_ACTIVATE;
						setSceneObjAction(levelBtn, (short) (levelStateArr[saveLevel - 1][LEVEL_SAVE_ITEM_BTNSTATE]));
						LocalDB.set("levelStateArr", levelStateArr);
						LocalDB.serialize();
						
						if (LocalDB.isExistBoolean("firstBuyGift")) {
							Player.firstBuyGift = LocalDB.getBoolean("firstBuyGift");
						}
						
						if (!Player.firstBuyGift) {
							if (Player.firstGiftState == LEVEL_BTN_STATE_ACTIVATE) {
								Player.firstGiftState = LEVEL_BTN_STATE_LOCKED;
								Tween.to(heroAnimal, Huale.TWEEN_MODE_ALPHA_1F, 2).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										UIManager.openForm(null, "firstgift");
									}
								});
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The target is the given point shifted 100 left and 500 up, then clamped to 0..xMax and
	 * 0..yMax, and reached by a 1 s tween. (300, 200) gives (200, -300), clamped to (200, 0).
	 */
	public void tweenCameraPosition(float tx, float ty){
		float cx = tx - 100;
		float cy = ty - 500;
		if(cx < 0) {
			cx = 0;
		}else if(cx >= xMax) {
			cx = xMax;
		}
		if (cy < 0){
			cy = 0;
		}else if(cy >= yMax){
			cy = yMax;
		}
		
		Tween.to(camera, Huale.TWEEN_MODE_POSITION_2F, 1).target(cx, cy).start(Huale.tweenManager);
	}
	
	/** 改变SceneObject的图片显示状态 */
	static void setSceneObjAction(SceneObject so, short tAction){
		// parameters[2] picks a base action from five style constants, and any other value leaves
		// the base at 0. The texture is rebuilt with tAction plus the base as both the animation
		// id and the action.
		short action = 0;
		switch (so.parameters[2]) {
		case 0:
			action = Constant.ANIMATION_stageitem_locked_1;
			break;
		case 1:
			action = Constant.ANIMATION_stageitem_locked_4;
			break;
		case 2:
			action = Constant.ANIMATION_stageitem_locked_3;
			break;
		case 3:
			action = Constant.ANIMATION_stageitem_locked_5;
			break;
		case 4:
			action = Constant.ANIMATION_stageitem_locked_2;
			break;
		default:
			break;
		}
		
		so.setTexture(HualeTexture.createAnimation("stageitem", (short)(tAction + action)));
		((AnimationTexture)so.texture).setAction((short)(tAction + action));
	}
	
	/**
	 * Returns the same base action as setSceneObjAction, so the two switches must stay in step.
	 * initSelectForm adds UNLOCKED to it directly.
	 */
	private int getSceneObjAction(SceneObject so){
		short action = 0;
		switch (so.parameters[2]) {
		case 0:
			action = Constant.ANIMATION_stageitem_locked_1;
			break;
		case 1:
			action = Constant.ANIMATION_stageitem_locked_4;
			break;
		case 2:
			action = Constant.ANIMATION_stageitem_locked_3;
			break;
		case 3:
			action = Constant.ANIMATION_stageitem_locked_5;
			break;
		case 4:
			action = Constant.ANIMATION_stageitem_locked_2;
			break;
		default:
			break;
		}
		
		return action;
	}
	
	/** 判断是否发放登录奖励 */
	public static void dayRewardJudge() {
		// Grants one lottery when today's date string equals the stored "next" date, then stores
		// tomorrow. The first call grants one without checking. Entering on day 2 after day 1
		// grants one and stores day 3; skipping to day 3 grants nothing and stores day 4.
		String nextTimerArr = "";

		Date nowTime = new Date(); // 当前时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowTimerArrs = dateFormat.format(nowTime);
		
		if (LocalDB.isExistInt("lotteryNum")) {
			Player.lotteryNum = LocalDB.getInt("lotteryNum");
		}
		
		if (LocalDB.isExistBoolean("firstDayRewardJudge")) {
			firstLogin = LocalDB.getBoolean("firstDayRewardJudge");
		}
		
		if (!firstLogin) {
			// 第一次进入游戏时
			firstLogin = true;
			
			LocalDB.setBoolean("firstDayRewardJudge", firstLogin);
			LocalDB.serialize();
			
			Player.lotteryNum += 1;
			LocalDB.setInt("lotteryNum", Player.lotteryNum);
			LocalDB.serialize();
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_MONTH, +1);
			Date nextDate = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			nextTimerArr = sdf.format(nextDate);

			LocalDB.setString("nextTimerArr", nextTimerArr);
			LocalDB.serialize();
		} else {
			// 之后几次进入游戏时
			if (LocalDB.isExistString("nextTimerArr")) {
				nextTimerArr = LocalDB.getString("nextTimerArr");
			}
			
			// 判断是否领取过签到奖励
			if (nowTimerArrs.equals(nextTimerArr)) {
				// 还没领取过，发放奖励
				
				Player.lotteryNum += 1;
				LocalDB.setInt("lotteryNum", Player.lotteryNum);
				LocalDB.serialize();
			}

			// 记录下一次可领取奖励的时间
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_MONTH, +1);
			Date nextDate = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			nextTimerArr = sdf.format(nextDate);

			LocalDB.setString("nextTimerArr", nextTimerArr);
			LocalDB.serialize();
		}
	}
	
	/**
	 * paint increments this on each frame while canTouch is true and resets it to 0 otherwise.
	 */
	public int touchCount = 0;
	
	public boolean canTouch = false;

	/**
	 * Records the down point for the pointer, resets the multi-touch flag, and restarts drag
	 * tracking from this point so the first drag delta is not measured from an old touch.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// The array is public and static and is replaced in initialize, so it is recreated here if
		// it is null.
		if (multiPointArr == null) {
			multiPointArr = new float[][]{{0,0},{0,0},{0,0},{0,0}};
		}
		
		if (pointer > 0) {
			multiPointArr[1][0] = screenX;
			multiPointArr[1][1] = screenY;
		}else {
			multiPointArr[0][0] = screenX;
			multiPointArr[0][1] = screenY;
		}
		
		
		isMultiPoint = false;
		
		canEnterGame = false;
		
		canTouch = true;
		
		_oldx = screenX;
		_oldy = screenY;

		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * The drag test always uses pointer 0's down point, even when another pointer is released.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Lifting any pointer above 0 marks the gesture as multi-touch, which suppresses taps
		// until the next touchDown.
		if (pointer > 0) {
			multiPointArr[3][0] = screenX;
			multiPointArr[3][1] = screenY;
			isMultiPoint = true;
		}else {
			multiPointArr[2][0] = screenX;
			multiPointArr[2][1] = screenY;
		}
		
		// A release counts as a drag if it moved more than 10 px on either axis from pointer 0's
		// down point, so a flat 50 px horizontal swipe is a drag too.
		if (Math.abs(multiPointArr[0][0] - screenX) > 10 || Math.abs(multiPointArr[0][1] - screenY) > 10) {
			isEnterGame = true;
		}else {
			isEnterGame = false;
		}
		
		// A tap is handled only when it is single-pointer, not a drag, not during an entry
		// sequence and not on an overlay button.
		if (!isMultiPoint) {
			Log.e("tag", "   isEnterGame   ==   " + isEnterGame);
			if (!isEnterGame) {
				if (!isTouchFormBtn) {
					if (!isTouchGameBtn(screenX, screenY)) {
						checkCollisionRect(screenX, screenY);
					}
				}
			}
		}
		
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// The camera moves against the finger: a 30 px move to the right shifts it by -30.
		float dx = screenX - _oldx;
		float dy = screenY - _oldy;
		_oldx = screenX;
		_oldy = screenY;
		camera.updatePosition((int)-dx, (int)-dy);
		
		
		return super.touchDragged(screenX, screenY, pointer);
	}
	
	/**
	 * Overlay components keep scaled positions, so each rect is divided by Huale.scalex and
	 * Huale.scaley to match raw screen coordinates, and its height is doubled. The first hit
	 * returns true, and null components are skipped.
	 */
	private boolean isTouchGameBtn(int x, int y){
		
		if (ScriptLib.puzzleshopbtn != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.puzzleshopbtn.x()/Huale.scalex, ScriptLib.puzzleshopbtn.y()/Huale.scaley, ScriptLib.puzzleshopbtn.width()/Huale.scalex, ScriptLib.puzzleshopbtn.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.puzselectback != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.puzselectback.x()/Huale.scalex, ScriptLib.puzselectback.y()/Huale.scaley, ScriptLib.puzselectback.width()/Huale.scalex, ScriptLib.puzselectback.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.lotteryBtnFull != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.lotteryBtnFull.x()/Huale.scalex, ScriptLib.lotteryBtnFull.y()/Huale.scaley, ScriptLib.lotteryBtnFull.width()/Huale.scalex, ScriptLib.lotteryBtnFull.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.lotteryBtnEmpty != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.lotteryBtnEmpty.x()/Huale.scalex, ScriptLib.lotteryBtnEmpty.y()/Huale.scaley, ScriptLib.lotteryBtnEmpty.width()/Huale.scalex, ScriptLib.lotteryBtnEmpty.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.coinbar != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.coinbar.x()/Huale.scalex, ScriptLib.coinbar.y()/Huale.scaley, ScriptLib.coinbar.width()/Huale.scalex, ScriptLib.coinbar.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.selectLifeBar != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.selectLifeBar.x()/Huale.scalex, ScriptLib.selectLifeBar.y()/Huale.scaley, ScriptLib.selectLifeBar.width()/Huale.scalex, ScriptLib.selectLifeBar.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		if (ScriptLib.giftbtn != null) {
			boolean hit = Bubble.isPointInRect(x, y, ScriptLib.giftbtn.x()/Huale.scalex, ScriptLib.giftbtn.y()/Huale.scaley, ScriptLib.giftbtn.width()/Huale.scalex, ScriptLib.giftbtn.height()/Huale.scaley * 2);
			if (hit) {
				return true;
			}
		}
		
		return false;
	}
	
	/** 得到两点间距离的平方 */
	public double betweenTwoPointDistance(float x1, float y1, float x2, float y2){
		// Squared distance with no square root; (0,0) to (3,4) gives 25.
		return Math.pow(Math.abs(x2 - x1), 2) + Math.pow(Math.abs(y2 - y1), 2);
	}
	
	/** 处理选关界面的点击：星星、未炸开的铁轨、关卡按钮 */
	public void checkCollisionRect(int x, int y){
		
		
		// Checks run in order: stars, then locked rails, which swallow the tap, then level
		// buttons. Each rect is the object's map position minus the camera, divided by the scale.
		if (lotStarArr.size() > 0) {
			
			for (int i = 0; i < lotStarArr.size(); i++) {
				LotStar ls = lotStarArr.elementAt(i);
				// The rect starts 20 left and up and is 20 larger, so the padding lies only on the
				// left and top. The star then flies to the lottery button, converted to map
				// coordinates by adding the camera.
				if (Bubble.isPointInRect(x, y, (ls.x - camera.x - 20) / Huale.scalex, (ls.y - camera.y - 20) / Huale.scaley, (ls.width + 20) / Huale.scalex, (ls.height + 20) / Huale.scaley)) {
					ls.tweenLotStar(ls, ScriptLib.lotteryBtnEmpty.x + camera.x, ScriptLib.lotteryBtnEmpty.y + camera.y);
					return;
				}
			}
		}
		
		for (int i = 0; i < sceneRailArr.size(); i++) {
			SceneObject so = sceneRailArr.elementAt(i);
			if (Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_LOCKED) {
				// The rail rect starts 20 in and is 20 smaller, so a tap near a rail's top or left
				// edge falls through to the buttons.
				if (Bubble.isPointInRect(x, y, (so.x - camera.x + 20) / Huale.scalex, (so.y - camera.y + 20) / Huale.scaley, (so.width - 20) / Huale.scalex, (so.height - 20) / Huale.scaley)) {
					return;
				}
			}
		}
		
		
		for(SceneObject obj : scene.objs) {
			if (obj instanceof SceneObject) {
				short[] aRect = obj.activeCollisionRect;
				if (Bubble.isPointInRect(x, y, (obj.x - camera.x - 20) / Huale.scalex, (obj.y - camera.y - 20) / Huale.scaley, (aRect[2] - aRect[0] + 20) / Huale.scalex, (aRect[3] - aRect[1] + 20) / Huale.scaley)) {
					if (obj.parameters != null && obj.parameters[1] > 0 && obj.parameters[0] == OBJ_TYPE_LEVEL) {
						// A BTNSTATE of ACTIVATE or above means the button is not LOCKED.
						if (levelStateArr[obj.parameters[1] - 1][LEVEL_SAVE_ITEM_BTNSTATE] >= LEVEL_BTN_STATE_ACTIVATE) {
							if (Player.gameLife > 0) {
								Log.e("tag", "ScriptLib.puzzlelevel    ==============   " + ScriptLib.puzzlelevel);
								// Persists the chosen level before the shop opens.
								ScriptLib.puzzlelevel = obj.parameters[1];
								LocalDB.setInt("puzzleLevel", obj.parameters[1]);
								LocalDB.serialize();
								
								// The button pops to 1.8 and shrinks back in 0.2 s. Then every
								// button, the pet and the rails shrink to 0 over 0.5 s while the
								// shop opens.
								obj.setScale(obj.width / 2, obj.height / 2, 1.8f, 1.8f);
								Tween.to(obj, Huale.TWEEN_MODE_SCALE_2F, 0.2f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										for (int i = 0; i < level_btn_list.size(); i++) {
											level_btn_list.elementAt(i).setCenterPoint(level_btn_list.elementAt(i).width / 2, level_btn_list.elementAt(i).height / 2);
											Tween.to(level_btn_list.elementAt(i), Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(0, 0).start(Huale.tweenManager);
										}
										
										if (heroAnimal != null) {
											heroAnimal.setCenterPoint(heroAnimal.width / 2, heroAnimal.height / 2);
											Tween.to(heroAnimal, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(0, 0).start(Huale.tweenManager);
										}
										
										for (int i = 0; i < sceneRailArr.size(); i++) {
											SceneObject so = sceneRailArr.elementAt(i);
											if (so != null) {
												so.setCenterPoint(so.width / 2, so.height / 2);
												Tween.to(so, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(0, 0).start(Huale.tweenManager);
											}
										}
										
										UIManager.openForm("StageShopForm", "stageshop");
									}
								});
								
								// Saves the current view so the next entry restores it.
								cameraCoordinateArr[0] = camera.x;
								cameraCoordinateArr[1] = camera.y;
								LocalDB.set("cameraCoordinateArr", cameraCoordinateArr);
								LocalDB.serialize();
							}else {
								HualeActivity.huale.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										((AppActivity)HualeActivity.huale).lifeIsNotEnough();
									}
								});
							}
						}
						// Returns after the first level button hit, even a locked one, so
						// overlapping buttons behind it are ignored.
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Builds a three-point path from (startX, startY) to target. The middle point is the midpoint
	 * nudged 20 right, so (100, 200) to (300, 400) gives (220, 300).
	 */
	public static void coinFlyToBar(float startX, float startY, Component target){
		
		int coinCoorArr[][] = new int[3][2];
		coinCoorArr[0][0] = (int)startX;
		coinCoorArr[0][1] = (int)startY;
		coinCoorArr[1][0] = (int) ((target.x + startX) * 0.5f + 20);
		coinCoorArr[1][1] = (int)((target.y + startY) * 0.5f);
		coinCoorArr[2][0] = (int)target.x;
		coinCoorArr[2][1] = (int)target.y;
		
		// coinMapData may still hold points from an earlier flight, so the size test below counts
		// those too.
		initCoinMap(coinCoorArr);
		
		coining = new Coin(startX, startY, 1, null);
		
		
		// Paths longer than 100 points use rolling coins driven from paint. Shorter ones drop
		// their path, tween straight to the centre of target over 2 s and then fade.
		if (coinMapData.size() > 100) {
			if (COINS == null) {
				COINS = new Vector<Coin>();
			}else {
				COINS.insertElementAt(coining, 0);
			}
			coining.setPOS(1, false);
			// Only rolling mode is started here; coinRollOut takes over once rapidRollCoin sets
			// isCoinRollOut false.
			isRapidRollCoin = false;
		}else {
			coinMapData.clear();
			COINS.addElement(coining);
			// A final copy keeps the fade on this coin even if a later call replaces coining.
			final Coin flying = coining;
			Tween.to(coining, Huale.TWEEN_MODE_POSITION_2F, 2.0f).target(target.x + target.width * 0.5f, target.y + target.height * 0.5f).start(Huale.tweenManager).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// paint removes the coin once the fade reaches alpha 0.
					Tween.to(flying, Huale.TWEEN_MODE_ALPHA_1F, 0.5f).target(0).start(Huale.tweenManager);
				}
			});
		}
	}
	
	public static void initCoinMap(int points[][]){
		// With three points the loop runs once, from the first point through the middle to the
		// last. With more points, inner segments start and end at midpoints so curves join
		// smoothly. Points accumulate until coinRollOut, or a flight too short to roll, clears
		// coinMapData.
		for (int j = 0; j < points.length - 2; j++) {
			Point p0;
			if (j == 0) {
				p0 = new Point(points[0][0], points[0][1]);
			}else {
				p0 = new Point((points[j][0] + points[j + 1][0]) / 2, (points[j][1] + points[j + 1][1]) / 2);
			}
			
			Point p1 = new Point(points[j + 1][0], points[j + 1][1]);
			Point p2;
			// While another segment follows, this one ends at a midpoint. With four points,
			// segment 0 runs from point 0 to the midpoint of points 1 and 2, and segment 1 from
			// there to point 3.
			if (j <= points.length - 4) {
				p2 = new Point((points[j + 1][0] + points[j + 2][0]) / 2, (points[j + 1][1] + points[j + 2][1]) / 2);
			}else {
				p2 = new Point(points[j + 2][0], points[j + 2][1]);
			}
			
			// Anchors are read from 1 to count, so anchor 0 of each segment is not added.
			int count = Bezier.init(p0, p1, p2, stepLength);
			for (int m = 1; m <= count; m++) {
				double[] data = Bezier.getAnchorPoint(m);
				coinMapData.addElement(data);
			}
		}
	}
	
	/** 浮标随列表位置上下移动 */
	private void transBuoyFloatUpDown(){
		// An end of 8 puts the buoy 5 below the track top and 90 puts it at height + 60; otherwise
		// it moves in proportion, so height 190 and end 40 give position.y + 80. Results above
		// height + 60 leave the buoy where it is.
		if (lv != null) {
			int listEnd = lv.getEnd();
			if (listEnd >= 8) {
				float buoyY;
				
				if (listEnd == 8) {
					buoyY = position.y + 5;
				}else if (listEnd == 90) {
					buoyY = position.height + 60;
				}else {
					buoyY = position.y + listEnd * (((float)position.height)/95);
				}
				
				if (buoyY > position.height + 60) {
				}else {
					buoyFloat.setPosition(buoyFloat.x, buoyY);
				}
			}
		}
	}
	
	/** 金币沿路径快速滚动 */
	private void rapidRollCoin(){
		
		// Allows one coin per 50 path points: 300 points allow 6, 600 would allow 12 but any count
		// above 10 becomes 8, and fewer than 50 points still allow 1.
		int coinLimit = coinMapData.size() / BALL_POS_SIZE;
		if(coinLimit > 10) {
			coinLimit = 8;
		}
		if(coinLimit < 1){
			coinLimit = 1;
		}
		
		// While coins are fewer than the limit, all of them move, and a new coin is inserted at
		// the front once the front coin's position reaches 50.
		if (COINS.size() < coinLimit) {
			for (int i = 0; i < COINS.size(); i++) {
				COINS.elementAt(i).setPOS(BALL_POS_SIZE, true);
			}
			if (COINS.elementAt(0) != null && COINS.elementAt(0).getPOS() >= BALL_POS_SIZE) {
				coining = new Coin(-1, -1, 1, null);
				
				coining.setPOS(1, false);
				COINS.insertElementAt(coining, 0);
			}
		}else {
			for (int i = 0; i <= COINS.size() - 1; i++) {
				COINS.elementAt(i).setPOS(BALL_POS_SIZE, true);
			}
			// When the oldest coin reaches size - 99, for example 201 on a 300-point path,
			// spawning stops and roll-out begins.
			if(COINS.lastElement() != null && COINS.lastElement().getPOS() >= (coinMapData.size() - BALL_POS_SIZE * 2 + 1)){
				isCoinRollOut = false;
				isRapidRollCoin = true;
			}
		}
	}
	
	/** 金币滚出，移除到达终点的金币 */
	private void coinRollOut(){
		// Runs backwards so removing an element skips none. On a 300-point path coins past 199 are
		// removed and the rest move. Removing the last coin resets both flags and clears the path
		// for the next flight.
		for (int i = COINS.size() - 1; i >= 0; i--) {
			if (COINS.elementAt(i).getPOS() > (coinMapData.size() - BALL_POS_SIZE * 2 - 1)) {
				COINS.removeElementAt(i);
				
				if (COINS.size() <= 0) {
					isRapidRollCoin = true;
					isCoinRollOut = true;
					COINS.clear();
					coinMapData.clear();
				}
			}else if (COINS.elementAt(i).getPOS() < (coinMapData.size() - BALL_POS_SIZE)) {
				COINS.elementAt(i).setPOS(BALL_POS_SIZE, true);
			}
		}
	}
	
	/**
	 * The sign starts 30 right and 20 down from the bar, rises 100 and fades over 2.5 s, and the
	 * number is drawn 40 right and 20 down from the sign. A null bar adds nothing.
	 */
	public static void addCountEffect(int count, int actionId, Component bar){
		if (bar != null) {
			Sign sign = new Sign();
			((AnimationTexture)sign.texture).setPlayMode((byte) 4, (short)actionId);
			
			sign.setPosition(bar.x + 30, bar.y + 20);
			
			TranslateSkill.addListener(sign, sign.x, sign.y - 100, 2.5f);
			AlphaSkill.addListener(sign, 0.0001f, 2.5f);
			addCountSignVE.add(sign);
			
			ScoreNum scorenum = new ScoreNum(sign.x + 40, sign.y + 20);
			scorenum.refreshAdd(count, 0,  0);
			scorenum.showScoreEffectAdd(scorenum);
			addPropNumVE.add(scorenum);
		}
		
	}
	
	/**
	 * Reloads rail states, turns the first LOCKED row tagged sceneRailLevel into ACTIVATE and
	 * saves it. It then walks the pet to button index sceneRailLevel and unlocks it as the other
	 * entry paths do.
	 */
	public static void sceneRailBombEffect() {
		if (LocalDB.isExist("sceneRailStateArr")) {
			Player.sceneRailStateArr = (int[][])LocalDB.get("sceneRailStateArr");
		}
		
		for (int i = 0; i < Player.sceneRailStateArr.length; i++) {
			if (Player.sceneRailStateArr[i][0] == sceneRailLevel && Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_LOCKED) {
				Player.sceneRailStateArr[i][1] = LEVEL_BTN_STATE_ACTIVATE;
				if (sceneRailObj != null) {
					
					sceneRailObjBombEffect = new Component(null);
					sceneRailObjBombEffect.setTexture(HualeTexture.createAnimation("stageitem", 61));
					sceneRailObjBombEffect.setPosition(sceneRailObj.x + sceneRailObj.width/2, sceneRailObj.y + sceneRailObj.height/2);
					((AnimationTexture)sceneRailObjBombEffect.texture).setPlayMode((byte) 2, (short)1);
					
					// When the bomb animation sends event 2, every ACTIVATE rail is shifted 800
					// left.
					sceneRailObjBombEffect.addEventListener(2, new HualeEvent.IEventListener() {
						@Override
						public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects) {
							
							sceneRailObjBombEffect = null;
							
							for (int i = 0; i < sceneRailArr.size(); i++) {
								SceneObject sc = sceneRailArr.elementAt(i);
								if (sc.parameters != null) {
									if (Player.sceneRailStateArr[i][1] == LEVEL_BTN_STATE_ACTIVATE) {
										sc.setPosition(sc.x - 800, sc.y);
									}
								}
							}
							
							return true;
						}
					});
				}
				break;
			}
		}
		
		LocalDB.set("sceneRailStateArr", Player.sceneRailStateArr);
		LocalDB.serialize();
		
		// sceneRailLevel is used as a 0-based index, so the pet heads for level sceneRailLevel +
		// 1, matching puzzlelevel below.
		final SceneObject levelBtn = level_btn_list.elementAt(sceneRailLevel);
		
		Tween.to(heroAnimal, Huale.TWEEN_MODE_POSITION_2F, 1).target(level_btn_list.elementAt(sceneRailLevel).x, level_btn_list.elementAt(sceneRailLevel).y - 80).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (levelStateArr[sceneRailLevel][LEVEL_SAVE_ITEM_CANUNLOCK] == LEVEL_BTN_STATE_ACTIVATE) {
					((AnimationTexture) heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() - 1));
					
					cameraCoordinateArr[0] = heroAnimal.x;
					cameraCoordinateArr[1] = heroAnimal.y;
					LocalDB.set("cameraCoordinateArr", cameraCoordinateArr);
					LocalDB.serialize();
					
					// This particle has no parent, and its listener does not touch isTouchFormBtn,
					// which the caller's tween callback has already cleared.
					unLockParticleEffect = new Component(null);
					unLockParticleEffect.setTexture(HualeTexture.createAnimation("particle", 2));
					((AnimationTexture)unLockParticleEffect.texture).setPlayMode((byte) 2, (short)1);
					unLockParticleEffect.addParticleEventListener(16, new HualeEvent.IEventListener() {
						@Override
						public boolean onRecvEvent(int event, HualeEvent.IEventDispatcher dispatcher, Object... objects) {
							unLockParticleEffect = null;
							return true;
						}
					});
					unLockParticleEffect.setPosition(levelBtn.x, levelBtn.y);
					levelStateArr[sceneRailLevel][LEVEL_SAVE_ITEM_BTNSTATE] = LEVEL_BTN_STATE_ACTIVATE;
					LocalDB.set("levelStateArr", levelStateArr);
					LocalDB.serialize();
					setSceneObjAction(levelBtn, (short) (levelStateArr[sceneRailLevel][LEVEL_SAVE_ITEM_BTNSTATE]));
					((AnimationTexture)heroAnimal.texture).setAction((short) (((AnimationTexture) heroAnimal.texture).getAction() + 1));
					ScriptLib.puzzlelevel = sceneRailLevel + 1;
					LocalDB.setInt("puzzleLevel", ScriptLib.puzzlelevel);
					LocalDB.serialize();
					
					if (Player.gameLife > 0) {
						UIManager.openForm("StageShopForm", "stageshop");
					}else {
						HualeActivity.huale.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								((AppActivity)HualeActivity.huale).lifeIsNotEnough();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Coin updates run before super.paint, and the extra layers are drawn after it. Layers with
	 * map positions subtract the camera, while signs, numbers and coins are drawn with paint(g)
	 * alone.
	 */
	@Override
	public void paint(SpriteBatch g, float x, float y) {
		
		/** 金币每次运动完毕  处理集合的子方法 */
		if (!isCoinRollOut) {
			// Roll-out and rapid roll are gated by separate flags, and coinFlyToBar and the two
			// helpers hand control between them.
			coinRollOut();
		}
		if (!isRapidRollCoin) {
			rapidRollCoin();
		}
		
		if (canTouch) {
			touchCount++;
		}else {
			touchCount = 0;
		}
		
		super.paint(g, x, y);
		
		if (tempBtn != null) {
			tempBtn.paint(g, tempBtn.x + x - camera.x, tempBtn.y + y - camera.y);
		}
		
		if (unLockParticleEffect != null) {
			unLockParticleEffect.paint(g, unLockParticleEffect.x + x - camera.x, unLockParticleEffect.y + y - camera.y);
		}
		
		if (addCountSignVE.size() > 0) {
			for (int i = 0; i < addCountSignVE.size(); i++) {
				if (addCountSignVE.elementAt(i) != null) {
					addCountSignVE.elementAt(i).paint(g);
					// i is stepped back after a removal so the element that shifted into slot i is
					// not skipped.
					if (addCountSignVE.elementAt(i).getAlpha() <= 0.01f) {
						addCountSignVE.removeElementAt(i);
						i--;
					}
				}
			}
		}
		
		/** 好处的数字动画显示 */
		if (addPropNumVE.size() > 0) {
			for (int i = 0; i < addPropNumVE.size(); i++) {
				ScoreNum sn = addPropNumVE.elementAt(i);
				if (sn != null) {
					sn.paint(g);
					// Numbers are dropped at alpha 0.1 or below, earlier than signs, which wait
					// for 0.01.
					if (sn.getAlpha() <= 0.1f) {
						addPropNumVE.removeElement(sn);
						i--;
					}
				}
			}
		}
		
		if (lotStarArr.size() > 0) {
			for (int i = 0; i < lotStarArr.size(); i++) {
				if (lotStarArr.elementAt(i) != null) {
					lotStarArr.elementAt(i).paint(g, lotStarArr.elementAt(i).x + x - camera.x, lotStarArr.elementAt(i).y + y - camera.y);
					float alp = lotStarArr.elementAt(i).getAlpha();
					if (alp <= 0) {
						lotStarArr.remove(i);
						i--;
					}
				}
			}
		}
		
		if (sceneRailObjBombEffect != null && sceneRailObjBombEffect.texture != null) {
			sceneRailObjBombEffect.paint(g, sceneRailObjBombEffect.x + x - camera.x, sceneRailObjBombEffect.y + y - camera.y);
		}
		 
		
		// Coins are removed once fully faded, as the short-path fade in coinFlyToBar produces.
		if (COINS != null && COINS.size() > 0) {
			for (int i = 0; i < COINS.size(); i++) {
				COINS.elementAt(i).paint(g);
				float alp = COINS.elementAt(i).getAlpha();
				if (alp <= 0) {
					COINS.remove(i);
					i--;
				}
			}
		}
		
	}

	/**
	 * On each tick every star is sent toward the lottery button. With no stars left the stored id
	 * becomes -4, so later ticks no longer match it.
	 */
	@Override
	public void onTimesUp(short timerid, Object param, int countdown) {
		
		if (lotStarMoveId == timerid) {
			
			if (lotStarArr.size() > 0) {
				for (int i = 0; i < lotStarArr.size(); i++) {
					LotStar ls = lotStarArr.elementAt(i);
					ls.tweenLotStar(ls, ScriptLib.lotteryBtnEmpty.x + camera.x, ScriptLib.lotteryBtnEmpty.y + camera.y);
				}
			}else {
				lotStarMoveId = -4;
			}
		}
		
	}
}
