package com.cyvitix.Bubble.game;

import android.graphics.Paint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.ui.Form;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

/**
 * Form that draws the whole game screen each frame. Effect and bubble lists are static, so every
 * instance shares them. Draw order in paint() is back to front: later calls appear on top.
 */
public class FrozenGame extends Form implements ITimerCallback {

    // effect pools
    public static Vector<Effect> glassEffects = new Vector<Effect>();
    public static Vector<Effect> removeGlassEffects = new Vector<Effect>();
    public static Vector<Effect> lidsEffectVE = new Vector<Effect>();
    public static Vector<Combo> fComboAnimVE = new Vector<Combo>();
    public static Vector<Combo> removeFComboAnimVE = new Vector<Combo>();
    public static Vector<Balloon> balloonEffectVE = new Vector<Balloon>();

    /**
     * Lists of finished items. The paint loop moves faded effects into the remove* lists and
     * empties any of them once it passes 1000 entries.
     */
    private static Vector<PuzzleBubble> removeJumping = new Vector<PuzzleBubble>();
    private static Vector<PuzzleBubble> falling = new Vector<PuzzleBubble>();
    private static Vector<PuzzleBubble> removeFalling = new Vector<PuzzleBubble>();

    public static Vector<Drop> dropEffectVE = new Vector<Drop>();

    public static Vector<Effect> breakEffects = new Vector<Effect>();
    private static Vector<Effect> removeBreakEffects = new Vector<Effect>();

    private static Vector<Effect> fallBreakEffects = new Vector<Effect>();
    private static Vector<Effect> removeFallBreakEffects = new Vector<Effect>();

    static Vector<FlyStar> flyStarVE = new Vector<FlyStar>();
    public static Vector<Coin> coinVE = new Vector<Coin>();
    public static Vector<Coin> removeCoinVE = new Vector<Coin>();
    public static Vector<Component> positionEffectVE = new Vector<Component>();
    public static Vector<Lightning> lightningVE = new Vector<Lightning>();
    public static Vector<Spring> springDropsEffectVE = new Vector<Spring>();
    public static Vector<Spring> springImpEffectVE = new Vector<Spring>();
    /**
     * Null until assigned. paint() checks for null and skips this list until then.
     */
    private static Vector<ScoreNum> scoreEffects;
    private static Vector<ScoreNum> removeScoreEffects = new Vector<ScoreNum>();
    /**
     * Null until assigned. paint() skips it while null.
     */
    private static Vector<ScoreNum> scoreFallEffects;
    private static Vector<ScoreNum> removeScoreFallEffects = new Vector<ScoreNum>();
    public static Vector<ScoreNum> sunflowerJumpScoreEffects = new Vector<ScoreNum>();
    public static Vector<ScoreNum> sunflowerFallScoreEffects = new Vector<ScoreNum>();


    public static Component dropsEffect;

    public static Launcher froLauncher;

    public static PuzzleBubble movingBubble;
    public PuzzleBubble movingEndBubble;
    public Paint paint;
    public static Compressor compressorCC;

    /**
     * Progress-bar pixels per score point. It stays 0 until setProgress() runs, so
     * updateProgress() yields a width of 0 before that.
     */
    private static float step = 0;

    public static Component gameStartTip;
    public static Component tipGameEnd;

    public static Component tipBegin;
    private static Bubble cuChangeBall;
    private static Bubble neChangeBall;
    private static Bubble nextBall;
    private static Bubble nextBubble;
    private static Bubble skipBall;
    private static Bubble currentBall;

    /**
     * Side of the next-bubble hole. Its half (20) centres the next bubble in nextBubbleReduce().
     */
    public static int bubbleHoleWH = 40;

    /**
     * Compared against "STOP" in paint() to choose how rows are sent down.
     */
    public static String gameType = "";

    public static int[] starLevelScoreArr = new int[3];

    public static Vector<SunFlower> sunflowerVE = new Vector<SunFlower>();

