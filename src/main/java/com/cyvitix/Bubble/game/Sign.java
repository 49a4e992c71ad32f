/*
 * Builds a numeral sprite from action 9 of the "UI_number" animation and sizes it from frame 9 of
 * that animation. It then shifts itself left and up by half its size, so its starting position
 * becomes its centre.
 */
package com.cyvitix.Bubble.game;

import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;

/**
 * <dl>
 * <dd>Description: 数字描述</dd>
 * </dl>
 */
public class Sign extends Component {

    public Sign(Component parent) {
        super(parent);

    }

    public Sign() {
        super(null);
        setTexture(HualeTexture.createAnimation("UI_number", 9));
        try {
            Rect r = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(9, false);
            setWidthHeight(r.width(), r.height());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This shift runs even when the frame lookup threw, in which case it uses whatever size
        // the component already had.
        this.x -= width / 2;
        this.y -= height / 2;
    }
}
