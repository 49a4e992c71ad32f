/*
 * Shows floating "+count" feedback over a form. addCountEffect builds a sign and a number label,
 * starts their rise and fade, and queues them in two static vectors. paint draws the form and then
 * each queued item, dropping it once its alpha falls to a cutoff. Because the vectors are static,
 * effects queued by any caller are drawn by whichever instance paints, and they stay queued until
 * a paint removes them.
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

public class BuyCoinForm extends Form
{
    /**
     * Signs waiting to be drawn; paint removes an entry only once its alpha is at or below 0.01.
     */
    public static Vector<Sign> addCountSignVE = new Vector<Sign>();
    /**
     * Number labels queued beside the signs; paint removes them at alpha 0.1 or below, a higher
     * cutoff than the signs use.
     */
    public static Vector<ScoreNum> addPropNumVE = new Vector<ScoreNum>();
    
    
    @Override
    protected void initialize()
    {
        super.initialize();        
    }
    
    
	public BuyCoinForm(Component parent)
	{
		super(parent);
	}
	
	/**
	 * Places a sign 30 right of and 20 below bar. Over 2.5 seconds the sign rises 100 and fades. A
	 * number label sits 40 right of and 20 below the sign. bar must not be null.
	 */
	public static void addCountEffect(int count, int actionId, Component bar)
	{		
        Sign sign = new Sign();
        ((AnimationTexture)sign.texture).setPlayMode((byte) 4, (short) actionId);
        sign.setPosition(bar.x + 30, bar.y + 20);
        TranslateSkill.addListener(sign, sign.x, sign.y - 100, 2.5f);
        // The fade aims at 0.0001 rather than 0, which still passes the 0.01 removal check in
        // paint.
        AlphaSkill.addListener(sign, 0.0001f, 2.5f);
        addCountSignVE.add(sign);
        
        // The label is placed from the sign's starting position, before the tween moves the sign.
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
            // The size is read again on every pass, and after a removal i steps back so the
            // element that shifted into slot i is not skipped. For example, removing index 2 of 5
            // moves old index 3 to index 2, and i-- followed by i++ visits index 2 again.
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
                        // removeElement drops the first element equal to sn, then i steps back the
                        // same way as in the sign loop.
                        addPropNumVE.removeElement(sn);
                        i--;
                    }
                }
            }
        }
    }
}
