package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.Sign;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.skill.AlphaSkill;
import com.zalrovex.lib.skill.TranslateSkill;
import com.zalrovex.lib.ui.Form;

import java.util.Vector;

/**
 * The effect lists are static and shared by every instance. Effects are drawn and removed only
 * while a form of this type is painted.
 */
public class BuyLifeForm extends Form
{
    public static Vector<Sign> addCountSignVE = new Vector<Sign>();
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
	 * cnt may be null here, and the sign then starts at (50, 100). Otherwise it starts 30 right of
	 * and 20 below cnt. The number label sits 40 right of and 20 below the sign.
	 */
	public static void addCountEffect(int count, int actionId, Component cnt)
	{		
        Sign tempSign = new Sign();
        ((AnimationTexture)tempSign.texture).setPlayMode((byte) 4, (short) actionId);
        float tempX, tempY;
        if (cnt == null)
        {
        	tempX = 50; tempY = 100;
        }else
        {
        	tempX = cnt.x + 30;
        	tempY = cnt.y + 20;
        }
        tempSign.setPosition(tempX, tempY );
        // Both effects last 2.5 seconds: the sign rises 100 while fading toward 0.0001. The fade
        // therefore crosses the 0.01 removal threshold in paint near its end.
        TranslateSkill.addListener(tempSign, tempSign.x, tempSign.y - 100, 2.5f);
        AlphaSkill.addListener(tempSign, 0.0001f, 2.5f);
        addCountSignVE.add(tempSign);
        
        ScoreNum scorenum = new ScoreNum(tempSign.x + 40, tempSign.y + 20);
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
                        // The number is removed by identity rather than by index. This happens
                        // once its alpha reaches 0.1.
                        addPropNumVE.removeElement(sn);
                        i--;
                    }
                }
            }
        }
    }
}
