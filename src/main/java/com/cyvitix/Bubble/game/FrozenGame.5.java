package com.cyvitix.Bubble.game;
import android.graphics.Rect;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.cyvitix.Bubble.Bars.LotStar;
import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.GameSound;
import com.cyvitix.player.Player;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Random;
import java.util.Vector;

public class FrozenGame extends Form implements ITimerCallback {

	public static Launcher froLauncher;

	public static PuzzleBubble movingBubble;

	public static boolean gameRunning = false;

	public static boolean canTouchBtn = false;

	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();

	private static BubbleManager bubbleManager;

	private static Boundary boundary, boundary2;

	public static Compressor compressorCC;

	public static short shootRemainingBubbleId = -6;

	public static short FrozenTimerId = -1;

	public static PuzzleBubble[][] bubblePlay;

	public static int shootOfBubbles = 0;

	private static int currentLevelBubbles = 0;

	public static boolean isAllBubblesFall = false;

	private static Vector<PuzzleBubble> jumping = new Vector<PuzzleBubble>();

	public static double angle = 0;

	public static double angle1 = 0;

	private static Vector<PuzzleBubble> removeMovingBubbles = new Vector<PuzzleBubble>();

	public static int currentColor, countScore = 0;

	public static int bubbleHoleWH = 40;

	private static Bubble nextBubble;

	private static int nextColor;

	private static Random random;

	public static PuzzleBubble pball;

	public static String gameType = "", gameMode = "";

	public static int bubbleCoinId = 0;

	public static int[] starLevelScoreArr = new int[3];

	public static int[] bubbleOrderArr = new int[6];

	public static int limitShoot = 0;

	private static int importBubbleCount = 0;

	private static String tempS = "s3";

	public static boolean isNewScore = false;

	public static int showExtraLevelState = 0;

	public static float mTouchX = 0f;

	public static float mTouchY = 0f;

	public static boolean mTouchFire = false;

	public static boolean mTimerTouchFire = false;

	public static int score = 0;

	private static int tempScore = 0, addScore = 0;

	public static int shootSpaceCount = 0;

	public static int flyStarState = 0;

	public static int bubbleOrderIndex = 0;

	public static boolean isHintLabel = false;

	public static int tempHintCount = 0;

	private static Bubble skipBall;

	private float tempProCount = 0f;

