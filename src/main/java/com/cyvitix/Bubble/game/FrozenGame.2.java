package com.cyvitix.Bubble.game;

import android.graphics.Rect;
import aurelienribon.tweenengine.Tween;
import com.cyvitix.player.GameSound;
import com.cyvitix.player.Player;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.Utils;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Random;
import java.util.Vector;

@SuppressWarnings("all")
public class FrozenGame extends Form implements ITimerCallback{
	public static PuzzleBubble[][] bubblePlay;
	public static Launcher froLauncher = null;
	private static Bubble nextBubble;
	private static LevelManager levelManager;
	private static BubbleManager bubbleManager ;
	public static Compressor compressorCC;
	public static int currentColor = 0;
	private static int nextColor = 0;
	private static Random random;
	public static Vector<Effect> glassEffects = new Vector<Effect>();
	public static Vector<Effect> removeGlassEffects = new Vector<Effect>();
	private static float CPY =30;//压缩器的Y坐标
	private static Boundary boundary;
	private static Boundary boundary2;
	private static int currentLevelBubbles = 0;
	public static Vector<Effect> breakEffects = new Vector<Effect>();
	private static Vector<Component> flashyEffects = new Vector<Component>();
	public static Vector<Spring> springImpEffectVE = new Vector<Spring>();
	public static boolean levelCompleted = true;
	private static Component bombEffect;//炸弹爆炸效果
	private static int breakDelay = 0;//炸弹爆炸停留时间
	private static int randomCount = 0;
	public static double angle = 0.0;
	private static float step = 0.0f;
	public static int bubbleHoleWH = 40;//泡泡宽度

	public static String gameType="";//STOP:关卡停止;NORMAL:关卡模式;
	public static String gameMode="";//BOSS:BOSS模式;
	public static int bubbleCoinId = 0;//隐藏：0-5（青蛙，蜜蜂，奶牛，公鸡，小狗，大象）
	public static String isElasticObj = "";
	
	//游戏太阳花
	public static int[] initElasticObjArr = new int[5];// 0:无，-1有，1有结束流血状态，2有结束流血状态，3有结束流血状态

    public static int[] starLevelScoreArr = new int[3];
    public static int[] bubbleOrderArr = new int[6];//-1:随机;0-11:发射泡泡固定
    public static int limitShoot = 0;//固定次数
    public static int extraLimitShoot = 0;//额外关卡固定次数
    public static int[] stageShopPropArr = new int[3];
	public static Component gameStartTip;//游戏开始提示
	public static Component tipBegin;//开始变大
	public static Component tipGameEnd;
	public static int topBound = 0;
	public static Vector<SunFlower> sunflowerVE = new Vector<SunFlower>();

	public static boolean isBubblesShow = false;//泡泡显示
	public static int showExtraLevelState = 0;//额外关卡显示状态0:关，1:开
	public static int showBubbleState = 0;//1.显示变大，2，系完弹起释放
	public static int score = 0;
	public static int[] sunflowerStateArr = new int[5];//0:无，-1有，1有结束流血状态，2有结束流血状态，3有结束流血状态
	public static boolean isShowLuncher = false;
	public static int bubbleOrderIndex = 0;
	private PuzzleBubble bubble = null;

