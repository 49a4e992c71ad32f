/*
 * Shows the player's life count and the countdown to the next life. On setup it loads the cap and
 * countdown from LocalDB, credits lives for the time since Player.spaceTimer, then either hides
 * the countdown when lives are full or shows minute and second text and registers a 1000 ms timer.
 * onTimesUp counts the countdown down, grants a life when it reaches zero, and stops the timer
 * once gameLife reaches lifeMax. All counters live in static Player fields, and the timer id is
 * static, so a new bar stops the previous bar's timer before registering its own.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.player.Player;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.Calendar;

public class LifeBar extends Component implements ITimerCallback {

	public LifeBar(Component father) {
		super(father);
	}
	public Component leftLife ;
	private Component timeMinute ;
	private Component timeSecond ;
	/**
	 * Holds -1 when no countdown timer is registered. Because it is static, it is shared by every
	 * LifeBar instance.
	 */
	public static short lifeTimerID = -1 ;
	/**
	 * Reloads lifeMax from LocalDB when it is stored, then writes gameLife into the leftLife text.
	 * At or above the cap it switches this bar's animation and hides the countdown. It never shows
	 * the countdown again, so initialize must have run and found timeMinute and timeSecond before
	 * it is called at the cap.
	 */
	public void updateLifeCount()
	{
		if(LocalDB.isExistInt("lifeMax"))
		{
			Player.lifeMax = LocalDB.getInt("lifeMax");
		}
		if(leftLife != null)
		{
			if(leftLife.texture != null)
			{
				if(Player.gameLife >= Player.lifeMax)
			    {
			      ((AnimationTexture)texture).setPlayMode((byte)4, (short)1);
			      this.timeMinute.setValid(false);
			      this.timeSecond.setValid(false);
			    }
				((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
			}
		}
	}

	protected void initialize() {
		// Refreshes gameLife first, so that the offline credit below adds to the current value.
		Player.updateGameLife();
		this.leftLife = findByName("leftLife");
		  this.timeMinute = findByName("timeMinute");
		  this.timeSecond = findByName("timeSecond");
		  if (LocalDB.isExistInt("lifeMax")) {
		      Player.lifeMax = LocalDB.getInt("lifeMax");
		  }
		  if (LocalDB.isExistInt("lifeMinuteMax")) {
		      Player.lifeMinuteMax = LocalDB.getInt("lifeMinuteMax");
		  }
		  if (LocalDB.isExistInt("lifeMinute")) {
		      Player.lifeMinute = LocalDB.getInt("lifeMinute");
		  }
		  if (LocalDB.isExistInt("lifeSecond")) {
		      Player.lifeSecond = LocalDB.getInt("lifeSecond");
		  }
		  // Current time in whole seconds. It is subtracted from Player.spaceTimer after
		  // updateSpaceTimer has refreshed that value.
		  long spaceTime = Calendar.getInstance().getTimeInMillis() / 1000L;
		  
		  Log.e("tag", "spaceTime    LifeBar  ======= "  +  spaceTime);
		  Player.updateSpaceTimer();
		  long elapsedSeconds = spaceTime - Player.spaceTimer;
		  long addlife = 0L;
		  long addminute = 0L;
		  long addSecond = 0L;
		  // Example with lifeMinuteMax 30 and elapsedSeconds 3725: elapsedMinutes 62, addlife 2,
		  // addminute 2, addSecond 5. A zero or negative gap adds nothing.
		  if (elapsedSeconds > 0L)
		  {
		    long elapsedMinutes = elapsedSeconds / 60L;
		    Log.e("tag", " ss   elapsedMinutes==== " + elapsedMinutes);
		    // Integer division, so partial intervals earn nothing, and a lifeMinuteMax of 0 would
		    // throw ArithmeticException.
		    addlife = elapsedMinutes / Player.lifeMinuteMax;
		    Log.e("tag", " ss  addlife ==== " + addlife);
		    addminute = elapsedMinutes % Player.lifeMinuteMax;
		    Log.e("tag", " ss  addminute ==== " + addminute );
		    addSecond =   elapsedSeconds % 60L;
		    Log.e("tag", " sss  addSecond ==== " + addSecond  );
		  }
		  Log.e("tag", "Player.gameLife === :" + Player.gameLife);
		  if ((addlife > 0L) && (Player.gameLife < Player.lifeMax))
		  {
			  Log.e("tag", "Player.gameLife !!!!!!!!!!=== :" + Player.gameLife);
		    Player.gameLife += (int) addlife;
		    Player.gameLife = (Player.gameLife > Player.lifeMax ? Player.lifeMax : Player.gameLife);
		    updateLifeCount();
		  }
		  ((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
		 
		  ScriptLib.refreshGameLifeShow();
		  if (Player.gameLife >= Player.lifeMax)
		  {
		    ((AnimationTexture) texture).setPlayMode((byte) 4, (short) 1);
		    this.timeMinute.setValid(false);
		    this.timeSecond.setValid(false);
		    ((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
		  }else
	      {
		  		((AnimationTexture)this.texture).setPlayMode((byte)4, (short)0);
		  		this.timeMinute.setValid(true);
		  		this.timeSecond.setValid(true);

		  		  // Subtracts the leftover seconds from the stored countdown seconds and borrows a
		  		  // minute when needed. With lifeSecond 3 and addSecond 5 it becomes 59 - 2 = 57.
		  		  // If lifeMinute is 1 or less, the minutes wrap to lifeMinuteMax - 1 and a life
		  		  // is granted instead.
		  		  if (Player.lifeSecond <= addSecond) 
		    		  {
		  			  
		    			 	Player.lifeSecond = (int) (59 - (addSecond - Player.lifeSecond));
		    			 	if(Player.lifeMinute > 1)
		    	      	 	{
		    	           		Player.lifeMinute = (Player.lifeMinute > Player.lifeMinuteMax ? Player.lifeMinuteMax : Player.lifeMinute);
		    	            	Player.lifeMinute--;
		    	      	 	}else
		    	      	 	{
		    	      	 		Player.lifeMinute = Player.lifeMinuteMax - 1;
		    	      	 		Player.gameLife++;
		  	              		((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
		  	              		updateLifeCount();
		    	      	 	}
		    		  } 
		    		  else       
		    	      {
		    			  Player.lifeSecond = (int) (Player.lifeSecond - addSecond);
		    	      }
		  		  // Subtracts the leftover minutes and wraps when they run out, granting one life.
		  		  // With lifeMinuteMax 30, lifeMinute 1 and addminute 2, the result is 30 - 1 - 1
		  		  // = 28.
		  		  if (Player.lifeMinute <= addminute)     
		    	  {
		  			  
		    		 	Player.gameLife++;
	              		((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
	              		updateLifeCount();
	              		Player.lifeMinute = (int) (Player.lifeMinuteMax - 1 - (addminute -Player.lifeMinute));
		  		  }
		  		  else       
		  		  {
		  			 Player.lifeMinute = (Player.lifeMinute > Player.lifeMinuteMax ? Player.lifeMinuteMax : Player.lifeMinute);
		  			 Player.lifeMinute = (int) (Player.lifeMinute - addminute);
		  		     	   
		  		  }
		  		  	// Pads single digits with a leading zero, so 7 shows as "07". The seconds are
		  		  	// padded the same way.
		  		  	if(Player.lifeMinute < 10)
		  		  	{
		  		  		((TextTexture)this.timeMinute.texture).setText("0" + Player.lifeMinute);
		  		  	}else
		  		  	{
		  		  		((TextTexture)this.timeMinute.texture).setText(String.valueOf(Player.lifeMinute));
		  		  	}
		  		  	if(Player.lifeSecond < 10)
		  		  	{
		  		  		((TextTexture)this.timeSecond.texture).setText("0" + Player.lifeSecond);
		  		  	}else
		  		  	{
		  		  		((TextTexture)this.timeSecond.texture).setText(String.valueOf(Player.lifeSecond));
		  		  	}
		  		  	// Stops any timer a previous LifeBar registered, so that only one countdown
		  		  	// ticks the shared Player fields.
		  		  	if (LifeBar.lifeTimerID != -1) 
		  		  	{
		  		  		TimerManager.stop(lifeTimerID);
		  		  		LifeBar.lifeTimerID = -1;
		  		  	}
		  		// The returned id is what onTimesUp matches against, so ticks from other timers
		  		// are ignored.
		  		LifeBar.lifeTimerID = TimerManager.addEventListener(LifeBar.this, 1000, (byte) 2, 0, null);
	      }
		  
		  ScriptLib.refreshGameLifeShow();
	}
	public void paint(SpriteBatch g)
	{
	  super.paint(g);
	}
	@Override
	public void onTimesUp(short timerId, Object userData, int repeatCount) {
		if (timerId == lifeTimerID) {

			// One tick: the seconds go from 0 to 59 and borrow a minute. When minutes and seconds
			// are both 0, the timer stops at full lives, or otherwise grants a life and restarts
			// the minutes at lifeMinuteMax - 1.
			if (Player.lifeSecond <= 0)     //   秒
		 	  {
		 		  Player.lifeSecond = 59;
		 		  
		 		  if (Player.lifeMinute <= 0)     //  分
		 	  	  {
		 			  if (Player.gameLife >= Player.lifeMax) 
		 			  {
		 		        	TimerManager.stop(lifeTimerID);
		 		        	LifeBar.lifeTimerID = -1;
		 		        	Player.lifeMinute = 0;		//记录分钟，	
		 		        	Player.lifeSecond = 0;      //记录秒数
		 			  } 
		 	         else       //分钟为0    ，上一级   生命值等级加1
		 	         {
		 	        	Player.gameLife++;
		            	((TextTexture)this.leftLife.texture).setText(String.valueOf(Player.gameLife));
		           		updateLifeCount();
		 		       	Player.lifeMinute = Player.lifeMinuteMax - 1;
		 		       	
		 	         }
		 	 	  } else
			      {
			        // Caps a stored minute value above lifeMinuteMax before decrementing it.
			        Player.lifeMinute = (Player.lifeMinute > Player.lifeMinuteMax ? Player.lifeMinuteMax : Player.lifeMinute);
			        Player.lifeMinute--;
			      }
		 	  } 
		 	 else        
		      {
		        Player.lifeSecond--;
		      }

			Player.lifeMinute = (Player.lifeMinute > Player.lifeMinuteMax ? Player.lifeMinuteMax : Player.lifeMinute);
			
		  	if(Player.lifeMinute < 10 )
		  	{
		  		// Each text update checks the texture for null, unlike the writes in initialize.
		  		if(this.timeMinute.texture != null)
		  		{
		  			((TextTexture)this.timeMinute.texture).setText("0" + Player.lifeMinute);
		  		}
		  	}else
		  	{
		  		if(this.timeMinute.texture != null)
		  		{
		  			((TextTexture)this.timeMinute.texture).setText(String.valueOf(Player.lifeMinute));
		  		}
		  	}
		  	if(Player.lifeSecond < 10)
		  	{
		  		if(this.timeSecond.texture != null)
		  		{
		  			((TextTexture)this.timeSecond.texture).setText("0" + Player.lifeSecond );
		  		}
		  	}else
		  	{
		  		if(this.timeSecond.texture != null)
		  		{
		  			((TextTexture)this.timeSecond.texture).setText(String.valueOf(Player.lifeSecond ));
		  		}
		  	}
		  
		}
	}

}
