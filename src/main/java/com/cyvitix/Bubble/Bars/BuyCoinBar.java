/*
 * Holds a purchasable row's level, its coin cost and a child that shows that cost. initialize
 * finds the child in the layout, clone gives each copy its own child, and init stores the values,
 * sets the background through play mode 4 with action 14, hides the cost child and writes the cost
 * into its text.
 */
package com.cyvitix.Bubble.Bars;

import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;

public class BuyCoinBar extends Component{
	public int level;
	public int costCoin;
	public Component coinCount;

	public BuyCoinBar(Component parent) {
		super(parent);
	}
	
	public void init(int level,int costcoin) {
		this.level = level;
		this.costCoin = costcoin;
		((AnimationTexture)this.texture).setPlayMode((byte)4, (short)14);
		coinCount.setValid(false);
		((TextTexture)this.coinCount.texture).setText(String.valueOf(costcoin));
	}

	public void initialize() {
        this.coinCount = findByName("buycoincount");
    }
    
    public void clone(BuyCoinBar sb) {
    	super.clone(sb);

    	if(sb.coinCount != null){
    		this.coinCount = new Component(this);
    		this.coinCount.clone(sb.coinCount);
    		addDisplayable(this.coinCount);
    	}
    	
		this.on_click = sb.on_click;
    }

}
