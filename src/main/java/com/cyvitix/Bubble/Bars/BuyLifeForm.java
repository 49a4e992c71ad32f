/*
 * Shows floating "+count" feedback over a form, with its own static queues. addCountEffect builds
 * a sign and a number label, starts their rise and fade, and queues both. paint draws the form and
 * then each queued item, dropping it once its alpha reaches a cutoff. The vectors are static, so
 * effects queued by any caller are drawn by whichever instance paints.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.Sign;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.ui.Form;

import java.util.Vector;

public class BuyLifeForm extends Form
{
    /**
     * Signs waiting to be drawn; paint removes an entry only when its alpha is at or below 0.01.
     */
    public static Vector<Sign> addCountSignVE = new Vector<Sign>();
    /**
     * Number labels queued beside the signs; paint removes them at alpha 0.1 or below.
     */
    public static Vector<ScoreNum> addPropNumVE = new Vector<ScoreNum>();
    
    
    @Override
    protected void initialize()
    {
        super.initialize();        
    }
    
    
	public BuyLifeForm(Component parent)
	{
		super(parent);
	}
	
	/**
	 * bar may be null here, and the sign then starts at (50, 100). Otherwise it starts 30 right of
	 * and 20 below bar. The number label sits 40 right of and 20 below the sign.
	 */
	public static void addCountEffect(int count, int actionId, Component bar)
	{		
        Sign sign = new Sign();
        ((AnimationTexture)sign.texture).setPlayMode((byte) 4, (short) actionId);
        float signX, signY;
        if (bar == null)
        {
        	signX = 50; signY = 100;
        }else
        {
        	signX = bar.x + 30;
        	signY = bar.y + 20;
        }
        sign.setPosition(signX, signY );
        TranslateSkill.addListener(sign, sign.x, sign.y - 100, 2.5f);
        // The fade targets 0.0001, not 0, which still satisfies the 0.01 removal test in paint.
        AlphaSkill.addListener(sign, 0.0001f, 2.5f);
        addCountSignVE.add(sign);
        
        // The label is placed from the sign's start, so with a null bar it starts at (90, 120): 50
        // + 40 and 100 + 20.
        ScoreNum scorenum = new ScoreNum(sign.x + 40, sign.y + 20);
        scorenum.refreshAdd(count, 0, 0);
        scorenum.showScoreEffectAdd(scorenum);
        addPropNumVE.add(scorenum);
        
	}
    
    
    @Override
    public void paint(SpriteBatch g, float x, float y)
    {
        super.paint(g, x, y);
        
        if (addCountSignVE.size() > 0)
        {
            // The size is re-read each pass, and i steps back after a removal so the element that
            // moved into slot i still gets drawn. Removing index 1 of 3 shifts old index 2 into
            // index 1, which is visited next.
            for (int i=0; i<addCountSignVE.size(); i++)
            {
                if (addCountSignVE.elementAt(i) != null)
                {
                    addCountSignVE.elementAt(i).paint(g);
                    
                    if (addCountSignVE.elementAt(i).getAlpha() <= 0.01f)
                    {
                        addCountSignVE.removeElementAt(i);
                        i--;
                    }
                }
            }
        }
        
        if (addPropNumVE.size() > 0)
        {
            for (int i=0; i<addPropNumVE.size(); i++)
            {
                ScoreNum sn = addPropNumVE.elementAt(i);
                if (sn != null)
                {
                    sn.paint(g);
                    
                    if (sn.getAlpha() <= 0.1f)
                    {
                        // removeElement drops the first element equal to sn, and i is stepped back
                        // as in the sign loop.
                        addPropNumVE.removeElement(sn);
                        i--;
                    }
                }
            }
        }
    }
}
