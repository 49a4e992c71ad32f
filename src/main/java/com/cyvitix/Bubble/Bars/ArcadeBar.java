/*
 * Represents one row in the arcade level list: it shows the level number, score, best score and
 * star rating, and turns a tap into a level choice. initialize looks up the child components by
 * name on the template row, clone gives rows built from it their own copies of those children, and
 * init then fills in the text and star state. The persisted arcadeUnlockLevelArr decides both the
 * row's background action in turnOn and what a tap does in onTouchUp: state 1 leads to the life
 * check and stage shop, state 2 to the coin tip, and any other value to the unlock prompt. A tap
 * on a selectable row plays a chained scale, bounce and fade sequence before opening the next
 * form.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.player.GameSound;
import com.cyvitix.player.Player;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.ScaleSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.HashMap;
import java.util.Vector;

public class ArcadeBar extends Component{
	
	public static final byte INIT_COM_COUNT = 0;
	public Component number;
	public Component score;
	public Component bestscore;
	public Component star;
	/**
	 * 1-based level number; onTouchUp and turnOn index arcadeUnlockLevelArr with level - 1, so it
	 * must be at least 1.
	 */
	public byte level;
	protected byte frameId = (byte)0;
	/**
	 * Set by turnOn; of the children, only the level number's visibility follows it.
	 */
	public boolean on = false;
	public boolean gameMode = false;
    public final static String SYS_VAR_SELECT_CLICK = "svsc";
    public static HashMap<String, Object> systemVars = new HashMap<String,Object>();
    /**
     * True from the start of the selection animation until its last callback, so repeated taps on
     * this row don't start more animation chains.
     */
    private boolean clickBarOnce = false;
    /**
     * Shared by every row; coinFly creates it once, off-screen at (-100, 900).
     */
    public static Component coin;
    public static Component clickArcadeBar;
	
	public ArcadeBar(Component parent) {
		super(parent);
	}
	
	/**
	 * Expects initialize or clone to have set number, score and bestscore first, and casts their
	 * textures to TextTexture. level is assigned before turnOn runs because turnOn indexes the
	 * unlock array with it.
	 */
	public void init(byte level, boolean on, byte star, int score, int bestscore) {
		this.level = level;
		((TextTexture)this.number.texture).setText(String.valueOf(level));
		((TextTexture)this.score.texture).setText(String.valueOf(score));
		((TextTexture)this.bestscore.texture).setText(String.valueOf(bestscore));
		turnOn(on);
		setStar(star);
	}

	/**
	 * Used on the layout-loaded row; cloned rows get their children from clone instead.
	 */
	public void initialize() {
        this.number = findByName("level");
        this.score = findByName("score");
        this.bestscore = findByName("bestscore");
        this.star = findByName("star");
    }
    
    /**
     * Adds only the row itself as selectable, not its children.
     */
    public Vector<Component> getAllCanSelected(Component container, Vector<Component> v) {
        v.addElement(this);
        return null;
    }
    
    
    /**
     * Each child present in the source gets a new Component owned by this row, filled by clone and
     * added to this row's display list; a child missing from the source stays null here.
     */
    public void clone(ArcadeBar sb) {
    	super.clone(sb);
    	
    	if (sb.star != null) {
    		this.star = new Component(this);
    		this.star.clone(sb.star);
    		addDisplayable(this.star);
    	}
    	
    	if (sb.number != null) {
    		this.number = new Component(this);
    		this.number.clone(sb.number);
    		addDisplayable(this.number);
    	}
    	
    	if (sb.score != null) {
    		this.score = new Component(this);
    		this.score.clone(sb.score);
			 addDisplayable(this.score);
		}
		
		if (sb.bestscore != null) {
			this.bestscore = new Component(this);
			this.bestscore.clone(sb.bestscore);
			addDisplayable(this.bestscore);
		}
		
		// The click handler is shared by reference with the source row.
		this.on_click = sb.on_click;
    }
    
    /**
     * Only the first call on any row creates the coin; later calls leave it as it is.
     */
    public void coinFly(){
     	if(coin == null){
	   		coin=new Component(this);
	   		coin.setTexture(HualeTexture.createAnimation(
                    "coin", 0));
	   		coin.setPosition(-100,900);
     	}
    }

	@Override
	public boolean onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		// x is divided by Huale.scalex while y is stored as given; ArcadeSelectForm.coinFlyToBar
		// uses touchY as the end height of the coin path.
		ArcadeSelectForm.touchX = x/Huale.scalex;
		ArcadeSelectForm.touchY = y;
		
		// Saved unlock states decide the outcome; without them only levels 1 and 2 are selectable,
		// matching the defaults ArcadeSelectForm writes on first run.
		if(LocalDB.isExist("arcadeUnlockLevelArr")){
			ScriptLib.arcadeUnlockLevelArr = (int[])LocalDB.get("arcadeUnlockLevelArr");
		  if(ScriptLib.arcadeUnlockLevelArr[this.level - 1] == 1){
			  // The chosen level is saved before the animation starts, and the animation's final
			  // callback reads it back into ScriptLib.arcadelevel.
			  LocalDB.setInt("arcadeLevel", this.level);
			  LocalDB.serialize();
			  showSelectBarEffect(this, this.level, 0);
			  GameSound.buttonClick();
		    }
		  else if(ScriptLib.arcadeUnlockLevelArr[this.level - 1] == 2){
			  LocalDB.setInt("arcadeLevel", this.level);
			  LocalDB.serialize();
			  showSelectBarEffect(this, this.level, 1);
			  GameSound.buttonClick();
		    }else{
		    	// Locked levels skip the animation; the unlock prompt is an Activity call, so it
		    	// is posted to the Android UI thread.
		    	HualeActivity.huale.runOnUiThread(new Runnable(){
		    		public void run(){
		    			((AppActivity)HualeActivity.huale).currentLevelUnlock();
		    			}
		    	});
		    }
		}else{
			// Level 1 behaves like state 1 and level 2 like state 2, but without the click sound.
			if(this.level == 1){
				LocalDB.setInt("arcadeLevel", this.level);
				LocalDB.serialize();
				showSelectBarEffect(this, this.level, 0);
			}
			else if(this.level == 2){
				LocalDB.setInt("arcadeLevel", this.level);
				LocalDB.serialize();
				showSelectBarEffect(this, this.level, 1);
			}
			else{
				HualeActivity.huale.runOnUiThread(new Runnable(){
		    		public void run(){
		    			((AppActivity)HualeActivity.huale).currentLevelUnlock();
		    			}
		    	});
			}
		}
		return true;
	}
	
	/**
	 * Chains five tweens through their callbacks: two scale steps, a move 5 up, a move 5 down, and
	 * a fade of the row while its four children fade back in over 0.3. Only the last callback
	 * resets clickBarOnce and acts on showWhatCount: 0 checks lives, 1 opens the coin tip form,
	 * and any other value only logs.
	 */
	private void showSelectBarEffect(final ArcadeBar selectBar,final int level, final int showWhatCount) {
		if(!clickBarOnce){
			clickBarOnce = true;
			if(selectBar != null){
					selectBar.setAlpha(1.0f);
					selectBar.setPosition(selectBar.x, selectBar.y);
					selectBar.setScale(selectBar.width * 0.5F, selectBar.height*0.5F, 0.1f, 1.0f);
					// The children are hidden so only the row background animates at first; they
					// fade back in at the final step.
					selectBar.number.setAlpha(0.0f);
					selectBar.score.setAlpha(0.0f);
					selectBar.bestscore.setAlpha(0.0f);
					selectBar.star.setAlpha(0.0f);
					
					ScaleSkill.addListener(selectBar, 0.4f, 1.0f, 0.2f)
					.setCallback(new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						ScaleSkill.addListener(selectBar, 1.0f, 1.0f, 0.2f)
						.setCallback(new TweenCallback(){
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// selectBar.y is read when this callback runs, so the downward
								// move that follows returns the row to the height it started at.
								TranslateSkill.addListener(selectBar, selectBar.x, (selectBar.y - 5.f), 0.2f)
								.setCallback(new TweenCallback(){
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										TranslateSkill.addListener(selectBar, selectBar.x, (selectBar.y + 5.f), 0.2f)
										.setCallback(new TweenCallback(){
											@Override
											public void onEvent(int type, BaseTween<?> source) {
												AlphaSkill.addListener(selectBar, 1.0f, 0.5f)
												.setCallback(new TweenCallback(){

													@Override
													public void onEvent(int type,
															BaseTween<?> source) {
														
														// Taps are re-enabled only once the whole chain has
														// finished.
														clickBarOnce = false;
														if(LocalDB.isExistInt("arcadeLevel")){
															ScriptLib.arcadelevel = LocalDB.getInt("arcadeLevel");
														   }
														if(showWhatCount == 0){
														// The life count is refreshed right before the test,
														// so the test sees the current value.
														Player.updateGameLife();
														if(Player.gameLife > 0){
														   Player.saveCurrentTime();
														   // The life timer is stopped and its id set to -1
														   // before the stage shop opens.
														   TimerManager.stop(LifeBar.lifeTimerID);
														   LifeBar.lifeTimerID = -1;
														   UIManager.openForm("StageShopForm", "stageshop", true);
														}
														else {
															HualeActivity.huale.runOnUiThread(new Runnable(){
												    		public void run(){
												    			((AppActivity)HualeActivity.huale).lifeIsNotEnough();
												    			}
												    		});
														}
														}
														else if(showWhatCount == 1){
														   UIManager.openForm(null, "cointip");
														}
														else{
															Log.i("tag", "please lock this level!!");
														}
													}
												});
												AlphaSkill.addListener(selectBar.number, 1.0f, 0.3f);
												AlphaSkill.addListener(selectBar.score, 1.0f, 0.3f);
												AlphaSkill.addListener(selectBar.bestscore, 1.0f, 0.3f);
												AlphaSkill.addListener(selectBar.star, 1.0f, 0.3f);
											}
										});
									}
								});
							}
						});
                     }
				});
					  
			   }
			}
	}
    
    /**
     * A row without a star child ignores the call.
     */
    public void setStar(byte cnt) {
    	if (this.star != null) {
    		((AnimationTexture) this.star.texture).setPlayMode((byte)4, cnt);
    	}
    }
    
    /**
     * Star, score and best score are always made valid; only the level number follows on. With
     * saved unlock states, state 0 gives background action 4, state 1 gives 6 and state 2 gives 8;
     * any other value leaves the action unchanged.
     */
    public void turnOn(boolean on) {
    	this.on = on;
    	
    	if (this.star != null) {
    		this.star.setValid(true);
    	}
    	
    	if (this.number != null) {
    		this.number.setValid(on);
    	}
    	
    	if (this.score != null) {
    		this.score.setValid(true);
    	}
    	
		if (this.bestscore != null) {		
			this.bestscore.setValid(true);
		}
		if(LocalDB.isExist("arcadeUnlockLevelArr")){
			ScriptLib.arcadeUnlockLevelArr = (int[])LocalDB.get("arcadeUnlockLevelArr");
		    if(ScriptLib.arcadeUnlockLevelArr[this.level-1] == 0 ){
			   ((AnimationTexture)this.texture).setAction((short)4);
		    }
		    if(ScriptLib.arcadeUnlockLevelArr[this.level-1] == 1){
			   ((AnimationTexture)this.texture).setAction((short)6);
		    }
		    if(ScriptLib.arcadeUnlockLevelArr[this.level-1] == 2){
			   ((AnimationTexture)this.texture).setAction((short)8);
		    }
		}else{
			// Without saved states, level 1 shows as state 1, level 2 as state 2, and every other
			// level as locked.
			if(this.level == 1){
				((AnimationTexture)this.texture).setAction((short)6);
			}
			else if(this.level == 2){
				((AnimationTexture)this.texture).setAction((short)8);
			}
			else {
				((AnimationTexture)this.texture).setAction((short)4);
			}
		}
    }
    
	/**
	 * Shifts the row by an offset without changing its size; the list form uses it to stack clones
	 * one row height apart.
	 */
	public void resize(float dx, float dy) {
		this.x += dx;
		this.y += dy;
	}

	public void paint(SpriteBatch c) {
		super.paint(c);
	}

}
