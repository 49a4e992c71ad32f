package com.cyvitix.Bubble.game;
import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.player.Player;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

public class FrozenGame extends Form implements ITimerCallback {

	public static PuzzleBubble[][] bubblePlay;

	public static short FrozenTimerId = -1, skipUpSomeLengthId = -4,
			scoreShowEffectId = -5, shootRemainingBubbleId = -6,
			showFaildBubbleDownId = -7,pigShowTimerId=-22;
	public static boolean isAllBubblesFall = false;
	private static Vector<PuzzleBubble> jumping = new Vector<PuzzleBubble>(), falling = new Vector<PuzzleBubble>();

	public static Vector<PuzzleBubble> bossBubbleVE = new Vector<PuzzleBubble>();
	public static int[][] bossKillBallPosArr = { new int[2], new int[2], new int[2], new int[2], new int[2], new int[2], new int[2] };
	public static boolean levelCompleted = true;

	/**
	 * The 18 current/next steps sum to zero on each axis (X: -7.25 then +7.25, Y: -9.75 then
	 * +9.75), so a neighbour shaken by a hit returns to where it began.
	 */
	private static final double[] hitCurrentXPos = { -0.5, -0.5, -1, -1.5,
			-1.5, -1, -0.5, -0.5, -0.25, 0.5, 0.5, 1, 1.5, 1.5, 1, 0.5, 0.5,
			0.25 };
	private static final double[] hitCurrentYPos = { -1.5, -1.5, -1.5, -1, -1,
			-1.5, -1, -0.5, -0.25, 1.5, 1.5, 1.5, 1, 1, 1.5, 1, 0.5, 0.25 };
	private static final double[] hitNextXPos = { -0.5, -0.5, -1, -1.5, -1.5,
			-1, -0.5, -0.5, -0.25, 0.5, 0.5, 1, 1.5, 1.5, 1, 0.5, 0.5, 0.25 };
	private static final double[] hitNextYPos = { -1.5, -1.5, -1.5, -1, -1,
			-1.5, -1, -0.5, -0.25, 1.5, 1.5, 1.5, 1, 1, 1.5, 1, 0.5, 0.25 };
	public static Vector<Object> bossNeiVE = new Vector<Object>();

	private static Component bombEffect;
	private static boolean canBomb = false;
	public static String gameMode="";
	public static int[] tasksArr=new int[5];
	public static int[] starLevelScoreArr=new int[3];
	public static int limitShoot = 0;
	private static int importBubbleCount = 0;
	public static boolean canPigShow=false,pigSmileOnce=false,
			isBubblesShow=false,isBubblesRiseLimit=false,isSendBubblesDown=false;
	public static int showExtraLevelState=0;
	public static boolean mTimerTouchFire=false;
	private static int rollbackCount = 0;
	
	public static int score=0;
	private static int addScore = 0, addScoreCC=0,tempCC=1,skipCount = 0;

