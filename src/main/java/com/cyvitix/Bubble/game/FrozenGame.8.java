package com.cyvitix.Bubble.game;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Bounce;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.player.Player;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

public class FrozenGame extends Form implements ITimerCallback{
	
	public static Compressor compressorCC;
	private static BubbleManager bubbleManager;		
	public static Launcher froLauncher;
	
	//游戏开始标志
	public static boolean gameRunning = false;	
	//是否可以点击game上的任意按钮
	public static boolean canTouchBtn = false;
	//气泡矩阵	
	public static	PuzzleBubble bubblePlay[][];
	
	public static Vector<Object> currentNeighbors = new Vector<Object>();
	public static Vector<Object> nextNeighbors = new Vector<Object>();
	public static Vector<Object> nextOtherNeighbors = new Vector<Object>();
	
			
	//定时器ID
	public static short FrozenTimerId = -1;
			
	private static float CPY = 30;
	public static double moveDown;		
	
	public static boolean isAllBubblesFall = false;
	
	private static Vector<Component> flashyEffects = new Vector<Component>();
	
	public static boolean levelCompleted = true;
	
	public static int countScore = 0;
	public static int countFallScore = 0;
	private static Vector<ScoreNum> scoreEffects;
	private static int showCount = 0;
	private static Vector<ScoreNum> scoreFallEffects;
	private static int fallCount = 0;
	private static boolean canBomb = false;
	private static Component bombEffect;
	
	public static int showExtraLevelState = 0;
	public static int currentColor;
	/******************************************************************************************************/
	/*                                        新手引导引引用的窗体资源                                     */
	/******************************************************************************************************/
	public static Component newbieDogPoint;  //小狗点击区域
	public static Component newbieDogDialogue1;
	public static Component newbieDogDialogue2;
	public static Component newbieDogDialogue3;
	public static Component newbieDogDialogue4;
	public static Component newbieDogSkip;  //跳过引导区域
	public static float mTouchX = 0;   // 记录触摸事件的X坐标
	public static float mTouchY = 0;   // 记录触摸事件的Y坐标
	public static boolean isChangeOver = false;
	public static boolean mTouchFire = false;  //松开鼠标或touchUp事件标记 
	public static boolean isShowArrow = true;
	public static int newbieDialogueState1 = 0;   //对话框1显示标记
	public static int newbieDialogueState2 = 0;   //对话框2显示标记
	public static int newbieDialogueState3 = 0;   //对话框3显示标记
	public static int newbieDialogueState4 = 0;   //对话框4显示标记
	public static boolean isShowNewbieDog = false;  //是否显示新手小狗对话框
	
	private PuzzleBubble bubble = null;

