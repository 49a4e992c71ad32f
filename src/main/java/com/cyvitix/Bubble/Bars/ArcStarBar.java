/*
 * Shows one child bar, "sbar1", clipped to this component's bounds, with the component's own
 * texture drawn over it. The bar's x comes from the value passed to updateBarWidth. Three named
 * children get play mode 4 with values 0, 1 and 2, but paint draws only the first.
 */
package com.cyvitix.Bubble.Bars;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;

public class ArcStarBar extends Component {

	public Component bar;
	public Component bar2;
	public Component bar3;


	public ArcStarBar(Component parent){
		super(parent);
	}

	@Override
	protected void initialize() {
		bar = findByName("sbar1");
		bar2 = findByName("sbar2");
		bar3 = findByName("sbar3");
		((AnimationTexture) bar.texture).setPlayMode((byte) 4, (short) 0);
		((AnimationTexture) bar2.texture).setPlayMode((byte) 4, (short) 1);
		((AnimationTexture) bar3.texture).setPlayMode((byte) 4, (short) 2);
		updateBarWidth(0,"");
	}

	public void updateBarWidth(float addCount, String s) {
		// x is addCount minus half the bar width minus 55, so a width of 100 and addCount 0 give
		// -105. y stays at half the height plus 4.
		bar.setPosition(addCount - bar.width / 2 - 55, bar.height / 2 + 4);
	}

	@Override
	public void paint(SpriteBatch g){
		// The clip hides any part of the bar outside this component. clipEnd comes before the
		// texture, so the frame itself is drawn unclipped.
		Huale.clipStart(g, x, y ,width ,height);
		if (bar != null)
			bar.paint(g, bar.x , bar.y);
		Huale.clipEnd(g);
		texture.paint(g, x, y);
	}

}
