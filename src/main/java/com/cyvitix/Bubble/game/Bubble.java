/*
 * A game bubble whose color or kind is its animation action id; id 80 uses the boss animation
 * instead of a ball. Equality of bubbles is by that action id, and a point-in-rectangle test is
 * provided for hit checks.
 */
package com.cyvitix.Bubble.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Bubble extends Component {
	public int id;
	public int actionId;
	public Bubble(Component parent) {
		super(parent);
	}
	public Bubble(int x ,int y,int actionId,String aniName) {
		super(null);
		this.x=x;
		this.y=y;
		this.actionId=actionId;
		// Any other action id selects that action of the ball animation directly.
		if(this.actionId==80)
			setTexture(HualeTexture.createAnimation("bossFrog",0));
		else
			setTexture(HualeTexture.createAnimation("balls",actionId));
		try {
			Rect spriteArea=((AnimationTexture)texture).anim.RE_GetCurFrameRect(0, false);
			setWidthHeight(spriteArea.width(), spriteArea.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Edges count as inside: with x1 = 0 and w1 = 10, x = 10 returns true.
	 */
	public static boolean isPointInRect(final int x,final int y,final float x1,final float y1,final float w1,final float h1){
		if ((x < x1) || (x > x1 + w1)) 
			return false;
		else if ((y < y1) || (y > y1 + h1)) 
			return false;
		else 
			return true;
	}
	public void update(int x, int y, int width, int height) {
		this.width=width;
		this.height=height;
		setRect(x, y, width, height);
	}
	/**
	 * Compares only actionId, so a boss bubble (80) matches only another 80.
	 */
	public boolean isSameAs(Bubble b){
		return this.actionId==b.actionId;
	}
	/**
	 * Updates the field and the texture action together, so isSameAs agrees with what is drawn.
	 */
	public void changeColor(int color){
		actionId=color;
		((AnimationTexture)texture).setAction((short)actionId);
	}
	public void draw(SpriteBatch g,float x,float y){
		paint(g, x, y);
	}
}
