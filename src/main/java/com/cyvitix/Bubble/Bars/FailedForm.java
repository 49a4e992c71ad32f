/*
 * Builds the ranking list on a failure screen. Either initRankTags overload reads rank entries and
 * puts entry 0 into a separate first bar, then removes the template bar hsb from the form. With
 * more than one entry it also clones hsb once per remaining row into a list view placed at the
 * "highlabel" component. The row count is the shared CONSTANT.RANK_ITEMS_COUNT, which initialize
 * resets to 9 and the overloads may lower, so initialize must run first. Built rows also go into a
 * static vector that failedBarEffect slides into place.
 */
package com.cyvitix.Bubble.Bars;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.HashMap;
import java.util.Vector;

public class FailedForm extends Form
{
	/**
	 * Each map is one rank entry read by the keys "country", "name" and "value", and index 0 is
	 * the top entry. It must be set and non-empty before the first overload runs.
	 */
	public static  HashMap<String, String>[] rankTags;
	
	private String[][][] rankDataCacheArr;
	
	private static Vector<HighScoreBar> failedBars = new Vector<HighScoreBar>();
	
	private HualeListView lv;
	
	public HashMap<String, String>[] tempArray; 
	
	private Component position;
	
	public Component loadingEffect;
	
	
	@Override
    protected void initialize()
    {
        super.initialize();
        failedBars.clear();
        CONSTANT.RANK_ITEMS_COUNT = 9;
        position = findByName("highlabel");
        
    }
	
	
	public FailedForm(Component parent)
	{
		super(parent);

		rankDataCacheArr = new String[90][10][3];
	}
	
	public void initRankTags(HighScoreBar firstBar, HighScoreBar hsb)
	{
	    
	    if (rankTags.length == 1)
	    {
	        firstBar.init(0, rankTags[0].get("country"), rankTags[0].get("name"), rankTags[0].get("value"));
	        this.addDisplayable(firstBar);
	        
	        this.rmDisplayable(hsb);
	    }else
	    {
	        // Fewer than 10 tags lowers the global RANK_ITEMS_COUNT to the count after the first,
	        // e.g. 6 tags give 5 list rows. Otherwise the 9 set in initialize stays, and entries up
	        // to that index must exist.
	        if(rankTags.length < 10)
	        {
	            CONSTANT.RANK_ITEMS_COUNT = rankTags.length - 1 ;
	        }
	        firstBar.init(0, rankTags[0].get("country"), rankTags[0].get("name"), rankTags[0].get("value"));
	        this.addDisplayable(firstBar);
	        
	        this.rmDisplayable(hsb);
	        
    	    // The list view is sized to the row count and takes its position from the "highlabel"
    	    // component.
    	    lv = new HualeListView(this, CONSTANT.RANK_ITEMS_COUNT, (byte) 2);
    		lv.clonePosition(position);
    		
    		for(int i=0; i<CONSTANT.RANK_ITEMS_COUNT; i++)
    		{
    		    
    			// Each row is built without a parent and cloned from hsb, so it gets the
    			// template's children and click handler before init fills it. Rank index i + 1
    			// continues after the first bar's 0.
    			HighScoreBar shsb = new HighScoreBar(null);
    			shsb.clone(hsb);
    			
    			shsb.init(i + 1, 1000, rankTags[i + 1].get("country"), rankTags[i + 1].get("name"), rankTags[i + 1].get("value"));
    			lv.addDisplayable(shsb);
    			// failedBars is static; initialize empties it, so it holds this form's bars for
    			// failedBarEffect.
    			failedBars.add(shsb);
    		}
    		
    		this.addDisplayable(lv);
    		
    		lv.complete(2);
	    }
	    
	}
	
	/**
	 * Takes the level from ScriptLib's puzzle level when gamemode is 0 and from the arcade level
	 * otherwise. The level is 1-based, so ranks[level - 1] is its slice. Each row is read as
	 * [name, country, score]: row[0] goes to the name, row[1] to the country and row[2] to the
	 * score.
	 */
	public void initRankTags( int gamemode, String[][][] ranks, HighScoreBar firstBar, HighScoreBar hsb)
	{
	    int level = 0;
	    if (gamemode == 0)
	        level = ScriptLib.puzzlelevel;
	    else
	        level = ScriptLib.arcadelevel;
	    
	    int filledCount = 0;
	    // Counts non-null names among the first 10 rows, and rows 0 to filledCount - 1 are then
	    // read directly, so filled rows must come first. For example, 4 filled rows give 3 list
	    // rows, read from rows 1 to 3.
	    for (int i = 0; i < 10; i++)
	    {
	        if (ranks[level -1][i][0] != null)
	        {
	            filledCount ++;
	        }
	    }
	    
	    if (filledCount == 1)
	    {
	        firstBar.init(0, ranks[level -1][0][1], ranks[level -1][0][0], ranks[level -1][0][2]);
	        this.addDisplayable(firstBar);
	        
	        this.rmDisplayable(hsb);
	    }else
	    {
	        if(filledCount < 10)
	        {
	            CONSTANT.RANK_ITEMS_COUNT = filledCount - 1 ;
	        }
	        firstBar.init(0, ranks[level -1][0][1], ranks[level -1][0][0], ranks[level -1][0][2]);
	        this.addDisplayable(firstBar);
	        
	        this.rmDisplayable(hsb);
	        
	        lv = new HualeListView(this, CONSTANT.RANK_ITEMS_COUNT, (byte) 2);
	        lv.clonePosition(position);
	        
	        for(int i=0; i<CONSTANT.RANK_ITEMS_COUNT; i++)
	        {
	            
	            HighScoreBar shsb = new HighScoreBar(null);
	            shsb.clone(hsb);
	            
	            shsb.init(i + 1, 1000, ranks[level -1][i + 1][1], ranks[level -1][i + 1][0], ranks[level -1][i + 1][2]);
	            lv.addDisplayable(shsb);
	            failedBars.add(shsb);
	        }
	        
	        this.addDisplayable(lv);
	        
	        lv.complete(2);
	    }

	}
	
	/**
	 * Moves each collected bar 300 left and then tweens it over 1.5 seconds with an elastic ease.
	 * The tween's target is read after the shift, so x - 300 + 300 brings the bar back to where it
	 * started.
	 */
	private void failedBarEffect()
	{
		if (failedBars.size() > 0)
		{
			for (int i=0; i<failedBars.size(); i++)
			{
				failedBars.elementAt(i).setPosition(failedBars.elementAt(i).x - 300, failedBars.elementAt(i).y);
				
				Tween.to(failedBars.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 1.5f)
					 .ease(Elastic.OUT)
					 .target(failedBars.elementAt(i).x + 300, failedBars.elementAt(i).y)
					 .start(Huale.tweenManager);
			}
		}
	}
	
	@Override
	public void paint(SpriteBatch g, float x, float y)
	{
		super.paint(g, x, y);
		
		// loadingEffect is a public field set from outside, and it is drawn over the form only
		// when set.
		if (loadingEffect != null)
		{
			loadingEffect.paint(g);
		}	
		
	}
}
