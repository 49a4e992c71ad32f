/*
 * Builds the world-selection screen as a scrolling list of five world bars, each showing its
 * stars, its unlock state and the stars it needs. On initialize, star totals are read first, then
 * the saved unlock array is loaded or created and any newly reached thresholds are unlocked and
 * saved. After that a template bar from the layout is cloned into the list, and the bars slide in
 * with a tween. The bars are kept in the shared ScriptLib.worldBars list. Each paint then moves
 * the buoy marker to follow how far the list has scrolled.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;
import com.meltalix.Bubble.script.ScriptLib;

public class WorldForm extends Form{
	private HualeListView lv;
	private Component position;
	private Component buoyFloat;
	private Component mainLZ;
	/**
	 * Total stars needed to unlock each world, by world index; world one needs none.
	 */
	private int[] requireStarArr={0,180,360,540,720};
	/**
	 * Per-world star sums filled by countStar; index i is world i+1.
	 */
	private int[] worldStars;
	public WorldForm(Component parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		super.initialize();
		// Cleared first so a second initialize does not leave the old bars in the shared list
		// alongside the new ones.
		ScriptLib.worldBars.clear();
		// Must run before initPuzzleWorldArr and the bar init, because both read worldStars.
		countStar();
		// On first run only world one is unlocked, and this is saved at once so later runs load it
		// instead.
		if(!LocalDB.isExist("puzzleWorldArr")){
			ScriptLib.puzzleWorldArr=new int[5];
			for(int i=0;i<ScriptLib.puzzleWorldArr.length;i++){
				ScriptLib.puzzleWorldArr[i]=0;
			}
			ScriptLib.puzzleWorldArr[0]=1;
			LocalDB.set("puzzleWorldArr", ScriptLib.puzzleWorldArr);
			LocalDB.serialize();
		}else{
			ScriptLib.puzzleWorldArr=(int[])LocalDB.get("puzzleWorldArr");
		}
		// Example: 200+200 stars over all worlds gives 400, which unlocks worlds two (180) and
		// three (360) but not four (540).
		initPuzzleWorldArr();
		WorldBar wb = (WorldBar) findByName("world_1");
		wb.init((byte)1, true, (byte)ScriptLib.puzzleWorldArr[0], worldStars[0], requireStarArr[0]);
		// The layout's template bar is taken off the form and re-added inside the list view so it
		// scrolls with the cloned bars.
		rmDisplayable(wb);
		lv = new HualeListView(this, 5, (byte)2);
		position = findByName("position");
		buoyFloat=findByName("buoyfloat");
		buoyFloat.setPosition(buoyFloat.x, position.y);
		lv.clonePosition(position);
		position.setValid(false);
		lv.addDisplayable(wb);
		ScriptLib.worldBars.add(wb);
		WorldBar sbb;
		// Worlds two to five copy the template's look, and each is unlocked only when its stored
		// flag is exactly 1.
		for (int i = 1; i < 5; i++) {
			sbb = new WorldBar(this);
			sbb.clone(wb);
			sbb.init((byte)(i+1), ScriptLib.puzzleWorldArr[i]==1,(byte)ScriptLib.puzzleWorldArr[i],worldStars[i],requireStarArr[i]);
			lv.addDisplayable(sbb);
			ScriptLib.worldBars.add(sbb);
		}
		addDisplayable(lv);
		lv.complete(5);
		worldBarEffect();
	}
	private void worldBarEffect(){
		if(ScriptLib.worldBars.size()>0){
			for(int i=0;i<ScriptLib.worldBars.size();i++){
				// Each bar is pushed 300 px left and tweened back to its own x, so all bars spring
				// in from the left.
				ScriptLib.worldBars.elementAt(i).setPosition(ScriptLib.worldBars.elementAt(i).x-300, ScriptLib.worldBars.elementAt(i).y );
				Tween.to(ScriptLib.worldBars.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 1.5f)
				.ease(Elastic.OUT).target((ScriptLib.worldBars.elementAt(i).x+300),ScriptLib.worldBars.elementAt(i).y)
				.start(Huale.tweenManager);
			}
		}
	}
	private void initPuzzleWorldArr(){
		int totalStars=0;
		for(int i=0;i<worldStars.length;i++){
			totalStars+=worldStars[i];
		}
		// The loop starts at 1 because world one is unlocked on creation, and it saves only when a
		// world actually changes from locked to unlocked.
		for(int j=1;j<requireStarArr.length;j++){
			if(totalStars>=requireStarArr[j]&&ScriptLib.puzzleWorldArr[j]<1){
				ScriptLib.puzzleWorldArr[j]=1;
				LocalDB.set("puzzleWorldArr", ScriptLib.puzzleWorldArr);
				LocalDB.serialize();
			}
		}
	}
	private void countStar(){
		// A world with no saved key keeps a total of zero.
		worldStars=new int[5];
		if(LocalDB.isExist("world1StarArr")){
			ScriptLib.world1StarArr=(int[])LocalDB.get("world1StarArr");
			for(int i=0;i<ScriptLib.world1StarArr.length;i++){
				if(ScriptLib.world1StarArr[i]!=0)
					worldStars[0]+=ScriptLib.world1StarArr[i];
			}
		}
		if(LocalDB.isExist("world2StarArr")){
			ScriptLib.world2StarArr=(int[])LocalDB.get("world2StarArr");
			for(int i=0;i<ScriptLib.world2StarArr.length;i++){
				if(ScriptLib.world2StarArr[i]!=0)
					worldStars[1]+=ScriptLib.world2StarArr[i];
			}
		}
		if(LocalDB.isExist("world3StarArr")){
			ScriptLib.world3StarArr=(int[])LocalDB.get("world3StarArr");
			for(int i=0;i<ScriptLib.world3StarArr.length;i++){
				if(ScriptLib.world3StarArr[i]!=0)
					worldStars[2]+=ScriptLib.world3StarArr[i];
			}
		}
		if(LocalDB.isExist("world4StarArr")){
			ScriptLib.world4StarArr=(int[])LocalDB.get("world4StarArr");
			for(int i=0;i<ScriptLib.world4StarArr.length;i++){
				if(ScriptLib.world4StarArr[i]!=0)
					worldStars[3]+=ScriptLib.world4StarArr[i];
			}
		}
		if(LocalDB.isExist("world5StarArr")){
			ScriptLib.world5StarArr=(int[])LocalDB.get("world5StarArr");
			for(int i=0;i<ScriptLib.world5StarArr.length;i++){
				if(ScriptLib.world5StarArr[i]!=0)
					worldStars[4]+=ScriptLib.world5StarArr[i];
			}
		}
	}
	/**
	 * The buoy moves only when the list's end index is 4 or 5; below 4 it keeps its last position.
	 */
	private void transBuoyFloatUpDown(){
		int listEnd=lv.getEnd();
		if(listEnd>=4){
			float buoyY=0.0f;
			if(listEnd==4){
				buoyY=position.y+5.0f;
			}
			if(listEnd==5){
				buoyY=position.height+50;
			}
			buoyFloat.setPosition(buoyFloat.x, buoyY);
		}
	}
	@Override
	public void paint(SpriteBatch g,float x,float y) {
		super.paint(g, x, y);
		// Called after the super paint on every frame, so the buoy tracks scrolling without a
		// separate listener.
		transBuoyFloatUpDown();
	}
}
