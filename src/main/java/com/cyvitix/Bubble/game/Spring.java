/*
 * A sprite on the "spring" animation that runs two tween-driven effects on a spring passed in as
 * an argument. The drop effect slides ScriptLib.goalSign right and moves the spring onto it. It
 * then hides the spring, counts the drop and refreshes the score, fades the goal sign in and
 * slides it back. The important effect drops the spring to y 680, then swaps it to the run action
 * and sets canMove. From then on each paint call drifts it sideways, bouncing between x 0 and 440.
 */
package com.cyvitix.Bubble.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeTexture;
import com.meltalix.Bubble.script.ScriptLib;

/**
 * <dl>
 * <dd>Description: 弹簧</dd>
 * </dl>
 */
public class Spring extends Component {

    /**
     * Action ids within the "spring" animation; springImpShowEffect switches to
     * important_run_actionid once its fall ends.
     */
    public static short drops_actionid = 0;

    public static short important_actionid = 1;

    public static short important_run_actionid = 2;

    /**
     * Set by springImpShowEffect's callback; while true, every paint call runs springMove.
     */
    public boolean canMove = false;

    /**
     * Step added to moveX on each springMove; its sign gives the direction, and it is reversed at
     * the x limits of 0 and 440.
     */
    public float moveDis = 0.005f;

    /**
     * Offset added to x on each springMove, growing by moveDis every call; after 10 calls with
     * step 0.005 it is 0.05, so the spring speeds up until it hits a limit.
     */
    public float moveX = 0f;

    public float moveY = 0f;

    /**
     * The size is read from frame 0 whatever actionid is given, and the given x and y are used as
     * the top-left without centring.
     */
    public Spring(float x, float y, short actionid) {
        super(null);

        setTexture(HualeTexture.createAnimation("spring", actionid));
        try {
            Rect r = ((AnimationTexture) texture).anim.RE_GetCurFrameRect(0,
                    false);
            setWidthHeight(r.width(), r.height());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.x = x;
        this.y = y;

    }

    public Spring(Component parent) {
        super(parent);
    }

    /**
     * Works on the spring passed in, not on this, and does nothing when ScriptLib.goalSign is
     * null. Each stage starts in the previous tween's callback, so the stages run strictly in
     * order at 0.5 s each.
     */
    public void springDropShowEffect(final Spring sr) {

        if (ScriptLib.goalSign != null) {

            Tween.to(ScriptLib.goalSign, Huale.TWEEN_MODE_POSITION_2F, .5f).target(ScriptLib.goalSign.x + 100, ScriptLib.goalSign.y)
                    .start(Huale.tweenManager)
                    .setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                            // Reads goalSign's position at this moment, after it has moved 100 to
                            // the right, so the spring lands on the shifted sign.
                            Tween.to(sr, Huale.TWEEN_MODE_POSITION_2F, .5f)
                                    .target(ScriptLib.goalSign.x,
                                            ScriptLib.goalSign.y)
                                    .start(Huale.tweenManager)
                                    .setCallback(new TweenCallback() {

                                        @Override
                                        public void onEvent(int type,
                                                BaseTween<?> source) {
                                            sr.setAlpha(0);
                                            // The count is raised before showGameScore, so the
                                            // shown total already includes this spring.
                                            BubbleManager.DROPS_COUNT++;
                                            FrozenGame.showGameScore(
                                                    FrozenGame.score,
                                                    BubbleManager.DROPS_COUNT);
                                            Tween.to(ScriptLib.goalSign,
                                                    Huale.TWEEN_MODE_ALPHA_1F, .5f)
                                                    .target(1)
                                                    .start(Huale.tweenManager)
                                                    .setCallback(
                                                            new TweenCallback() {

                                                                @Override
                                                                public void onEvent(
                                                                        int type,
                                                                        BaseTween<?> source) {
                                                                    // Slides the sign 100 back to the left, undoing the
                                                                    // first stage's move to the right.
                                                                    Tween.to(
                                                                            ScriptLib.goalSign,
                                                                            Huale.TWEEN_MODE_POSITION_2F,
                                                                            .5f)
                                                                            .target(
                                                                                    ScriptLib.goalSign.x - 100,
                                                                                    ScriptLib.goalSign.y)
                                                                            .start(Huale.tweenManager);
                                                                }
                                                            });
                                        }
                                    });

                        }
                    });

        }
    }

    /**
     * Drops the passed spring to y 680 over 2 s, keeping its x. The callback then places it at y
     * 720, 20 further right, switches to the run action and starts the drift.
     */
    public void springImpShowEffect(final Spring sr) {

        Tween.to(sr, Huale.TWEEN_MODE_POSITION_2F, 2f).target(sr.x, 680f)
                .start(Huale.tweenManager)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        sr.setPosition(sr.x + 20, 720);
                        ((AnimationTexture) sr.texture)
                                .setAction(important_run_actionid);
                        // The starting direction depends on the side. At x 300 the step is +0.005
                        // and the spring heads toward the 440 limit; at x 200 it is -0.005 and
                        // heads toward 0.
                        if (sr.x > 240) {
                            sr.moveDis = 0.005f;
                        } else {
                            sr.moveDis = -0.005f;
                        }

                        sr.canMove = true;

                    }
                });
    }

    /**
     * When x passes 440 or goes below 0, it is clamped, the offset is reset and the step is
     * reversed. For example, x 441 becomes 440, and from there the spring moves left.
     */
    private void springMove() {
        moveX += moveDis;

        if (this.x > 440) {
            this.x = 440;
            moveX = 0;
            moveDis = -0.005f;
        }

        if (this.x < 0) {
            this.x = 0;
            moveX = 0;
            moveDis = 0.005f;
        }

        setPosition(this.x + moveX, this.y);
    }

    /**
     * Draws first and then advances the drift, so the speed of movement follows the frame rate.
     */
    @Override
    public void paint(SpriteBatch g, float parentX, float parentY) {
        super.paint(g, parentX, parentY);

        if (canMove) {
            springMove();
        }
    }
}
