/*
 * A loading bar filled by a 100 ms timer. Each tick adds one percent and slides the bar child
 * right by step pixels, up to 100. The num child shows the count, and paint clips the bar to this
 * component's area.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.TextTexture;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

public class ProgressBar extends Component implements ITimerCallback {


	public ProgressBar(Component father) {
		super(father);
	}
	private Component bar;
	private short time_id = -1;
	private int progressCount =0 ;
	private float step = 0.0F;
	private Component num; 
	
	@Override
	protected void initialize() {
		this.bar = findByName("bar");
		this.num = findByName("num");
		this.updateBarWidth(0.0F);
		this.progressCount = 0;
		// Pixels per percent: with a bar width of 200, step is 2, and 100 ticks move the bar 200
		// pixels.
		this.step = this.bar.width / 100.0F;
		
		this.time_id = TimerManager.addEventListener(this,100,(byte)2,0,null);
	}
	public void updateBarWidth(float percent)
	{
		// The x position is the offset minus half the width, so with a width of 200 the bar moves
		// from -100 at 0 percent to 100 at 100 percent. The part left of the clip stays hidden.
		this.bar.setPosition(percent -this.bar.width / 2, this.bar.height /2 + 4 );
			
	}
	@Override
	public void paint(SpriteBatch g) {
		if(this.bar!= null){
			Huale.clipStart(g, this.x + 8.0F,this.y , this.width ,this.height);
			this.bar.paint(g, this.bar.x, this.bar.y);
			Huale.clipEnd(g);
		}	
	    this.texture.paint(g, this.x, this.y);
	}

	@Override
	public void onTimesUp(short timerId, Object userData, int repeatCount) {
		if(this.time_id ==timerId )
		{
			this.progressCount++;
			// Caps the count at 100. The timer keeps firing, but later ticks redraw the same full
			// bar.
			if(this.progressCount >=100)
			{
				this.progressCount  = 100;
				updateBarWidth(this.step * this.progressCount );
				((TextTexture)this.num.texture).setText(String.valueOf(this.progressCount));
			}else
			{
				updateBarWidth(this.step * this.progressCount );
				((TextTexture)this.num.texture).setText(String.valueOf(this.progressCount));
			}
		}
	}

}
