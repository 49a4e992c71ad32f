/*
 * Builds the arcade level list and animates coins and pop-up numbers over it. On initialize it
 * loads, or creates and saves, four 90-entry arrays of best scores, scores, stars and unlock
 * states, then fills a list view with the template row plus 89 clones and scrolls to the last
 * chosen level. Coin flights are precomputed as Bezier points in the shared coinMapData, and each
 * paint call moves the coins held in COINS along that path, as the isRapidRollCoin and
 * isCoinRollOut flags direct, before drawing coins and fading signs and numbers over the form.
 * Most of this state is static, so it outlives any one form instance.
 */
package com.cyvitix.Bubble.Bars;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.Bezier;
import com.cyvitix.Bubble.game.Coin;
import com.cyvitix.Bubble.game.Sign;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Vector;

public class ArcadeSelectForm extends Form {
	private HualeListView lv;
	private Component position;
	private Component buoyFloat;
	public static Coin coining;
	/**
	 * Step size passed to Bezier.init for each path segment.
	 */
	private static int stepLength = 1;
	/**
	 * Path points from initCoinMap, each the array that Bezier.getAnchorPoint returned.
	 */
	public static Vector<double[]> coinMapData = new Vector<double[]>();
	/**
	 * While false, paint calls coinRollOut to move coins toward the end of the path and drop them
	 * there.
	 */
	public static boolean isCoinRollOut = true;
	/**
	 * While false, paint calls rapidRollCoin to feed coins onto the path.
	 */
	public static boolean isRapidRollCoin = true;
	private static Vector<Coin> COINS = new Vector<Coin>();
	/**
	 * Step passed to setPOS2 on each move, and also the gap in path points checked before a new
	 * coin is added and the margin kept from the path end.
	 */
	public static int BALL_POS_SIZE = 18;
	/**
	 * Written by ArcadeBar.onTouchUp; touchX is already divided by Huale.scalex.
	 */
	public static float touchX = 0;
	public static float touchY = 0;
	/**
	 * Pop-ups from addCountEffect; paint draws them and drops each one once its alpha is 0.01 or
	 * lower.
	 */
	public static Vector<Sign> addCountSignVE = new Vector<Sign>();
	public static Vector<ScoreNum> addPropNumVE = new Vector<ScoreNum>();

     
	public ArcadeSelectForm(Component parent) {
		super(parent);
	}
	
	protected void initialize() {
		super.initialize();
		initArcadeForm(this);
	}