	public static void setData(int num){
		setProgress();
		if(ScriptLib.cangetstart != null){
			ScriptLib.cangetstart.updateData();
		}
		springImpEffectVE.clear();
        clearData();
        ScriptLib.goldDoubleCoefficient = 1;
        Player.getStageShopPropCountData();
        // Each slot holds a prop id, or a negative value for none. A prop applies only when its
        // flag [1] is 1 and its count [0] is positive. One unit is consumed per slot, so the same
        // id in two slots consumes two.
        for (int i = 0; i < stageShopPropArr.length; i++) {
			if(stageShopPropArr[i] >= 0 && Player.stageShopPropCountArr[stageShopPropArr[i]][1] == 1 && Player.stageShopPropCountArr[stageShopPropArr[i]][0] > 0){
				Player.stageShopPropCountArr[stageShopPropArr[i]][0] = Player.stageShopPropCountArr[stageShopPropArr[i]][0] - 1;
				switch (stageShopPropArr[i]) {
				case 0:
					isShowLuncher=true;
					break;
				case 1://双倍金币
					ScriptLib.goldDoubleCoefficient = 2;
					break;
				case 2://额外射击次数
					// Adds to limitShoot as it stands after clearData.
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
        // Consumed prop counts are persisted immediately, so they stay spent even if the level is
        // abandoned.
        LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
        LocalDB.serialize();

		// Any mode not listed plays the same start animation as SCORE.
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
			gameStartTip = new Component(null);
			gameStartTip.setTexture(HualeTexture.createAnimation("UI_gameform", 40));
			((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)gamestartaction);
			gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
		}else{
			gameStartTip.setPosition(HualeConfig.CONF_SCREEN_WIDTH/2,-HualeConfig.CONF_SCREEN_HEIGHT);
			((AnimationTexture)gameStartTip.texture).setPlayMode((byte)4,(short)gamestartaction);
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
		
		if(tipGameEnd == null){
			tipGameEnd = new Component(null);
			tipGameEnd.setTexture(HualeTexture.createAnimation("UI_gameform", 41));
			tipGameEnd.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}else{
			tipGameEnd.setPosition(-HualeConfig.CONF_SCREEN_WIDTH,HualeConfig.CONF_SCREEN_HEIGHT*0.5f);
		}
		newbieDog(num);//新手小狗
		score = 0;
		//太阳花
		if(isElasticObj.equals("TRUE")){
			// The flowers are built only once: 3 colour rounds times 5 anchor points gives 15
			// flowers, each starting 800 px above its anchor.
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
			// This assigns the reference, not a copy, so later writes to sunflowerStateArr also
			// change initElasticObjArr.
			sunflowerStateArr = initElasticObjArr;
		}
		
		
		BubbleManager.initBalls();
		boundary = new Boundary("boundary");
		boundary.resBounPosition();
		boundary2 = new Boundary("boundary2");
		boundary2.resBounPosition();
		if(gameType.equals("STOP")){
			boundary.setValid(false);
			boundary2.setValid(false);
		}else{
			boundary.setValid(true);
			boundary2.setValid(true);
		}
		levelManager = new LevelManager(Utils.getTextFile("level_world_data", (byte) 2),1);
		// The level index is clamped to 0. The row-length lookups below still index num-1
		// directly, so num is expected to be 1-based.
		int[][] zs=levelManager.getCurrentLevel(num-1<0?0:num-1);
		if(zs!=null){
			random = new Random(System.currentTimeMillis());
			int bianArr = 3;
			// Uses the bubbleHoleWH value left over from before this call, because it is only
			// reassigned further down. For example, with 15 rows and a width of 40: 82 - (15 - 3 -
			// 8) * 35 = -58.
			topBound = 82-(LevelManager.gameLevelRowLengthArr[num-1]-bianArr-8)*(bubbleHoleWH-5);
			// Indexed as [column][row], with 11 columns. The row capacity is the level's row count
			// plus 100 spare rows.
			bubblePlay = new PuzzleBubble[11][LevelManager.gameLevelRowLengthArr[num-1]+100]; 
			preLoadRes();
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
			
			
			
			// The grid cell size follows the first loaded ball's width, but never drops below 40.
			bubbleHoleWH=BubbleManager.allBubbles.firstElement().width;
			bubbleHoleWH=bubbleHoleWH<40?40:bubbleHoleWH;
			int startX=9;
			int startY;
			for(int h=0;h<LevelManager.gameLevelRowLengthArr[num-1];h++){
				// The row pitch is slightly less than one bubble width. With a width of 40 each
				// row sits about 35.98 px lower, so row 2 starts at y = 82 + 71.96 = 153.
				startY= (int)(82+  h*(bubbleHoleWH-4.0192378865));
				for(int w=0;w<11;w++){
					if(zs[w][h]!=-1){
						// startX is always 9 when this line runs, because it is reset after every
						// cell. With a width of 40, column 3 of odd row 1 lands at 9 + 120 + 20 =
						// 149. Odd rows shift right by half a bubble.
						startX = (int) (startX+w*(bubbleHoleWH)+h%2*0.5f*bubbleHoleWH);
						PuzzleBubble puzzleBubble = new PuzzleBubble(new Rect(startX, startY, startX+bubbleHoleWH, startY+bubbleHoleWH),zs[w][h],BubbleManager.allBubbles.elementAt(zs[w][h]),bubbleManager,w,h);
						bubblePlay[w][h]=puzzleBubble;
						addSprite(puzzleBubble);
						if(puzzleBubble.color == 38){
							((AnimationTexture)puzzleBubble.texture).setPlayMode((byte)4,(short)0);
						}
						currentLevelBubbles++;
					}
					// The reset runs for empty cells too, so the x position never accumulates
					// across columns.
					startX=9;
				}
			}
			getBossBubble();
			//设置泡泡顺序
			if(bubbleOrderArr.length >= 2){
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
			levelCompleted = true;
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
			countSpecialBubble();
			randomCount = 0;
			froLauncher.resetAngle(0f, 0);
			resetTouchXY(froLauncher.xPos-20, 640f);
			if(ScriptLib.gamepuzlelevel != null){
				((TextTexture)ScriptLib.gamepuzlelevel.texture).setText(String.valueOf(String.valueOf(num)));
			}
			if(ScriptLib.gamepuzzlimitshoot != null){
				((TextTexture)ScriptLib.gamepuzzlimitshoot.texture).setText(String.valueOf(String.valueOf(limitShoot)));
			}
			// The saved best-shot array is indexed by level number minus one, so num must be at
			// least 1 here.
			if(LocalDB.isExist("currentBestShootArr")){
				ScriptLib.currentBestShootArr = (int[])LocalDB.get("currentBestShootArr");
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(String.valueOf(ScriptLib.currentBestShootArr[num-1])));
				}
			}else{
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(String.valueOf(0)));
				}
			}
			// The offsets are applied to the stars' current positions, so each call shifts them
			// again: 5, 10 and 15 px left, plus the step-scaled lift.
			ScriptLib.onestar.setPosition(ScriptLib.onestar.x - 5, ScriptLib.onestar.y - step*starLevelScoreArr[0]);
			ScriptLib.twostar.setPosition(ScriptLib.twostar.x - 10 , ScriptLib.twostar.y - step*starLevelScoreArr[1]);
			ScriptLib.threestar.setPosition(ScriptLib.threestar.x - 15, ScriptLib.threestar.y - step*starLevelScoreArr[2]);
			((AnimationTexture)ScriptLib.onestar.texture).setPlayMode((byte)4,(short)0);
			((AnimationTexture)ScriptLib.twostar.texture).setPlayMode((byte)4,(short)0);
			((AnimationTexture)ScriptLib.threestar.texture).setPlayMode((byte)4,(short)0);
		}
	}
	
