package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.player.GameSound;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

/**
 * Game screen state kept in static fields. This form also serves as the timer callback that
 * countScore registers.
 */
public class FrozenGame extends Form implements ITimerCallback{

	public static int currentColor;
	private static Bubble cuChangeBall;
	private static Bubble neChangeBall;
	private static int nextColor;
	public static PuzzleBubble[][] bubblePlay;
	static FlyStar fs1;
	static FlyStar fs2;
	static FlyStar fs3;
	private static Component tempStar;
	public static boolean gameRunning = false;
	public static Vector<PuzzleBubble> sprites = new Vector<PuzzleBubble>();	//蛋的集合
	public static Launcher froLauncher; //发射器
	public static Compressor compressorCC;	//压缩机
	private static Component bombEffect;
	public static short skipUpSomeLengthId = -4;
	private static float CPY = 30;	//压缩机Y坐标
	private static Vector<PuzzleBubble> jumping=new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> endJump=new Vector<PuzzleBubble>();	//跳动结束的泡泡
	private static Vector<PuzzleBubble> removeJumping=new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> falling=new Vector<PuzzleBubble>();
	private static Vector<PuzzleBubble> removeFalling=new Vector<PuzzleBubble>();
	public static Vector<Effect> breakEffects = new Vector<Effect>();
	private static Vector<Effect> fallBreakEffects = new Vector<Effect>();	//凋落的泡泡爆炸效果集合
	static Vector<FlyStar> flyStarVE = new Vector<FlyStar>();	//星星动画效果
	public static Vector<Object> posionVE = new Vector<Object>();
	public static boolean levelCompleted = true;
	private static Vector<ScoreNum> scoreEffects;		//addScore动画效果
	private static Vector<ScoreNum> scoreFallEffects;	//fall Score动画效果
	private static int showCount = 0;
	private static int showFallScore = 0;
	private static int jumpCount = 0;
	private static int fallCount=0;
	public static int countScore=0;
	public static int bubbleHoleWH = 40;	//一个泡泡的长宽
	public static String gameType="";
	public static String gameMode = "";
	public static int[] initElasticObjArr = new int[5];
	public static int[] initBucketsArr = new int[5];
	public static int[] initLidsArr=new int[5];
	public static int topBound = 0;
	public static boolean isBubblesRiseLimit = false;	//Bubble是否上升到一定的值
	public static boolean isSendBubblesDown = false;	//泡泡是否下行
	public static int showExtraLevelState = 0;	//显示关卡的额外分数states is 0 ,的时候不显示。
	public static boolean isChangeOver = false;
	private static int rollbackCount = 0;
	private PuzzleBubble bubble = null;
	private double maxTop = 0;
	public static int score = 0;
	private static Bubble nextBubble;
	
	/**
	 * Three stars start from fixed points and fly to the star's position over 1 time unit. Each
	 * removes itself from flyStarVE when its tween ends. A null star does nothing. A non-null star
	 * must carry an AnimationTexture.
	 */
	private static void flyStarEffect( final Component star )
	{
		tempStar = star;
		fs1 = new FlyStar();
		fs1.setPosition(240,900);
		if ( tempStar !=null )
		{
			((AnimationTexture)tempStar.texture).setPlayMode((byte) 4, (short) 1);
			if( tempStar!=null )TranslateSkill.addListener(fs1, tempStar.x, tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1 ) {
					flyStarVE.removeElement(fs1);
				}
			});
			flyStarVE.add(fs1);
			 