	/**
	 * All four arrays are loaded before any row is built, because each row's init reads index i of
	 * every array.
	 */
	private void initArcadeForm(Component f) {
		ScriptLib.arcadeBars.clear();
		if(!LocalDB.isExist("arcadeBestScoreArr")){
		   ScriptLib.currentBestScoreArr = new int[90];
		   for(int i = 0; i < 90; i++){
			   ScriptLib.currentBestScoreArr[i] = 0;
		   }
		   LocalDB.set("arcadeBestScoreArr", ScriptLib.currentBestScoreArr);
		   LocalDB.serialize();
		}else{
			ScriptLib.currentBestScoreArr = (int[]) LocalDB.get("arcadeBestScoreArr");
		}
		
		if(!LocalDB.isExist("arcadeScoreArr")){
			 ScriptLib.arcadeScoreArr = new int[90];
			 for(int i = 0; i < 90; i++){
				 ScriptLib.arcadeScoreArr[i] = 0;
			 }
		   LocalDB.set("arcadeScoreArr", ScriptLib.arcadeScoreArr);
		}else{
			ScriptLib.arcadeScoreArr = (int[])LocalDB.get("arcadeScoreArr");
		}
		
		if(!LocalDB.isExist("arcadeStarArr")){
			 ScriptLib.arcadeStarArr = new int[90];
			 for(int i = 0; i < 90; i++){
				 ScriptLib.arcadeStarArr[i] = 0;
			 }
		   LocalDB.set("arcadeStarArr", ScriptLib.arcadeStarArr);
		}else{
			ScriptLib.arcadeStarArr = (int[])LocalDB.get("arcadeStarArr");
		}
		
		if(LocalDB.isExist("arcadeUnlockLevelArr")){
			ScriptLib.arcadeUnlockLevelArr = (int[])LocalDB.get("arcadeUnlockLevelArr");
		}else{
			// A new unlock array gives level 1 state 1 and level 2 state 2; the rest stay 0, which
			// ArcadeBar treats as locked.
			ScriptLib.arcadeUnlockLevelArr = new int[90];
			ScriptLib.arcadeUnlockLevelArr[0] = 1;
			ScriptLib.arcadeUnlockLevelArr[1] = 2;
			LocalDB.set("arcadeUnlockLevelArr", ScriptLib.arcadeUnlockLevelArr);
		}

            // The layout's arcadeBar is the template: it becomes level 1 and is moved from the
            // form into the list.
            ArcadeBar sb = (ArcadeBar)f.findByName("arcadeBar");
			sb.init((byte)1, true, (byte)ScriptLib.arcadeStarArr[0],
					ScriptLib.arcadeScoreArr[0], ScriptLib.currentBestScoreArr[0]);
            f.rmDisplayable(sb);
            lv = new HualeListView(f, 90, (byte)2);
            position = findByName("arcadelabelbg");
            buoyFloat = findByName("buoyfloat");
            // The list takes the placeholder's bounds, and the placeholder itself is hidden.
            lv.clonePosition(position);
            position.setValid(false);
            lv.addDisplayable(sb);
            ScriptLib.arcadeBars.addElement(sb);
            for (int i = 1; i < 90; i++) {
            	ArcadeBar sbb = new ArcadeBar(f);
            	sbb.clone(sb);
            	// Row i holds level i + 1 and reads index i of each array; for example, i = 4 is
            	// level 5. Only unlock state 1 turns the level number on.
            	sbb.init((byte)(i + 1), ScriptLib.arcadeUnlockLevelArr[i] == 1, (byte)ScriptLib.arcadeStarArr[i],
                                ScriptLib.arcadeScoreArr[i], ScriptLib.currentBestScoreArr[i]);
            	// Each clone sits sb.height * i below the template, so with rows 100 high level 5
            	// sits 400 below.
            	sbb.resize(0, sb.height * i);
            	lv.addDisplayable(sbb);
            	ScriptLib.arcadeBars.addElement(sbb);
            }
            
           f.addDisplayable(lv);
	       lv.complete(10);

	       if(LocalDB.isExistInt("arcadeLevel")){
				ScriptLib.arcadelevel = LocalDB.getInt("arcadeLevel");
			   }
	       
			if(ScriptLib.arcadeBars != null && ScriptLib.arcadeBars.size() > 0)
			{
				// Scrolls by (level - 1) row heights: level 6 with rows 100 high gives an offset
				// of -500.
				lv.updatePosition(0, (-ScriptLib.arcadeBars.firstElement().height*(ScriptLib.arcadelevel - 1)));
			}
			arcadeSelectBarEffect();
	  }
	
	/**
	 * Each row is pushed 600 to the left, then tweened back to its place over 1.5 with an elastic
	 * ease, so the rows slide in.
	 */
	private void arcadeSelectBarEffect(){
		if(ScriptLib.arcadeBars.size() > 0){
			for(int i = 0; i < ScriptLib.arcadeBars.size(); i++){
				ScriptLib.arcadeBars.elementAt(i).setPosition(ScriptLib.arcadeBars.elementAt(i).x - 600.0F, ScriptLib.arcadeBars.elementAt(i).y);
				Tween.to(ScriptLib.arcadeBars.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT)
				.target(ScriptLib.arcadeBars.elementAt(i).x + 600.0F, ScriptLib.arcadeBars.elementAt(i).y).start(Huale.tweenManager);
			}
		}
  }
	
	/**
	 * Three control points: the start (startX, startY), a middle point, and the end (100, touchY).
	 * For example, startX=300, startY=500 and touchY=100 give a middle of (220, 300).
	 */
	public static void coinFlyToBar(float startX,float startY){
		 int coinCoorArr[][] = new int[3][2];
   		 coinCoorArr[0][0] = (int)startX;
   		 coinCoorArr[0][1] = (int)startY;
       
   		 coinCoorArr[1][0] = (int)(0.5F*(startX + 100.0F) + 20.0F);
   		 coinCoorArr[1][1] = (int)(0.5F*(startY + touchY));
   		 coinCoorArr[2][0] = 100;
   		 coinCoorArr[2][1] = (int)touchY;
   		 initCoinMap(coinCoorArr);   	 
   		  
   		coining=new Coin(startX,startY,1,null);
   		// initCoinMap has already appended the new points. If the path now holds more than 100,
   		// the coin joins COINS at point 1 and rapidRollCoin starts feeding coins. Otherwise the
   		// path is cleared and the coin tweens straight to the centre of ScriptLib.coinLabel over
   		// 2.0, clearing COINS when it arrives.
   		if(coinMapData.size() > 100){
   			if(COINS == null){
   				COINS = new Vector<Coin>();
   			    }else{
   			    COINS.insertElementAt(coining, 0);
   			}
   		 coining.setPOS2(1,false);
   		 ArcadeSelectForm.isRapidRollCoin = false;
   		}else{
	       coinMapData.clear();
	       COINS.addElement(coining);
	       TranslateSkill.addListener(coining, ScriptLib.coinLabel.x + ScriptLib.coinLabel.width * 0.5f,
	 				ScriptLib.coinLabel.y + ScriptLib.coinLabel.height*0.5f, 2.0F).setCallback(new TweenCallback(){
	 					@Override
	 					public void onEvent(int type, BaseTween<?> source) {
	 						COINS.clear();
	 					}
	 	            });

          }
	}
	
