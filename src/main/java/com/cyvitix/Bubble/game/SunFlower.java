/*
 * A sprite from the "UI_gameform" animation, centred on the point given to its constructor.
 * checkSunFlowerAction plays the next action once and registers a listener for event 2. That
 * listener restores the saved action in play mode 1, with actionPlayEnd blocking another start
 * meanwhile. tweenSunFlowerToBottom drops a sunflower 900 units with an elastic ease.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeTexture;

public class SunFlower extends Component {

    /**
     * The action saved before checkSunFlowerAction switches to actionId + 1, so the event listener
     * can return to it.
     */
    public int actionId = 0;

    /**
     * True from the start of the one-shot play until the event 2 listener clears it; while it is
     * true, checkSunFlowerAction does nothing.
     */
    public boolean actionPlayEnd = false;

    public int typeId = 0;

    public int currentShowState = 0;

    public boolean canTween = true;


    /**
     * Three rows of five values; in each row the last value repeats the fourth, for example 5, 10,
     * 15, 20, 20.
     */
    public int[][] collisionScoreArr = {
            {
                    5, 10, 15, 20, 20
            },
            {
                    12, 18, 24, 30, 30
            }, {
                    20, 27, 34, 41, 41
            }
    };

    public SunFlower(float x, float y, short actionID, int typeid) {
        super(null);
        typeId = typeid;
        setTexture(HualeTexture.createAnimation("UI_gameform",
                actionID));
        try {
            Rect r = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(
                    actionID, false);
            setWidthHeight(r.width(), r.height());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The given point becomes the centre directly, after the size is known.
        this.x = x - width / 2;
        this.y = y - height / 2;
    }

    public SunFlower(Component parent) {
        super(parent);

    }

    public void checkSunFlowerAction(final SunFlower sf) {
        if (sf.actionPlayEnd == false) {
            sf.actionPlayEnd = true;
            sf.actionId = ((AnimationTexture) sf.texture).getAction();
            ((AnimationTexture) sf.texture).setAction((short) (sf.actionId + 1));
            ((AnimationTexture) sf.texture).setPlayMode(
                    (byte) 2, (short) 1);
            // The listener clears the flag and returns to the saved action in mode 1, so the next
            // call can play the following action again.
            addEventListener(2, new HualeEvent.IEventListener() {
                @Override
                public boolean onRecvEvent(int type, HualeEvent.IEventDispatcher sender,
                                           Object... args) {
                    sf.actionPlayEnd = false;
                    ((AnimationTexture) sf.texture).setAction((short) sf.actionId);
                    ((AnimationTexture) sf.texture).setPlayMode(
                            (byte) 1, (short) 1);
                    return true;
                }
            });

        }
    }

    private void resumeAction(int actionId) {
        ((AnimationTexture) texture).setAction((short) actionId);
        ((AnimationTexture) texture).setPlayMode(
                (byte) 1, (short) 1);
    }

    public void tweenSunFlowerToBottom(final SunFlower sf) {
        // Moves down 900 from the current y over 1 s, while Elastic.OUT makes it overshoot before
        // settling.
        Tween.to(sf, Huale.TWEEN_MODE_POSITION_2F, 1f)
                .target(sf.x, sf.y + 900)
                .ease(Elastic.OUT)
                .start(Huale.tweenManager);

    }
}