	public void play() {
		shootSpaceCount++;
		if (gameRunning) {
			// 计算发射角度
			if (froLauncher != null) {
				// angle is in degrees, with 0 meaning straight up, and is used for drawing the
				// launcher. angle1 is in radians and measured from the left. Launcher coordinates
				// are divided by the scale so they match the touch point.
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

			if (mTouchFire) {

				mTouchFire = false;
				// 新增泡泡条件控制
				if (movingBubble == null && shootSpaceCount > 20) {
					shootSpaceCount = 0;
					BubbleManager.canPaintCurrentBubble = false;
					BubbleManager.canPaintNextBubble = false;

					// Maps angle1 (0..PI radians) onto 0..bubbleHoleWH. A touch straight above the
					// launcher centre gives atan2 = PI/2, so direction = (PI/2) * 40 / PI = 20. It
					// is clamped below at 1.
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
						// The first five next colours come from bubbleOrderArr. After that, only
						// the first special type with a positive rate is checked, and only when
						// limitShoot has the listed value and none has been given yet. If that
						// check fails, nextColor keeps its old value, which has just become
						// currentColor.
						if (bubbleOrderIndex >= 5) {
							if (BubbleManager.smallColorRate > 0) {
								if (limitShoot == 30 && BubbleManager.smallColorCount <= 0) {
									BubbleManager.smallColorCount++;
									nextColor = 7;
								}
							} else if (BubbleManager.smallIronRate > 0) {
								if (limitShoot == 35 && BubbleManager.smallIronCount <= 0) {
									BubbleManager.smallIronCount++;
									nextColor = 8;
								}
								//生化炸弹
							} else if (BubbleManager.smallBombRate > 0) {
								if (limitShoot == 40 && BubbleManager.smallBombCount <= 0) {
									BubbleManager.smallBombCount++;
									nextColor = 9;
								}
								//解毒
							} else if (BubbleManager.smallDetoxicateRate > 0) {
								if (limitShoot == 45 && BubbleManager.smallDetoxicateCount <= 0) {
									BubbleManager.smallDetoxicateCount++;
									nextColor = 47;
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
					// Any negative id left at this point is replaced by a random board colour.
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

		// Only one falling bubble is removed per tick, which staggers the effect.
		if (jumping.size() > 0) {
			deleteJumpingBubble(jumping.firstElement());
		}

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
			// Any one condition ends the level. The board being empty does not count in BOSS mode.
			// Modes other than BOSS force bossCount to 1 above, and BOSS and DROPS force
			// importBubbleCount to 1, so in those modes that condition cannot end the level.
			if ((bubbleManager.countBubbles() <= 0 && !gameMode.equals("BOSS"))
				|| importBubbleCount <= 0//重要球消除
				|| BubbleManager.bossCount <= 0) {//最后一个球消除
				isAllBubblesFall = true;
				gameRunning = false;
				boundary.setValid(false);
				boundary2.setValid(false);
				compressorCC = null;
				// -6 and -1 mean no timer is registered, so a second pass through here does not
				// add a second listener.
				if (shootRemainingBubbleId == -6) {
					shootRemainingBubbleId = TimerManager.addEventListener(this,
							100, (byte) 2, 0, null);
				}
				if (FrozenTimerId == -1)
					FrozenTimerId = TimerManager.addEventListener(this, 1000,
							(byte) 2, 0, null);
			} else {
				if (showExtraLevelState == 0) {

                   if(gameType.equals("STOP")){
                	   checkBubblesPosition();
                   }

					shootOfBubbles++;
					addScore = score - tempScore;

					tempScore = score;

					limitShoot--;
					if (limitShoot <= 0) {
                        
                        // In BOSS mode the level only runs out of shots if the boss still has hp
                        // or pball is absent.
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
						// multiple of 5. tempint counts prop slots with a non-negative count. Only
						// indexes 0..2 pick an icon.
						if (limitShoot % 5 == 0 && !isHintLabel) {
							isHintLabel = true;
							int tempint = 0;
							for (int i = 0; i < ScriptLib.gamePropArr.length; i++) {
								if (ScriptLib.gamePropArr[i][1] >= 0) {
									tempint++;
								}
							}
							if (tempint > 0) {
								tempHintCount = (int) (Math.random() * tempint);
								if (tempHintCount == 0) {
									ScriptLib.hintitemPaint = new Component(
											null);
									// Prop id 3 uses ball frame 47, and other ids use frame id +
									// 7.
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
								Tween.to(ScriptLib.hintitemPaint, 0, 0.5f)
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

					// Percentage of the level's bubbles cleared. For example, 50 at the start and
					// 20 left gives 30 * 100 / 50 = 60. The first branch also avoids dividing by
					// zero when currentLevelBubbles is 0.
					if (currentLevelBubbles <= bubbleManager.countBubbles()) {
						ScriptLib.puzzleprecent = 0;
					} else {
						ScriptLib.puzzleprecent = (currentLevelBubbles - bubbleManager
								.countBubbles())
								* 100 / currentLevelBubbles;
					}

					ScriptLib.puzzleprecent = ScriptLib.puzzleprecent >= 100 ? 100
							: ScriptLib.puzzleprecent;
				} else {// 额外关卡模式
					limitShoot--;
					// The label frame counts up as shots are used: 7 - limitShoot.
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
						// Any running timer is stopped before a new 1000 ms one is registered.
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
				// The flying bubble is queued for removal and cleared under its own lock, so the
				// next tick can fire again.
				synchronized (movingBubble) {
					removeMovingBubbles.add(movingBubble);
					movingBubble = null;
				}

				// A colour that no longer exists on the board is replaced, so the player is never
				// handed an unmatched colour. Special ids 7, 8, 9 and 47 are kept as they are.
				if (gameRunning) {
					if (currentColor != 9 && currentColor != 7 && currentColor != 47 && currentColor != 8 && !bubbleManager.hasColor(currentColor)) {
						currentColor = bubbleManager.nextBubbleIndex(random);
						froLauncher.changeColor(currentColor);
					}
					if (nextColor != 9 && nextColor != 7 && nextColor != 47 && nextColor != 8 && !bubbleManager.hasColor(nextColor)) {
						nextColor = bubbleManager.nextBubbleIndex(random);
						nextBubble.changeColor(nextColor);
					}
				}
			}
		}

		showGameScore(score, 0);
		// Every remaining cell is queued to fall. The block near the top of play() removes one per
		// tick. bubblePlay must have at least one column.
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
		if (showExtraLevelState == 0) {
			// flyStarState makes each star fly exactly once and in order. The else-if chain allows
			// at most one star per tick.
			if (score >= starLevelScoreArr[0] && flyStarState == 0) {
				flyStarState = 1;
				flyStarToTop("s1");
				tempS = "s1";
				tempProCount = 0;
			} else if (score >= starLevelScoreArr[1] && flyStarState == 1) {
				flyStarState = 2;
				flyStarToTop("s2");
				tempS = "s2";
				tempProCount = 0;
			} else if (score >= starLevelScoreArr[2] && flyStarState == 2) {
				flyStarState = 3;
				flyStarToTop("s3");
				tempS = "s3";
				tempProCount = 0;
			}

			updateProgress(score, tempS);
		}
	}
	
	
	public PuzzleBubble movingEndBubble;
	
	public void playEnd() {
		if (mTimerTouchFire) {
			mTimerTouchFire = false;
			if(movingEndBubble == null){
				BubbleManager.canPaintCurrentBubble = false;
				BubbleManager.canPaintNextBubble = false;

				int tempint = 0;
				tempint = tempint + 40;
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
				
				// Ending sequence: the aim is fixed at (80,140) and the next colour is random in
				// 0..5.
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
		
		
		// Released once the bubble reports it has finished, allowing the next ending shot.
		if(movingEndBubble != null && movingEndBubble.isEndBubble){
			movingEndBubble = null;
		}
	}
	


	private void gameOverShowEffect() {

	}

	// 根据得分储存游戏数据
	private void gameCompleteSaveData() {
		SelectForm.isComeFromComplete = true;
		LocalDB.setBoolean("isComeFromComplete",SelectForm.isComeFromComplete);
		LocalDB.serialize();
		Player.updatePuzzleLevel();
		if (LocalDB.isExist("levelStateArr")) {
			SelectForm.levelStateArr = (int[][]) LocalDB.get("levelStateArr");
		}

		int tempint = 0;// 获取星星个数
		// A score below the first threshold leaves tempint at 0 stars.
		if (score >= starLevelScoreArr[0] && score < starLevelScoreArr[1]) {
			tempint = 1;
		} else if (score >= starLevelScoreArr[1] && score < starLevelScoreArr[2]) {
			tempint = 2;
		} else if (score >= starLevelScoreArr[2]) {
			tempint = 3;
		}

		int starScore = 0;// 漂浮星星个数

		// Levels with no saved star yet get 3 extra floating stars.
		if (SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] <= 0) {
			starScore = 3;
		}
		Log.e("tag", "    tempint   存储评星数 ===  " + tempint);
		// Compared before BESTSCORE is overwritten below.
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

		SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE] = SelectForm.levelStateArr[ScriptLib.puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] + 2;

		// Rows are 0-based, so puzzlelevel - 1 is this level and puzzlelevel is the next one,
		// which is unlocked here.
		SelectForm.levelStateArr[ScriptLib.puzzlelevel][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK] = 1;
		SelectForm.starScore = ScriptLib.puzzlelevel / 10 + score / 10000
				+ tempint;
		// Integer division throughout. For example, level 12 with score 25000 and 2 stars gives 1
		// + 2 + 2 = 5, and ceil(5 / 10.0) = 1.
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
		// Starts at (30, 683) when bubbleHoleWH is 40.
		int left = (int) (10 + bubbleHoleWH / 2);
		int top = (int) (663 + bubbleHoleWH / 2);
		skipBall = new Bubble(left, top, color, null);
		((Tween) Tween.to(skipBall, 0, 0.2f).target(100,580).start(
				Huale.tweenManager)).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				((Tween) Tween.to(skipBall, 0, 0.2f).target(
						froLauncher.currentBubbleX,
						froLauncher.currentBubbleY).start(Huale.tweenManager))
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

}