	/**
	 * Colours 39 to 45 are counted as import bubbles; the count restarts at 0 on each call.
	 */
	private static void countImportBubble() {
		importBubbleCount = 0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case 39:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
						importBubbleCount++;
						break;
					default:
						break;
					}
				}
			}
		}
	}
	/**
	 * Counts colour 80 into BubbleManager.bossCount and returns the same value.
	 */
	private int countBossBubble() {
		BubbleManager.bossCount=0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case 80:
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
		BubbleManager.dropsCount=0;
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
						BubbleManager.dropsCount++;
						// dropStateCount makes the drop effect start once per bubble, and only
						// below y=100.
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
		bossBubbleVE.clear();
		for (PuzzleBubble[] array : bubblePlay) {
			for (PuzzleBubble puzzleSprite : array) {
				if (puzzleSprite != null) {
					switch (puzzleSprite.getColor()) {
					case 80:
						bossBubbleVE.add(puzzleSprite);
						break;
					default:
						break;
					}
				}
			}
		}

		// Each pass overwrites bossNeiVE, so only the last boss's neighbour list is kept.
		for (int i = 0; i < bossBubbleVE.size(); i++) {
			bossNeiVE = bossBubbleVE.elementAt(i).getBossNei(
					bossBubbleVE.elementAt(i));
		}
		
		// Kill cells are offsets from the first boss; with xPos=5, yPos=0 they are
		// (4,2),(3,3),(4,3),(5,3),(6,2),(6,3),(5,2). With no boss the previous array stays.
		if(bossBubbleVE.size()>0){
			int posx=bossBubbleVE.firstElement().xPos,
					posy=bossBubbleVE.firstElement().yPos;
			
				bossKillBallPosArr=new int[][]{{posx-1,posy+2},{posx-2,posy+3},{posx-1,posy+3},
										{posx,posy+3},{posx+1,posy+2},{posx+1,posy+3},{posx,posy+2}};
		}
			
	}
	
	public static Vector<Object> currentNeighbors = new Vector<Object>();
	public static Vector<Object> nextNeighbors = new Vector<Object>();
	private int hitIndex = 0;
	private int randomHitIndex = 0;
	public static Vector<Object> randomNeighbors = null;
	public static PuzzleBubble hitBubble = null, randomBubble = null;
	private int randomIndexCount = 0;

	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();

	private PuzzleBubble bubble = null;
	private void paintBubbles(SpriteBatch c) {

		// hit
		// ############################移动current##########################
		if (hitIndex >= hitCurrentXPos.length) {
			// Past the last step, the hit animation state is dropped so a new hit can start.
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
		if (currentNeighbors != null && nextNeighbors != null
				&& hitBubble != null) {
			boolean canMove = false;
			for (int i = currentNeighbors.size() - 1; i >= 0; i--) {
				bubble = (PuzzleBubble) currentNeighbors.elementAt(i);
				if (bubble != null) {
					if (bubble.yPos != hitBubble.yPos) {
						// The step's sign is flipped by side, so a negative entry pushes the
						// bubble away from the hit bubble and the later positive entries pull it
						// back.
						if (bubble.realX < hitBubble.realX)
							bubble.realX += hitCurrentXPos[hitIndex];
						else
							bubble.realX -= hitCurrentXPos[hitIndex];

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

						if (bubble.yPos >= hitBubble.yPos) {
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
				hitIndex++;
			} else {
				hitIndex = 0;
			}
		} else {
			hitIndex = 0;
		}

		// random neighbour shake
		randomIndexCount++;
		// A random neighbour shake starts roughly every 300 paints, and never while all bubbles
		// are falling.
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
			// Drawing holds the sprites lock so the list isn't changed mid-loop.
			synchronized (sprites) {
				for (int i = 0; i < sprites.size(); i++) {
					if (sprites.elementAt(i) != null) {
						sprites.elementAt(i).draw();
						//######################绘制气泡######################
						sprites.elementAt(i).paint(c,sprites.elementAt(i).x,sprites.elementAt(i).y);
						
						//######################绘制中毒点######################
						if (sprites.elementAt(i).isposion) {
							sprites.elementAt(i).movePosion(sprites.elementAt(i));
						}
						//######################绘制泡泡地动画######################
						if(sprites.elementAt(i).dp!=null)
							sprites.elementAt(i).dp.paint(c,sprites.elementAt(i).x+sprites.elementAt(i).dp.bubbleOutCount,sprites.elementAt(i).y);
					}
				}
			}
		}
		
		// A second pass paints colour 80 again after all others, so those bubbles sit on top.
		if(sprites.size()>0){
			synchronized (sprites) {
				for (int i = 0; i < sprites.size(); i++) {
					if (sprites.elementAt(i) != null && sprites.elementAt(i).texture != null && sprites.elementAt(i).color==80) {
						sprites.elementAt(i).paint(c);
					}
				}
			}
		}
		
		if (canBomb)
			if (bombEffect != null) {
				// The bomb effect's position is relative to this form, hence the x and y offset.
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
	 * Ten random-shake steps, also zero-sum (-7 then +7 on each axis).
	 */
	private static final double[] hitRandomXPos = { -1, -2, -2, -1, -1, 1, 2,
			2, 1, 1 };
	private static final double[] hitRandomYPos = { -1, -2, -2, -1, -1, 1, 2,
			2, 1, 1 };

	public static Component newbieDogDialogue1,newbieDogDialogue2,newbieDogDialogue3,newbieDogDialogue4,
			newbieDogFingerLeft,newbieDogFingerRight,newbieDogPoint,newbieDogContinue,newbieDogSkip;
	
	public static Compressor compressorCC = null;
	public static double moveDown=0;
	private static float CPY=30;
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
		// The end-of-level check waits until shots are used up and no bubble is still jumping or
		// falling.
		if (FrozenTimerId == timerid) {
			if(limitShoot<=0){
				if (falling.size() <= 0 && jumping.size() <= 0) {
					if(showExtraLevelState==0){
						// Clearing the id keeps this check from running again on later timer
						// ticks.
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
						
						// Coin panel slides 500 right and the platform label 400 down as the level
						// closes.
						Tween.to(ScriptLib.coinbg, 0, .5f).target(ScriptLib.coinbg.x+500, ScriptLib.coinbg.y).start(Huale.tweenManager);
						Tween.to(ScriptLib.platformlabel, 0, 1f).target(ScriptLib.platformlabel.x, ScriptLib.platformlabel.y+400).start(Huale.tweenManager);
						
						FrozenTimerId = -1;
						// Sprites and board flags are reset before gameSuccess runs.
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
		if (shootRemainingBubbleId == timerid) {
			mTimerTouchFire=true;
			limitShoot--;
			if(showExtraLevelState==1){
				if(ScriptLib.platformlabel!=null){
					((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte) 4,(short) 7);
				}
			}
			// With one shot left only the current bubble is shown; at zero neither is.
			if(limitShoot==1){
				BubbleManager.isShowNextBubble=false;
			}
			if(limitShoot<=0){
				BubbleManager.isShowNextBubble=false;
				BubbleManager.isShowCurrentBubble=false;
			}
			// limitShoot is clamped so the label never shows a negative count.
			limitShoot=limitShoot<0?0:limitShoot;
			if(ScriptLib.gamepuzzlimitshoot!=null)
				((TextTexture)(ScriptLib.gamepuzzlimitshoot.texture)).setText(String.valueOf(limitShoot));
			if(limitShoot<=0){
				// Restoring the initial id stops this branch from matching again, as the other
				// timer branches do.
				shootRemainingBubbleId=-6;
			}
		}
		if(showFaildBubbleDownId==timerid){
			// Assumes bubblePlay is non-empty and every row has the length of row 0.
			int column=bubblePlay.length;
			int row=bubblePlay[0].length;
				for (int a = 0; a < column; a++) {
					for (int b = 0; b < row; b++) {
						if(bubblePlay[a][b]!=null)
							addJumpingBubble(bubblePlay[a][b]);
					}
				}
			showFaildBubbleDownId=-7;
			Log.e("tag", "    column   ==== "+column);
			Log.e("tag", "    row   ==== "+row);
		}
		if(pigShowTimerId==timerid){
			if(canPigShow){
				ScriptLib.pig1.setPosition(-200, 400);
				// pig1 enters 180 pixels from x=-200 over 0.5s, then holds for 3s.
				Tween.to(ScriptLib.pig1, 0, .5f).target(ScriptLib.pig1.x+180, ScriptLib.pig1.y).start(Huale.tweenManager).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						Tween.to(ScriptLib.pig1, 3, 3f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								Tween.to(ScriptLib.pig1, 0, .8f).target(-200, 400).setCallback(new TweenCallback() {
									@Override
									public void onEvent(int arg0, BaseTween<?> arg1) {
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
				Tween.to(ScriptLib.pig2, 0, 1.5f).target(ScriptLib.pig2.x-250, ScriptLib.pig2.y).start(Huale.tweenManager).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						Tween.to(ScriptLib.pig2, 3, 3f).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								Tween.to(ScriptLib.pig2, 0, .5f).target(680, 550);
								canPigShow=false;
							}
						});
					}
				});
			}
		}
		// Score count-up runs only when addScore is over 50. Each tick adds min(50, addScore-50),
		// so addScore=130 steps 50, 100, 150 and stops on the third tick with the true score
		// shown.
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
		// Lifts the board and compressor 1 pixel per tick for 40 ticks (40 pixels total); the 41st
		// tick ends it.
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

	public static boolean gameRunning = false;
	private void showExtraLevelData() {
		gameCompleteSaveData();
		// Levels are 1-based here; the extra level is offered only when the saved star count is at
		// least 2.
		if(SelectForm.levelStateArr[ScriptLib.puzzlelevel-1][SelectForm.LEVEL_SAVE_ITEM_STAR]<2){
			gameSuccess();
			return;
		}
		showExtraLevelState=1;
		
		Player.updatePuzzleLevel();
		//--Starting extra level
		setExtraData(ScriptLib.puzzlelevel);
	}
	
}