	/**
	 * Moves the buoy marker with the list's end index. An end of 8 puts it 5 below the placeholder
	 * top, 90 puts it at height + 60, and values in between scale by height / 95: height 950 and
	 * end 20 give position.y + 200. Below 8 the buoy stays where it is, as it does for any result
	 * above height + 60.
	 */
	private void transBuoyFloatUpDown(){
		if(lv != null){
		int listEnd = lv.getEnd();
		float buoyY = 0.0f;
	   if(listEnd >= 8){
		 if(listEnd == 8){
			 buoyY = position.y + 5.0F;
		}else if(listEnd == 90){
			buoyY = position.height + 60;
		}else{
		 buoyY = position.y + listEnd*(position.height/95.0F);
		}
		 if(!(buoyY > position.height + 60)){
		    buoyFloat.setPosition(buoyFloat.x,buoyY);
		 }
	 }
   }
}
	
	/**
	 * Chains quadratic Bezier segments: n points give n - 2 segments. Inner segments join at
	 * midpoints. The first starts at arr[0] and the last ends at arr[n-1]. Points are appended,
	 * and coinRollOut, or a flight too short to roll, clears them.
	 */
	public static void initCoinMap(int[][] arr){
       int p0x=0;
       int p0y=0;
       int p1x=0;
       int p1y=0;
       int p2x=0;
       int p2y=0;
        
       // With the three points from coinFlyToBar the loop runs once, for j = 0, using arr[0],
       // arr[1] and arr[2] as the start, control and end points.
       for (int j = 0; j < arr.length-2; j++){
           if (j == 0){
               p0x = arr[0][0];
               p0y = arr[0][1];
           }else{
           p0x = (arr[j][0] + arr[j+1][0])/2;
           p0y = (arr[j][1] + arr[j+1][1])/2;
           }
           p1x = arr[j+1][0];
           p1y = arr[j+1][1];
           if (j <= arr.length-4){
           p2x = (arr[j+1][0] + arr[j+2][0])/2;
           p2y = (arr[j+1][1] + arr[j+2][1])/2;
           }else{
           p2x = arr[j+2][0];
           p2y = arr[j+2][1];
           }

           Point p0 = new Point(p0x, p0y);
           Point p1 = new Point(p1x, p1y);
           Point p2 = new Point(p2x, p2y);
           int steps = Bezier.init(p0, p1, p2, stepLength);

           for (int m = 1; m <= steps; m++)
           {
               double[] data = Bezier.getAnchorPoint(m);
               coinMapData.addElement(data);
           }
       }//循环结束
   }
	
	//增加减少道具后的提示数字添加效果
	public static void addCountEffect(int count, int actionId, boolean isReduce){
		// The sign starts 30 right of and 20 below the arcade coin label, and over 2.5 it moves
		// 100 up while its alpha drops to near zero. Play mode 4 with actionId picks its
		// animation. The ScoreNum showing count sits 40, 20 from the sign, and paint drops both
		// once they have faded.
		Sign sign = new Sign();
		((AnimationTexture)sign.texture).setPlayMode((byte)4, (short)actionId);
		sign.setPosition(ScriptLib.arcadeSelectCoinLabel.x + 30.0F, ScriptLib.arcadeSelectCoinLabel.y + 20.0F);
    	TranslateSkill.addListener(sign, sign.x, sign.y - 100.0f, 2.5f);
		AlphaSkill.addListener(sign, 0.0001f, 2.5f);
		addCountSignVE.add(sign);
		
		ScoreNum scorenum = new ScoreNum(sign.x + 40.0F,sign.y + 20.0F);
		scorenum.refreshAdd(count, 0, 0);
		scorenum.showScoreEffectAdd(scorenum);
		addPropNumVE.add(scorenum);
	}
	