	/**
	 * Adds to the BubbleManager counters without clearing them. Call resetSpecialCount first, or a
	 * second pass doubles every count. Empty cells are skipped.
	 */
	private static void countSpecialBubble(){
		for(PuzzleBubble[] rowPBubble : bubblePlay)
			for(PuzzleBubble puzzleBubble : rowPBubble){
				if(puzzleBubble == null)
					continue;
				switch(puzzleBubble.getColor()){
				case 28 ://金币
					BubbleManager.coinCount += 1;
					break;
				case 24 :
					BubbleManager.downCount += 1;
					break;
				case 10 ://染色0
					BubbleManager.dyeYellowCount += 1;
					break;
				case 11 ://染色1
					BubbleManager.dyeGreenCount += 1;
					break;
				case 12 ://染色2
					BubbleManager.dyeRedCount += 1;
					break;
				case 13 ://染色3
					BubbleManager.dyeBlueCount += 1;
					break;
				case 14 ://染色4
					BubbleManager.dyePinkCount += 1;
					break;
				case 15 ://染色5
					BubbleManager.dyeBrownCount += 1;
					break;
				case 16 ://染色6
					BubbleManager.dyePurpleCount += 1;
					break;
				case 17 ://扩散0
					BubbleManager.diffuseYellowCount += 1;
					break;
				case 18 ://扩散1
					BubbleManager.diffuseGreenCount += 1;
					break;
				case 19 ://扩散2
					BubbleManager.diffuseRedCount += 1;
					break;
				case 20 ://扩散3
					BubbleManager.diffuseBlueCount += 1;
					break;
				case 21 ://扩散4
					BubbleManager.diffusePinkCount += 1;
					break;
				case 22 ://扩散5
					BubbleManager.diffuseBrownCount += 1;
					break;
				case 23 ://扩散6
					BubbleManager.diffusePurpleCount += 1;
					break;
				case 25 ://玻璃球
					BubbleManager.glassCount += 1;
					break;
				case 38 ://冰冻气泡
					BubbleManager.iceCount += 1;
					break;
				case 37 :
					BubbleManager.secretCount += 1;
					break;
				case 46 ://五星气泡
					BubbleManager.starCount += 1;
					break;
				// Codes 39 to 45 all feed the same counter.
				case 39 :
					BubbleManager.importantCount += 1;
					break;
				case 40 :
					BubbleManager.importantCount += 1;
					break;
				case 41 :
					BubbleManager.importantCount += 1;
					break;
				case 42 :
					BubbleManager.importantCount += 1;
					break;
				case 43 :
					BubbleManager.importantCount += 1;
					break;
				case 44 :
					BubbleManager.importantCount += 1;
					break;
				case 45 :
					BubbleManager.importantCount += 1;
					break;
				default :
					break;
				}
			}
	}
	private void flashyBubble(){
		// A negative result means no colour was picked, so nothing flashes.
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
						// Any one effect finishing clears the whole list, including effects still
						// playing.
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
		canBomb = cb;
		if(canBomb){
			if(bombEffect != null){
				bombEffect.setPosition((float)x, (float)y);
				((AnimationTexture)bombEffect.texture).setPlayMode((byte)4, (short)0);
				((AnimationTexture)bombEffect.texture).setPlayMode((byte)2, (short)0);
				// The listener clears canBomb when the effect sends event 2. If bombEffect is
				// null, canBomb stays true until set again.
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
		// Needs bubblePlay to hold at least one row; the column count is taken from row 0 only.
		int rows = bubblePlay.length - 1;
		int cols = bubblePlay[0].length - 1;
		int dis = 0;
		// Scans columns right to left and each column bottom to top. Bubbles that are not fixed
		// are re-placed at their current real position but not shifted.
		for(int j = cols; j >= 0; j--)
			for(int i = rows; i >= 0; i--){
				PuzzleBubble puzzleBubble = bubblePlay[i][j];
				if(puzzleBubble != null){
					if(puzzleBubble.fixed()){
						// The step is taken once, from the first fixed bubble met, and is twice
						// its face height. With a face height of 32, every fixed bubble drops 64.
						// If no bubble is fixed, dis stays 0 and nothing moves.
						if(dis <= 0)
							dis = (int)(puzzleBubble.getBubbleFace().height * 2);
						puzzleBubble.realY += dis;
						// The end check applies only while gameRunning. The loop still shifts the
						// remaining bubbles after it triggers.
						if(gameRunning && puzzleBubble.realY >= BubbleManager.boundoryPositionCount - 20){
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
		// moveDown and the compressor's y add up across calls, so the compressor follows the total
		// drop.
		moveDown += dis;
		CPY += dis;
		compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
	}
	
	public static void tweenNeighbors(Vector<Object> cN, Vector<Object> nN, Vector<Object> nON){
		final TweenEquation easeEffect = Bounce.IN;
		Log.e("tag", "currentNeighbors   ====  " + cN.size());
		Log.e("tag", "nextNeighbors   ====  " + nN.size());
		Log.e("tag", "nextOtherNeighbors   ====  " + nON.size());
		for(Object o : cN){
			final PuzzleBubble pb = (PuzzleBubble)o;
			if(pb != null){
				// realY is lowered by 20 inside the target expression, so the field already holds
				// the raised position when the tween starts and absoluteMove below snaps to it.
				// The callback adds the 20 back, so realY is unchanged once both tweens finish.
				Tween.to(pb, 0, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 20.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, 0, 0.2f)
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
				// Same bounce as the first ring but by 18; the three rings use 20, 18 and 15, so
				// the jump shrinks with distance.
				Tween.to(pb, 0, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 18.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, 0, 0.2f)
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
				Tween.to(pb, 0, 0.2f)
				.ease(easeEffect)
				.target((float)pb.realX, (float)(pb.realY -= 15.0d))
				.start(Huale.tweenManager)
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(pb, 0, 0.2f)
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
		// The counters are reset only once the effect list exists.
		if(scoreEffects != null){
			countScore = 0;
			showCount = 0;
		}
	}
	public static void clearFallScore(){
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
		// While the guide dialogue for this level is shown, all touches are swallowed.
		if(canTouchGame())
			return true;
		if(!canTouchBtn)//点击游戏区域不能做任何操作
			  return true;
		// Only touches inside the band between 82 and 650, each divided by Huale.scaley, aim the
		// launcher; with scaley 0.5 the band is 164 to 1300. Touches outside the band go to the
		// form's own handling.
		if(y < 650./Huale.scaley && y > 82f/Huale.scaley){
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
		// Order matters here. clickSkipBtn runs first. clickNewbiePoint refreshes the puzzle level
		// and may advance the guide, and it runs only when the skip area was not hit. A shot fires
		// only when both return true and y is inside the aiming band.
		if(clickSkipBtn(x, y) && clickNewbiePoint(x, y)
				&& y < 650./Huale.scaley && y > 82f/Huale.scaley){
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
		if(canTouchGame())
			return true;
		if(!canTouchBtn)//点击游戏区域不能做任何操作
			  return true;
		if(y < 650./Huale.scaley && y > 82f/Huale.scaley){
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
		// True only while the guide dialogue of the current level is valid. Level 3 checks
		// dialogue 4 and level 4 checks dialogue 3. Other levels never block.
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
		// Returns false only when the skip area is hit, so the caller treats the tap as used. With
		// no skip button, every tap passes.
		if(newbieDogSkip == null) return true;
		// The hit box is widened by 100 and heightened by 50 before scaling, and the height is
		// then doubled.
		if(Bubble.isPointInRect(x, y, newbieDogSkip.x / Huale.scalex, newbieDogSkip.y / Huale.scaley, (newbieDogSkip.width+100) / Huale.scalex, (newbieDogSkip.height+50) / Huale.scaley*2)
				&& !isChangeOver){
			// isChangeOver blocks repeat taps during the 0.2 s shrink and 0.2 s restore, and
			// skipDog runs only after both.
			isChangeOver = true;
			Tween.to(newbieDogSkip, 1, .2f)  //内部元素执行弹簧效果
			.target(.5f, .5f)
			.start(Huale.tweenManager)
			.setCallback(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Tween.to(newbieDogSkip, 1, .2f)  //内部元素执行弹簧效果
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
		Player.updatePuzzleLevel();
		// Returns true, letting normal aiming through, when no guide dialogue of this level is
		// shown.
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
		// The box starts 20 units left of and above the dog point's centre and spans 80, so it
		// covers centre-20 to centre+60. A centre x of 200 gives 180 to 260 before scaling.
		if(Bubble.isPointInRect(x, y, (newbieDogPoint.x + newbieDogPoint.width / 2 - 20f)/Huale.scalex, 
				(newbieDogPoint.y() + newbieDogPoint.height / 2 - 20f)/Huale.scaley, //小狗点击区域
				80f/Huale.scalex, 80f/Huale.scaley)){
			Log.e("tag", "   点击到了！！！！");
			if(ScriptLib.puzzlelevel == 1)
				newbieDialogueState1 ++;
			else if(ScriptLib.puzzlelevel == 2){
				// On level 2, a tap that also lands on the swap bubble swaps bubbles and returns
				// without firing.
				newbieDialogueState2 ++;
				//只判断气泡位置
				if(Bubble.isPointInRect(x, y, ScriptLib.changebubble.x()/Huale.scalex, 
					ScriptLib.changebubble.y()/Huale.scaley,
					ScriptLib.changebubble.width()/Huale.scalex,
					ScriptLib.changebubble.height()/Huale.scaley * 2) && !isChangeOver){
					isChangeOver = true;
					changeBubbles();
					changeNewbieDog();
					return true;
				}
			}else if(ScriptLib.puzzlelevel == 3){
				if(newbieDialogueState4 == 0){
					if(Bubble.isPointInRect(x, y, (ScriptLib.item1.x - 20f)/Huale.scalex, 
							(ScriptLib.item1.y - 20f)/Huale.scaley,
							(ScriptLib.item1.width+10)/Huale.scalex,
							(ScriptLib.item1.height+10)/Huale.scaley) && !isChangeOver){
						isChangeOver = true;
						Tween.to(ScriptLib.item1, 3, 1.0f)
						.target(1.0f)
						.start(Huale.tweenManager)
						.setCallback(new TweenCallback() {
							
							@Override
							public void onEvent(int arg0, BaseTween<?> source) {
								isChangeOver = false;
							}
						});
						// With one of these colours already loaded, the tap fires without spending
						// a prop.
						if(currentColor == 9
								|| currentColor == 7
								|| currentColor == 8
								|| currentColor == 47){
							mTouchX = x;
							mTouchY = y;
							mTouchFire = true;
							isShowArrow = true;
							changeNewbieDog();
							return true;
						}else if(ScriptLib.gamePropArr[0][0] == 3){
							currentColor = 47;
						}else{
							currentColor = ScriptLib.gamePropArr[0][0] + 7;
						}
						if(froLauncher != null){
							ScriptLib.gamePropArr[0][1] --;
							// The saved array is reloaded before the decrement, so the stored
							// count for this prop id is the one reduced and written back. A prop
							// is spent only when froLauncher exists.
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
					// A tap in the dog box that misses item1 still returns true, so touchUp may
					// fire a shot.
					return true;
				}else
					newbieDialogueState4 ++;
			}else if(ScriptLib.puzzlelevel == 4){
				newbieDialogueState3 ++;
			}
			mTouchX = x;
			mTouchY = y;
			mTouchFire = true;
			isShowArrow = true;
			changeNewbieDog();
			return true;
		}
		return false;
	}

}