    public static boolean isBubblesShow = false;
    public static boolean isBubblesRiseLimit = false;
    public static boolean isSendBubblesDown = false;
    private static int sendBubblesDownCount = 0;
    private static int sendCount = 0;

    public static int showExtraLevelState = 0;

    public static Vector<Component> lidsVE = new Vector<Component>();

    public static boolean canPaintBucket = false;

    private static Boundary boundary;
    private static Boundary boundary2;

    /**
     * Last bar width passed to the progress bar, kept within 0..190.
     */
    private float tempProCount = 0;

    // slides the next bubble into its hole, then lets BubbleManager paint it
    private void nextBubbleReduce(int color) {
        // Integer centre of the hole: 10 + 40 / 2 = 30. The line below gives 663 + 20 = 683.
        int nextBubbleX = (int) (10 + bubbleHoleWH / 2);
        int nextBubbleY = (int) (663 + bubbleHoleWH / 2);
        nextBall = new Bubble(0, 0, color, null);
        // The bubble starts 50 px left of and 35 px above the hole centre, at (-20, 648), and
        // slides in over 0.5 s.
        nextBall.setPosition(nextBubbleX - 50, nextBubbleY - 35);
        Tween tween = Tween.to(nextBall, 0, 0.5f).target(nextBubbleX, nextBubbleY);
        tween.start(Huale.tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Once the slide ends, this instance stops drawing the sliding ball and sets the
                // BubbleManager flag that paint() also requires before drawing nextBubble.
                nextBall = null;
                BubbleManager.canPaintNextBubble = true;
            }
        });
    }

    /**
     * Scales the 190 px bar so that the third star score fills it. For example, a third threshold
     * of 3800 gives 0.05 px per point. Call it after starLevelScoreArr[2] is set. The division is
     * in float, so a 0 there gives infinity, not an exception.
     */
    public static void setProgress() {
        step = 190.0f / starLevelScoreArr[2];
    }

    public void updateProgress(int score,String difficulty){
        if (ScriptLib.cangetstart!=null){
            // Clamped to the 190 px bar. For example, step 0.05 and score 5000 give 250, which is
            // drawn as 190. If cangetstart is null, nothing is updated and tempProCount keeps its
            // old value.
            tempProCount = step*score>190?190:step*score;
            ScriptLib.cangetstart.updateBarWidth(tempProCount);
        }
    }

    @Override
    public void paint(SpriteBatch g, float dx, float dy) {
        play();
        playEnd();
        if (FrozenGame.movingBubble != null) {
            // Up to 25 move steps per frame. The null and fixed() checks are repeated on every
            // pass, so the loop does nothing further once the bubble is fixed or the field is
            // cleared.
            for (int i = 0; i < 25; i++) {
                if (FrozenGame.movingBubble != null && !FrozenGame.movingBubble.fixed()) {
                    FrozenGame.movingBubble.move();
                }
            }
        }

        if (movingEndBubble != null) {
            // The end-of-game bubble advances up to 150 steps per frame, much faster than a shot.
            for (int i = 0; i < 150; i++) {
                if (movingEndBubble != null && !movingEndBubble.fixed()) {
                    movingEndBubble.moveEnd();
                }
            }
        }

        if (isBubblesShow) {
            bubblesShow();
        }
        if (isBubblesRiseLimit) {
            bubblesShowInLimit();
        }

        if (isSendBubblesDown) {
            // Throttle: rows are sent once the counter exceeds sendCount, so every sendCount + 1
            // frames. With sendCount 0 this happens every frame.
            sendBubblesDownCount++;

            if (sendBubblesDownCount > sendCount) {
                sendBubblesDownCount = 0;
                // Only STOP mode with showExtraLevelState 0 uses sendBubblesDown(). Every other
                // case uses sendBubblesDownAlong().
                if (gameType.equals("STOP") && showExtraLevelState == 0) {
                    sendBubblesDown();
                } else {
                    sendBubblesDownAlong();
                }

            }
        }


        // Backgrounds come first so the bubbles, effects and buckets drawn below cover them.
        if (ScriptLib.puzzlebg != null) {
            ScriptLib.puzzlebg.paint(g, ScriptLib.puzzlebg.x + dx, ScriptLib.puzzlebg.y + dy);
        }

        if (ScriptLib.coinbg != null) {
            if (ScriptLib.coinbg.isValid())
                ScriptLib.coinbg.paint(g, ScriptLib.coinbg.x + dx, ScriptLib.coinbg.y + dy);
        }

        if (springImpEffectVE.size() > 0) {
            Spring springTemp;
            for (int i = 0; i < springImpEffectVE.size(); i++) {
                springTemp = (Spring) springImpEffectVE.elementAt(i);
                if (springTemp != null) {
                    springTemp.paint(g, springTemp.x + dx, springTemp.y + dy);
                }
            }
        }

        if (compressorCC != null) {
            compressorCC.paint(g, compressorCC.x + dx, compressorCC.y + dy);
        }

        // 绘制桶后背景
        if (canPaintBucket) {
            if (ScriptLib.greenBucketBack != null)
                if (ScriptLib.greenBucketBack.isValid())
                    ScriptLib.greenBucketBack.paint(g, ScriptLib.greenBucketBack.x + dx, ScriptLib.greenBucketBack.y + dy);

            if (ScriptLib.redBucketBack != null)
                if (ScriptLib.redBucketBack.isValid())
                    ScriptLib.redBucketBack.paint(g, ScriptLib.redBucketBack.x + dx, ScriptLib.redBucketBack.y + dy);

            if (ScriptLib.pinkBucketBack != null)
                if (ScriptLib.pinkBucketBack.isValid())
                    ScriptLib.pinkBucketBack.paint(g, ScriptLib.pinkBucketBack.x + dx, ScriptLib.pinkBucketBack.y + dy);

            if (ScriptLib.orangeBucketBack != null)
                if (ScriptLib.orangeBucketBack.isValid())
                    ScriptLib.orangeBucketBack.paint(g, ScriptLib.orangeBucketBack.x + dx, ScriptLib.orangeBucketBack.y + dy);

            if (ScriptLib.blueBucketBack != null)
                if (ScriptLib.blueBucketBack.isValid())
                    ScriptLib.blueBucketBack.paint(g, ScriptLib.blueBucketBack.x + dx, ScriptLib.blueBucketBack.y + dy);
        }

        // 向日葵绘制
        if (sunflowerVE.size() > 0) {
            SunFlower sunflowttemp;
            for (int j = 0; j < sunflowerVE.size(); j++) {
                sunflowttemp = (SunFlower) sunflowerVE.elementAt(j);
                if (sunflowttemp != null && sunflowttemp.currentShowState == 1) {
                    sunflowttemp.paint(g, sunflowttemp.x + dx, sunflowttemp.y + dy);
                }
            }
        }

        // Bubbles sit above the backgrounds, bucket backs and sunflowers, and below every effect
        // painted after this.
        paintBubbles(g);

        // 二级破碎效果
        if (breakEffects != null) {
            Effect breakFlowerTemp;
            // Walks backwards and re-checks the size because finished effects are removed inside
            // the loop. Removing at or above i leaves lower indices unchanged.
            for (int i = breakEffects.size() - 1; i >= 0; i--) {
                if (breakEffects != null) {
                    if (i >= breakEffects.size()) continue;
                    breakFlowerTemp = (Effect) breakEffects.elementAt(i);
                    if (breakFlowerTemp != null) {
                        breakFlowerTemp.paint(g, breakFlowerTemp.x + dx, breakFlowerTemp.y + dy);
                        // An effect is treated as finished once its alpha drops to 0.001. It then
                        // moves to removeBreakEffects instead of being dropped outright.
                        if (breakFlowerTemp.getAlpha() <= 0.001f) {
                            breakEffects.remove(breakFlowerTemp);
                            removeBreakEffects.add(breakFlowerTemp);
                        }
                    }
                }
            }

        }

        if (fallBreakEffects != null) {
            Effect fallFlowerTemp;
            for (int j = 0; j < fallBreakEffects.size(); j++) {
                fallFlowerTemp = (Effect) fallBreakEffects.elementAt(j);
                if (fallFlowerTemp != null) {

                    fallFlowerTemp.paint(g, fallFlowerTemp.x + dx, fallFlowerTemp.y + dy);
                    if (fallFlowerTemp.getAlpha() <= 0.001f) {

                        fallBreakEffects.removeElement(fallFlowerTemp);
                        removeFallBreakEffects.add(fallFlowerTemp);

                    }
                }
            }
        }

        if (scoreEffects != null && scoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < scoreEffects.size(); j++) {
                scoreNumTemp = (ScoreNum) scoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    // Score popups leave the list once their alpha falls below 0.0001.
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        scoreEffects.removeElement(scoreNumTemp);
                        removeScoreEffects.add(scoreNumTemp);
                    }
                }
            }
        }

        if (springDropsEffectVE != null && springDropsEffectVE.size() > 0) {
            Spring springDropsTemp;
            for (int j = 0; j < springDropsEffectVE.size(); j++) {
                springDropsTemp = (Spring) springDropsEffectVE.elementAt(j);
                if (springDropsTemp != null) {
                    springDropsTemp.paint(g, springDropsTemp.x + dx, springDropsTemp.y + dy);
                    if (springDropsTemp.getAlpha() < 0.0001f) {
                        // Finished spring drops are removed without being recorded in any remove
                        // list.
                        springDropsEffectVE.removeElement(springDropsTemp);
                    }
                }
            }
        }
        if (sunflowerJumpScoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < sunflowerJumpScoreEffects.size(); j++) {
                scoreNumTemp = (ScoreNum) sunflowerJumpScoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        sunflowerJumpScoreEffects.removeElement(scoreNumTemp);
                    }
                }
            }
        }


        if (sunflowerFallScoreEffects.size() > 0) {
            ScoreNum scoreNumTemp;
            for (int j = 0; j < sunflowerFallScoreEffects.size(); j++) {
                scoreNumTemp = (ScoreNum) sunflowerFallScoreEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() < 0.0001f) {
                        sunflowerFallScoreEffects.removeElement(scoreNumTemp);
                    }
                }
            }
        }

        // The remove lists only grow while effects finish. Each is emptied wholesale past 1000
        // entries so it cannot grow without limit.
        if (removeScoreEffects.size() > 1000) {
            removeScoreEffects.clear();
        }

        if (removeScoreFallEffects.size() > 1000) {
            removeScoreFallEffects.clear();
        }

        if (removeFallBreakEffects.size() > 1000) {
            removeFallBreakEffects.clear();
        }

        if (removeBreakEffects.size() > 1000) {
            removeBreakEffects.clear();
        }

        if (removeFalling.size() > 1000) {
            removeFalling.clear();
        }

        if (removeJumping.size() > 1000) {
            removeJumping.clear();
        }


        if (scoreFallEffects != null) {
            ScoreNum scoreNumTemp;

            for (int j = 0; j < scoreFallEffects.size(); j++) {
                scoreNumTemp = (ScoreNum) scoreFallEffects.elementAt(j);
                if (scoreNumTemp != null) {
                    scoreNumTemp.paint(g, scoreNumTemp.x + dx, scoreNumTemp.y + dy);
                    if (scoreNumTemp.getAlpha() <= 0.0001f) {
                        scoreFallEffects.removeElement(scoreNumTemp);
                        removeScoreFallEffects.add(scoreNumTemp);
                    }
                }
            }

        }

        // This foreground layer is drawn after the bubbles and score popups and can cover them. It
        // is also named in the skip list of the subs loop below.
        if (ScriptLib.puzzleprebg != null) {
            ScriptLib.puzzleprebg.paint(g, ScriptLib.puzzleprebg.x + dx, ScriptLib.puzzleprebg.y + dy);
        }

        if (glassEffects != null) {

            Effect glassEffectTemp;
            for (int i = glassEffects.size() - 1; i >= 0; i--) {
                if (glassEffects != null) {
                    if (i >= glassEffects.size()) continue;
                    glassEffectTemp = (Effect) glassEffects.elementAt(i);
                    if (glassEffectTemp != null) {
                        glassEffectTemp.paint(g, glassEffectTemp.x + dx, glassEffectTemp.y + dy);
                        if (glassEffectTemp.getAlpha() <= 0.001f) {
                            glassEffects.remove(glassEffectTemp);
                            removeGlassEffects.add(glassEffectTemp);
                        }
                    }
                }
            }

        }

        // move the falling bubbles
        if (falling.size() > 0) {
            // Iterates from the end, so if fall() takes a bubble out of falling, the remaining
            // lower indices still hold.
            for (int i = falling.size() - 1; i >= 0; i--) {
                PuzzleBubble fallingTemp = falling.elementAt(i);
                fallingTemp.fall();
            }
        }

        if (boundary != null)
            if (boundary.isValid())
                boundary.paint(g, boundary.x + dx, boundary.y + dy);
        if (boundary2 != null)
            if (boundary2.isValid())
                boundary2.paint(g, boundary2.x + dx, boundary2.y + dy);

        if (fComboAnimVE != null && fComboAnimVE.size() > 0) {
            // Painting and pruning happen under the list's lock. Code that adds combos only avoids
            // interleaving with this pass if it also synchronizes on fComboAnimVE.
            synchronized (fComboAnimVE) {
                Combo flashFlowerTemp;

                for (int j = 0; j < fComboAnimVE.size(); j++) {
                    flashFlowerTemp = (Combo) fComboAnimVE.elementAt(j);
                    if (flashFlowerTemp != null) {
                        flashFlowerTemp.paint(g, flashFlowerTemp.x + dx, flashFlowerTemp.y + dy);
                        if (flashFlowerTemp.getAlpha() <= 0.0001f) {
                            fComboAnimVE.removeElement(flashFlowerTemp);
                            removeFComboAnimVE.add(flashFlowerTemp);
                        }
                    }
                }
            }
        }

        if (coinVE.size() != 0) {
            Coin coinTemp;
            for (int i = 0; i < coinVE.size(); i++) {
                coinTemp = (Coin) coinVE.elementAt(i);
                if (coinTemp != null) {
                    coinTemp.paint(g, coinTemp.x + dx, coinTemp.y + dy);
                    if (coinTemp.getAlpha() <= 0.001f) {
                        coinVE.remove(coinTemp);
                        removeCoinVE.add(coinTemp);
                    }
                }
            }
        }


        // paint the remaining sub components; those listed are painted separately
        if (subs != null) {
            Component component;
            String name1;
            // Children are painted from the last to the first. The short index limits this loop to
            // 32767 children.
            for (short l = (short) (subs.size - 1); l >= 0; l--) {
                component = (Component) subs.get(l);
                name1 = component.name;

                // Any component named in this list is left out of this pass. It appears only if
                // drawn elsewhere in this method, for example through the ScriptLib fields or
                // lidsVE.
                if (!name1.equals("puzzleprebg")
                        && !name1.equals("coinbg")
                        && !name1.equals("puzzlebg")
                        && !name1.equals("bucketBack1")
                        && !name1.equals("bucketBack2")
                        && !name1.equals("bucketBack3")
                        && !name1.equals("bucketBack4")
                        && !name1.equals("bucketBack5")
                        && !name1.equals("lid1")
                        && !name1.equals("lid2")
                        && !name1.equals("lid3")
                        && !name1.equals("lid4")
                        && !name1.equals("lid5")
                        && !name1.equals("backet1")
                        && !name1.equals("backet2")
                        && !name1.equals("backet3")
                        && !name1.equals("backet4")
                        && !name1.equals("backet5")
                        )

                    if (component.isValid()) {
                        component.paint(g, component.x + dx, component.y + dy);
                    }

            }
        }

        if (lidsEffectVE.size() > 0) {
            Effect effectT;
            for (int j = 0; j < lidsEffectVE.size(); j++) {
                effectT = (Effect) lidsEffectVE.elementAt(j);
                if (effectT != null) {
                    effectT.paint(g, effectT.x + dx, effectT.y + dy);
                    // Lid effects are removed only once alpha reaches 0, not at the small
                    // thresholds used for the other effects.
                    if (effectT.getAlpha() <= 0) {
                        lidsEffectVE.remove(j);
                    }
                }
            }
        }

        // Bucket fronts and lids are drawn after the subs and the lid effects, so they cover
        // bubbles and effects. Their backs were drawn before the bubbles.
        if (canPaintBucket) {
            if (ScriptLib.backetGreen != null)
                if (ScriptLib.backetGreen.isValid())
                    ScriptLib.backetGreen.paint(g, ScriptLib.backetGreen.x + dx, ScriptLib.backetGreen.y + dy);

            if (ScriptLib.backetRed != null)
                if (ScriptLib.backetRed.isValid())
                    ScriptLib.backetRed.paint(g, ScriptLib.backetRed.x + dx, ScriptLib.backetRed.y + dy);

            if (ScriptLib.backetPink != null)
                if (ScriptLib.backetPink.isValid())
                    ScriptLib.backetPink.paint(g, ScriptLib.backetPink.x + dx, ScriptLib.backetPink.y + dy);

            if (ScriptLib.backetOrange != null)
                if (ScriptLib.backetOrange.isValid())
                    ScriptLib.backetOrange.paint(g, ScriptLib.backetOrange.x + dx, ScriptLib.backetOrange.y + dy);

            if (ScriptLib.backetBlue != null)
                if (ScriptLib.backetBlue.isValid())
                    ScriptLib.backetBlue.paint(g, ScriptLib.backetBlue.x + dx, ScriptLib.backetBlue.y + dy);

            if (lidsVE.size() > 0) {
                for (int i = 0; i < lidsVE.size(); i++) {
                    if (lidsVE.elementAt(i) != null) {
                        if (lidsVE.elementAt(i).isValid()) {
                            lidsVE.elementAt(i).paint(g, dx + lidsVE.elementAt(i).x, lidsVE.elementAt(i).y + dy);
                        }
                    }
                }
            }
        }

        if (lightningVE.size() > 0) {
            for (int i = 0; i < lightningVE.size(); i++) {
                lightningVE.elementAt(i).paint(g, dx + lightningVE.elementAt(i).x, lightningVE.elementAt(i).y + dy);
            }
        }




        if (skipBall != null) {
            skipBall.paint(g);
        }

        // The next bubble needs all three BubbleManager flags. The draw point is its centre, (x +
        // width / 2, y + height / 2).
        if (nextBubble != null && BubbleManager.canPaintNextBubble && BubbleManager.canPaintChange && BubbleManager.isShowNextBubble) {
            nextBubble.draw(g, nextBubble.x + dx + nextBubble.width / 2, nextBubble.y + dy + nextBubble.height / 2);
        }

        // Drawn only while it slides into the hole. The tween callback nulls it when the slide
        // ends.
        if (nextBall != null) {
            nextBall.paint(g);
        }

        if (currentBall != null) {
            currentBall.paint(g);
        }

        if (cuChangeBall != null) {
            cuChangeBall.paint(g);
        }

        if (neChangeBall != null) {
            neChangeBall.paint(g);
        }

        if (froLauncher != null) {
            froLauncher.paint(g, froLauncher.x + dx, froLauncher.y + dy);
        }

        if (ScriptLib.labelpipe != null) {
            ScriptLib.labelpipe.paint(g, ScriptLib.labelpipe.x + dx, ScriptLib.labelpipe.y + dy);
        }

        if (ScriptLib.luncherfront != null) {
            ScriptLib.luncherfront.paint(g, ScriptLib.luncherfront.x + dx, ScriptLib.luncherfront.y + dy);
        }

        // item, num, hint ------------------------

        if (ScriptLib.item1 != null) {
            ScriptLib.item1.paint(g);
        }
        if (ScriptLib.item2 != null) {
            ScriptLib.item2.paint(g);
        }
        if (ScriptLib.item3 != null) {
            ScriptLib.item3.paint(g);
        }

        if (ScriptLib.num1 != null) {
            ScriptLib.num1.paint(g);
        }
        if (ScriptLib.num2 != null) {
            ScriptLib.num2.paint(g);
        }
        if (ScriptLib.num3 != null) {
            ScriptLib.num3.paint(g);
        }

        if (ScriptLib.hintitemPaint != null) {
            ScriptLib.hintitemPaint.paint(g);
        }

        if (flyStarVE.size() > 0) {
            for (int i = 0; i < flyStarVE.size(); i++) {
                flyStarVE.elementAt(i).paint(g, dx + flyStarVE.elementAt(i).x, flyStarVE.elementAt(i).y + dy);
            }
        }

        if (positionEffectVE.size() > 0) {
            for (int i = 0; i < positionEffectVE.size(); i++) {
                positionEffectVE.elementAt(i).paint(g, dx + positionEffectVE.elementAt(i).x, positionEffectVE.elementAt(i).y + dy);
            }
        }


        if (ScriptLib.onestar != null)
            ScriptLib.onestar.paint(g, ScriptLib.onestar.x + dx, ScriptLib.onestar.y + dy);
        if (ScriptLib.twostar != null)
            ScriptLib.twostar.paint(g, ScriptLib.twostar.x + dx, ScriptLib.twostar.y + dy);
        if (ScriptLib.threestar != null)
            ScriptLib.threestar.paint(g, ScriptLib.threestar.x + dx, ScriptLib.threestar.y + dy);

        // Tips and the menu go above the board, items and stars.
        if (gameStartTip != null) {
            gameStartTip.paint(g, gameStartTip.x + dx, gameStartTip.y + dy);
        }

        if (tipBegin != null)
            tipBegin.paint(g, tipBegin.x + dx, tipBegin.y + dy);

        if (tipGameEnd != null)
            tipGameEnd.paint(g, tipGameEnd.x + dx, tipGameEnd.y + dy);

        if (ScriptLib.gamepuzzlemenu != null)
            ScriptLib.gamepuzzlemenu.paint(g, ScriptLib.gamepuzzlemenu.x + dx, ScriptLib.gamepuzzlemenu.y + dy);

        // The dialogue covers everything except drops and balloons, which follow it.
        paintDialogue(g);


        if (dropsEffect != null)
            dropsEffect.paint(g, dropsEffect.x + dx, dropsEffect.y + dy);

        if (dropEffectVE.size() > 0) {
            for (int i = 0; i < dropEffectVE.size(); i++) {
                Drop drop = dropEffectVE.elementAt(i);
                if (drop!=null) drop.paint(g);
            }

        }

        // Balloons are drawn last, so they are topmost. Each is removed once its alpha reaches 0.
        if (balloonEffectVE.size() > 0) {
            Balloon balloontemp;
            for (int i = 0; i < balloonEffectVE.size(); i++) {
                balloontemp = (Balloon) balloonEffectVE.elementAt(i);
                if (balloontemp != null) {
                    balloontemp.paint(g, balloontemp.x + dx, balloontemp.y + dy);
                    if (balloontemp.getAlpha() <= 0.0f) {
                        balloonEffectVE.remove(i);
                    }
                }
            }
        }

    }

}