	public static void setExtraData(int num){
		// Shop props are not applied on this path, and limitShoot is later replaced by
		// extraLimitShoot.
		setProgress();
		clearData();
		
		clearBacketAndLid();
		
		showExtraLevelState = 1;
		BubbleManager.initBalls();
		
		levelManager=new LevelManager(Utils.getTextFile("extra_level_world_data", (byte) 2),0);
		int[][] zs=levelManager.getCurrentLevel(num-1<0?0:num-1);
		if(zs!=null){
			random = new Random(System.currentTimeMillis());
			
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
			
			// Pushing the background 500 px right and tweening it back over 0.5 s makes it slide
			// in. It ends where it started.
			ScriptLib.coinbg.setPosition(ScriptLib.coinbg.x+500,ScriptLib.coinbg.y);
			ScriptLib.coinbg.setValid(true);
			Tween.to(ScriptLib.coinbg, 0, 0.5f).target(ScriptLib.coinbg.x-500,ScriptLib.coinbg.y).start(Huale.tweenManager);
			// Same slide-in idea: the label drops 400 px and tweens back up over 1 s. Its action
			// is 52 plus the coin id.
			ScriptLib.platformlabel.setPosition(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y+400);
			ScriptLib.platformlabel.setValid(true);
			((AnimationTexture)ScriptLib.platformlabel.texture).setAction((short)(52+bubbleCoinId));
			((AnimationTexture)ScriptLib.platformlabel.texture).setPlayMode((byte)4,(short)0);
			Tween.to(ScriptLib.platformlabel, 0, 1f).target(ScriptLib.platformlabel.x,ScriptLib.platformlabel.y-400).start(Huale.tweenManager);
			int bianArr = 3;
			topBound = 82-(LevelManager.gameExtraLevelRowLengthArr[num-1]-bianArr-8)*(bubbleHoleWH-5);
			// Extra levels reserve only 5 spare rows beyond the level's row count.
			bubblePlay = new PuzzleBubble[11][LevelManager.gameExtraLevelRowLengthArr[num-1]+5]; 
			compressorCC = new Compressor();
			// The compressor sits 25 px above the computed top bound.
			CPY = topBound-25;
			compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
			// These only toggle boundaries that an earlier setData created. boundary2 stays hidden
			// in extra levels.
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
			int startX=9;
			int startY;
			for(int h=0;h<LevelManager.gameExtraLevelRowLengthArr[num-1];h++){
				startY= (int)(82+  h*(bubbleHoleWH-4.0192378865));
				for(int w=0;w<11;w++){
					if(zs[w][h]!=-1){
						startX = (int) (startX+w*(bubbleHoleWH)+h%2*0.5f*bubbleHoleWH);
						PuzzleBubble puzzleBubble = new PuzzleBubble(new Rect(startX, startY, startX+bubbleHoleWH, startY+bubbleHoleWH),zs[w][h],BubbleManager.allBubbles.elementAt(zs[w][h]),bubbleManager,w,h);
						bubblePlay[w][h]=puzzleBubble;
						addSprite(puzzleBubble);
						currentLevelBubbles++;
					}
					startX=9;
				}
			}
			// Every shot in an extra level, current and next, uses the coin bubble's colour.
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
			// Unlike setData, this starts with levelCompleted false.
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
				((TextTexture)ScriptLib.gamepuzlelevel.texture).setText(String.valueOf(String.valueOf(num)));
			}
			limitShoot = extraLimitShoot;
			if(ScriptLib.gamepuzzlimitshoot != null){
				((TextTexture)ScriptLib.gamepuzzlimitshoot.texture).setText(String.valueOf(String.valueOf(limitShoot)));
			}
			if(LocalDB.isExist("currentBestShootArr")){
				ScriptLib.currentBestShootArr = (int[])LocalDB.get("currentBestShootArr");
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(String.valueOf(ScriptLib.currentBestShootArr[num-1])));
				}
			}else{
				if(ScriptLib.gamepuzzlebestshoot != null){
					((TextTexture)ScriptLib.gamepuzzlebestshoot.texture).setText(String.valueOf(String.valueOf(0)));
				}
			}
		}
	}
	//飞星星到头顶上
	private static void flyStarToTop(String STR){
		// For "s1", "s2" or "s3", the first n stars switch to action 1 and the rest to 0, and only
		// the nth star flies. Any other string changes nothing.
		String str=STR;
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
}