			fs2 = new FlyStar();
			fs2.setPosition(600,400);
			if( tempStar!=null )TranslateSkill.addListener(fs2, tempStar.x,tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1 ) {
					flyStarVE.removeElement(fs2);
				}
			});
			flyStarVE.add(fs2);
			 
			fs3 = new FlyStar(); 
			fs3.setPosition(-600,400);
			if( tempStar!=null )TranslateSkill.addListener(fs3, tempStar.x, tempStar.y, 1).setCallback(new TweenCallback( ){
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1 ) {
					flyStarVE.removeElement(fs3);
				}
			});
			flyStarVE.add(fs3);
		}
	}
	
	private static void preLoadRes(){
		compressorCC=new Compressor();	//初始化压缩机对象
		// This depends on topBound being set first; topBound 100 puts the compressor at y 75.
		CPY=topBound-25;
		compressorCC.setPosition(CONSTANT.COMPRESSOR_LEFT, CPY);
		bombEffect = new Component( null );
		bombEffect.setTexture( HualeTexture.createAnimation("bomb", 0) );
		new Effect(0,0);
		new Combo();
		new Coin();
	}
	
	private static void clearBacketAndLid(){
		// The fresh arrays reset all five slots to 0 at once, while the tweens below hide the
		// objects over 2 time units.
		initElasticObjArr = new int[5];
		initBucketsArr = new int[5];
		initLidsArr=new int[5];
		
		Tween.to(ScriptLib.backetGreen, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				// Each object is marked invalid only when its tween finishes, so it stays visible
				// while it fades.
				ScriptLib.backetGreen .setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetRed, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.backetRed .setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetPink, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.backetPink.setValid(false);	
			}
		});
		Tween.to(ScriptLib.backetOrange, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.backetOrange .setValid(false);
			}
		});
		Tween.to(ScriptLib.backetBlue, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.backetBlue.setValid(false);	
			}
		});
		Tween.to(ScriptLib.greenBucketBack, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.greenBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.redBucketBack, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.redBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.pinkBucketBack, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.pinkBucketBack.setValid(false);	
			}
		});
		Tween.to(ScriptLib.orangeBucketBack, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.orangeBucketBack .setValid(false);	
			}
		});
		Tween.to(ScriptLib.blueBucketBack, 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				ScriptLib.blueBucketBack .setValid(false);	
			}
		});
		
		Tween.to(ScriptLib.lid1 , 3, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {			
				ScriptLib. lid1.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid2 , 3, 2).target(0).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {			
				ScriptLib. lid2.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid3 , 3, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {			
				ScriptLib. lid3.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid4 , 3, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {			
				ScriptLib. lid4.setValid(false);
			}
		});
		Tween.to(ScriptLib.lid5 , 3, 2).target(0) .start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {			
				ScriptLib. lid5.setValid(false);
			}
		});
	}
	
	public static void changeBubbles(){
		BubbleManager.canPaintChange = false;
		// With bubbleHoleWH 40 this is the center of the next-ball slot: 10+20 = 30, 663+20 = 683.
		final int left=(int) ((10+bubbleHoleWH/2));
		final int top=(int) ((663+bubbleHoleWH/2));
		cuChangeBall = new Bubble( 0, 0, currentColor, null);
		cuChangeBall.setPosition(froLauncher.currentBubbleX, froLauncher.currentBubbleY);
		
		neChangeBall = new Bubble( 0, 0, nextColor, null);
		neChangeBall.setPosition(left,top);
		
		// The current ball moves to the next slot while the next ball moves to the launcher, both
		// over 0.3.
		Tween.to(cuChangeBall, 0, 0.3f).target(left,top).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				cuChangeBall = null;
				BubbleManager.canPaintChange = true;
				
				// Colors swap only after the 0.3 tween ends, so the launcher keeps the old color
				// until then. canPaintChange stays false during that time.
				int tempColor=nextColor;
				nextColor=currentColor;
				currentColor=tempColor;
				
				froLauncher.changeColor(currentColor);
				nextBubble.changeColor(nextColor);
				
				// isChangeOver is cleared only here, after the swap has been applied.
				isChangeOver = false;
			}
		});
		
		Tween.to(neChangeBall, 0, 0.3f).target(froLauncher.currentBubbleX,froLauncher.currentBubbleY).start(Huale.tweenManager).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				neChangeBall=null;
			}
		});
	}
	
	//添加Sprite
	public static void addSprite( PuzzleBubble sprite )
	{
		// Removing first keeps each sprite in the vector once and moves it to the end.
		sprites.removeElement(sprite);
		sprites.addElement(sprite);
	}
	
	//移除Sprite
	public static void removeSprite( PuzzleBubble sprite )
	{
		if( sprites.contains(sprite) ) sprites.removeElement(sprite);
	}
	
	//添加PosionVE
	public static void addPosionVE( PuzzleBubble sprite )
	{
		posionVE.removeElement(sprite);
		posionVE.addElement(sprite);
	}
	
	//移除PosionVE
	public static void removePosionVE( PuzzleBubble sprite )
	{
		if( posionVE.contains(sprite) ) posionVE.removeElement(sprite);
	}
	
	//置后
	public void spriteToBack( PuzzleBubble sprite )
	{
		sprites.removeElement(sprite);
		// Index 0 is the opposite end from where addSprite and spriteToFront place sprites.
		sprites.insertElementAt(sprite, 0);
	}
	
	//至前
	public static void spriteToFront( PuzzleBubble sprite )
	{
		sprites.removeElement(sprite);
		sprites.addElement(sprite);
	}
	
	public static PuzzleBubble[][] getGrid() {
		return bubblePlay;
	}
	
	public static void addFallingBubble( PuzzleBubble sprite){
			spriteToFront(sprite);
			falling.addElement(sprite);
			fallCount ++;
	}
	
	/**
	 * This does not increment fallCount, so these bubbles never raise the drop-score tier.
	 */
	public static void addEndFallingBubble( PuzzleBubble sprite){
			spriteToFront(sprite);
			falling.addElement(sprite);
	}
	
	//删除凋落的泡泡
	public static void deleteFallingBubble( PuzzleBubble sprite ){
		
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			fallBreakEffects.addElement(be);
			
			if( showExtraLevelState == 0 ){
				// The drop tier uses integer division, so fallCount 25 gives 25/10 = 2 and each
				// dropped bubble scores (2+1)*20 = 60; counts 0 to 9 score 20 each.
				int tempint = fallCount/10;	//Times of cumulative drop bubble;
				showFallScore = (tempint + 1) * 20; //every 10 dropped bubbles raise the score per bubble by 20
				score +=showFallScore;
				
				showGameScore(score,0);
				
				// The first dropped bubble after the list is null still adds its score, but shows
				// no floating number.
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
			// The bubble leaves both sprites and falling, and removeFalling keeps a record of it.
			removeSprite(sprite);
			falling.removeElement(sprite);
			removeFalling.add(sprite);
	} 
	
	//删除临时的凋落的泡泡
	public static void deleteTempFallingBubble( PuzzleBubble sprite,int backetId){
		
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			fallBreakEffects.addElement(be);
			
			// Bucket ids 0 and 4 add 100, 1 and 3 add 500, and 2 adds 1000. Any other id adds
			// nothing. The value is added to tempFallScore, so it builds on what the bubble
			// already carried.
			if(backetId == 0||backetId == 4){
				sprite.tempFallScore += 100*1;
			}else if(backetId == 1||backetId == 3){
				sprite.tempFallScore += 100*5;
			}else if(backetId == 2){ 
				sprite.tempFallScore += 100*10;
			}
		
			// Unlike deleteFallingBubble, this adds score even when showExtraLevelState is not 0.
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

		spriteToFront(sprite);
		
		jumping.addElement(sprite);
		
		Tween.to(sprite, 3, 0.2f).target(0.5f).start(Huale.tweenManager);
		
		jumpCount ++;
		
		// rollbackCount counts jumping bubbles; countScore starts the timer once it reaches 3.
		rollbackCount++;
	}
	
	//添加跳动结束状态的泡泡球
	public static void addEndJumpingBubble( PuzzleBubble sprite){
		
		endJump.add(sprite);
	}
	
	public void countScore(){
		// skipUpSomeLengthId holds -4 while no timer is registered, so at most one timer is added
		// until that field is set back to -4.
		if(rollbackCount>=3 && !gameType.equals("STOP")
			&& skipUpSomeLengthId == -4){
			skipUpSomeLengthId = TimerManager.addEventListener(this, 1, (byte) 2, 0, null);
		}
	}
	
	//删除跳动的泡泡
	public static void deleteJumpingBubble( PuzzleBubble sprite ){
		
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			breakEffects.addElement(be);
			
			if (sprite.getColor() == 26){
				GameSound.bubbleBurstWooden();
			}else if(sprite.getColor() == 27){
				GameSound.bubbleBurstStone();
			}else{
				GameSound.bubbleBurstSound();
			}
			
			// Jump scores count only while no extra-level state is shown and levelCompleted is
			// true.
			if( showExtraLevelState == 0 && levelCompleted){
					// The first burst after scoreEffects is null only creates the list. It adds no
					// score, shows no number and does not advance showCount.
					if (scoreEffects==null){
						scoreEffects=new Vector<ScoreNum>();
					}
					else{
						showCount++;
						int jumpScore=0;
						// The first three bursts score 10 each, then the score climbs with
						// showCount: the 4th gives (4-2)*10 = 20 and the 5th gives 30.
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
			// Only bubbles still in jumping are recorded in removeJumping, so a second delete of
			// the same bubble records nothing.
			if (jumping.contains(sprite)) {
				jumping.removeElement(sprite);
				removeJumping.add(sprite);
			}

	}
	
	//删除跳动的临时泡泡
	public static void deleteTempJumpingBubble( PuzzleBubble sprite ){
		
			Effect be=new Effect(sprite.x+bubbleHoleWH/2,sprite.y+bubbleHoleWH/2);	//The position of coordinates
			be.effectShow(be);
			breakEffects.addElement(be);
			
			if (sprite.getColor() == 26){
				GameSound.bubbleBurstWooden();
			}else if(sprite.getColor() == 27){
				GameSound.bubbleBurstStone();
			}else{
				GameSound.bubbleBurstSound();
			}
			
			// The temp version scores the bubble's own tempJumpScore and ignores levelCompleted.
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
		// BOSS and LIDS show goods in the second label. DROPS shows DROPS_COUNT there and ignores
		// goods. Other modes show only the score. Missing labels or textures are skipped.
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
		int column = bubblePlay.length;
		int row = bubblePlay[0].length;
		
		// An empty grid leaves maxTop at 0, so it ends at -400 and takes the send-down branch.
		// bubblePlay must have at least one column, or bubblePlay[0] fails.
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
		
		// Both branches subtract 400, so maxTop ends as the largest top minus 400. A top of 460
		// gives 60 and sets the rise limit; 300 gives -100 and sends bubbles down.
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
	
}