	private void rapidRollCoin(){
	   // Target coin count is the path length divided by BALL_POS_SIZE, at least 1, and set to 8
	   // when above 10: 90 points give 5 coins. Until that many exist, every coin steps, and a new
	   // coin is inserted at point 1 once the front coin reaches BALL_POS_SIZE. After that, paint
	   // switches to coinRollOut when the oldest coin, the last element, comes within 2 *
	   // BALL_POS_SIZE - 1 points of the end.
	   int coinLimit = coinMapData.size()/BALL_POS_SIZE;
	   if(coinLimit > 10){
           coinLimit = 8;
       }
       if (coinLimit < 1){
           coinLimit = 1;
       }
       
      if (COINS.size() < coinLimit){
       
               for (int i = 0; i < COINS.size(); i++){
                   COINS.elementAt(i).setPOS2(BALL_POS_SIZE, true);
               }
 	     if(COINS.elementAt(0) != null && COINS.elementAt(0).getPOS2() >= BALL_POS_SIZE){
 	    	 coining=new Coin(-1,-1,1,null);
 	    	 coining.setPOS2(1,false);
 	    	 COINS.insertElementAt(coining, 0);
 	     }
        
     }else{
         for (int i = 0; i <= COINS.size()-1; i++){
             COINS.elementAt(i).setPOS2(BALL_POS_SIZE, true);
         }
         if (COINS.lastElement()!=null&&COINS.lastElement().getPOS2() >= coinMapData.size() - (BALL_POS_SIZE*2) + 1){

             isCoinRollOut = false;
             isRapidRollCoin = true;
         } 
     }//end if
  }//end method
	
	//金币滚出地图
	private void coinRollOut()
    {
        // Walks backwards so removals don't shift indices still to be visited. A coin past size -
        // 2 * BALL_POS_SIZE - 1 is dropped and every other coin takes another step. When the last
        // coin is gone, both flags reset and the path is cleared for the next flight.
        for (int i = COINS.size() - 1; i >= 0; i--)
        {
            if (COINS.elementAt(i).getPOS2() > coinMapData.size() - (BALL_POS_SIZE*2) - 1){

                COINS.removeElementAt(i);                           
             
                if (COINS.size() <= 0)
                {
                   ArcadeSelectForm.isRapidRollCoin = true;
                   ArcadeSelectForm.isCoinRollOut = true;
				   COINS.clear();
				   coinMapData.clear();
                }
            }
            else if (COINS.elementAt(i).getPOS2() < coinMapData.size() - (BALL_POS_SIZE))
        	{
                COINS.elementAt(i).setPOS2(BALL_POS_SIZE, true);
            }
        }
    }
	
	/**
	 * Coins are moved before super.paint and drawn after it, so they appear over the form at their
	 * new positions. In the pop-up loops, i-- keeps the loop on the element that slid into the
	 * removed slot.
	 */
	public void paint(SpriteBatch g,float x,float y){
   	 if(ArcadeSelectForm.isCoinRollOut == false){
			coinRollOut();
		}
	
           if(ArcadeSelectForm.isRapidRollCoin == false){
	      rapidRollCoin();
             }   	
           
   	super.paint(g, x, y);
   	transBuoyFloatUpDown();
     	
        if(COINS != null && COINS.size() > 0){
	    for(int i=0;i<COINS.size();i++){
            COINS.elementAt(i).paint(g);
	      }
	   }
        
        if(addCountSignVE.size() > 0){
    		for(int i=0;i<addCountSignVE.size();i++){
    			if(addCountSignVE.elementAt(i) != null){
    				addCountSignVE.elementAt(i).paint(g);
    				float snAlp = addCountSignVE.elementAt(i).getAlpha();
    			if(snAlp <= 0.01f){
    			   addCountSignVE.removeElementAt(i);
    			   i--;
    			 }
          }
        }
     }
        
    if(addPropNumVE.size() > 0){
    	for(int i=0;i<addPropNumVE.size();i++){
    		ScoreNum sn=addPropNumVE.elementAt(i);
    	if(sn!= null){
    		sn.paint(g);
    		float snAlp =  sn.getAlpha();
     	if(snAlp <= 0.01f){
    		addPropNumVE.removeElement(sn);
    		i--;
    	   }
      }
    }
   }
}
}
