/*
 * Builds a sprite from the given action of the "UI_gameform" animation, sized from the frame with
 * the same index. It shifts itself left and up by half its size, so its starting position becomes
 * its centre.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

public class Star extends Component {

    public Star(Component parent) {
        super(parent);

    }

    public Star(int actionID) {
        super(null);
        setTexture(HualeTexture.createAnimation("UI_gameform",
                (short) actionID));
        try {
            // The same actionID serves as both action and frame index; it is cast to short only
            // for the texture call.
            Rect r = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(
                    actionID, false);
            setWidthHeight(r.width(), r.height());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.x -= width / 2;
        this.y -= height / 2;
    }
}
