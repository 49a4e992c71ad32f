/*
 * Purchase bar that shows a level and its coin cost. initialize looks up the "leftCount" child, or
 * clone copies that child from a template. One of the two must run before init, which writes into
 * coinCount.
 */
package com.cyvitix.Bubble.Bars;

import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;

public class BuyLeftBar extends Component
{
    
    public int level;    
    public int costCoin;
    public Component coinCount;
    
    public BuyLeftBar(Component parent)
	{
		super(parent);
	}
    
    /**
     * Stores level and cost, sets frame 15 of the bar's animation, hides the count label and
     * writes the cost into it as text.
     */
    public void init(int level, int costcoin)
    {
        this.level = level;
        
        costCoin = costcoin;
        
        ((AnimationTexture)texture).setPlayMode((byte) 4, (short) 15);
        
	    this.coinCount.setValid(false);
	    ((TextTexture)this.coinCount.texture).setText(String.valueOf(costcoin));        
    }
    
    
    @Override
	public void initialize()
	{
		coinCount = this.findByName("leftCount");        
	}
    
	public void clone(BuyLeftBar sb)
	{
		super.clone(sb);
		
		if (sb.coinCount != null)
		{	
			coinCount = new Component(this);
			coinCount.clone(sb.coinCount);
			this.addDisplayable(coinCount);
		}
		
		this.on_click = sb.on_click;
	}
}
