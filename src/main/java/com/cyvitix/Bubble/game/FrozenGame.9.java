package com.cyvitix.Bubble.game;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.cyvitix.player.Player;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.ITimerCallback;
import com.meltalix.Bubble.script.ScriptLib;
import java.util.Vector;

/**
 * Screen form for a puzzle level. Its state is kept in static fields, so the touch handlers, tween
 * callbacks and event listeners below share one value for each flag and counter.
 */
public class FrozenGame extends Form implements ITimerCallback {
    /**
     * Prop shots set this to 7, 8, 9 or 47. Any of those values blocks another prop from being
     * applied until it changes.
     */
    public static int currentColor;
    public static Launcher froLauncher;
    public static Component newbieDogContinue;
    public static Component newbieDogDialogue1;
    public static Component newbieDogDialogue2;
    public static Component newbieDogDialogue3;
    public static Component newbieDogDialogue4;
    public static Component newbieDogFingerLeft;
    public static Component newbieDogFingerRight;
    public static Component newbieDogPoint;
    public static Component newbieDogSkip;
    public static Vector<Balloon> balloonEffectVE = new Vector<>();
    public static Vector<Coin> coinVE = new Vector<>();
    /**
     * Set when a launcher, swap-button or balloon tap is accepted. Further taps on those targets
     * are ignored until it is cleared again.
     */
    public static boolean isChangeOver = false;
    /**
     * Shared by all three prop slots and the hint, so only one press tween runs at a time.
     */
    public static boolean isClickItemOver = false;
    /**
     * Tutorial states. 2 lets clearDog close the dialogue, and -1 marks it as closed.
     */
    public static int newbieDialogueState1 = 0;
    public static int newbieDialogueState2 = 0;
    public static int newbieDialogueState3 = 0;
    public static int newbieDialogueState4 = 0;
    public static int gamePropId = 0;
    /**
     * Selects which prop slot the hint acts on, 0 to 2. Any other value makes a hint tap do
     * nothing.
     */
    public static int tempHintCount = 0;

    /**
     * Routes a tap to the launcher, the swap button, a balloon or a prop item, in that order.
     * Returns true only when one of the first three consumes the tap. A tap that reaches the prop
     * items always returns false.
     */
    private boolean gameBtnLogic(float x, float y, int gameMode) {
        int i;
        boolean clickLauncher;
        // While the tutorial pointer is showing, every tap here is ignored.
        if (newbieDogPoint != null && newbieDogPoint.isValid()) {
            return false;
        }
        if (froLauncher != null) {
            // Component bounds are divided by the scale factors to match touch coordinates. The
            // height is doubled, so the hit area extends below the launcher by its own height. For
            // example, a height of 80 at scaley 1 gives a 160-tall area.
            clickLauncher = Bubble.isPointInRect((int) x, (int) y, ((float) froLauncher.x()) / Huale.scalex, ((float) froLauncher.y()) / Huale.scaley, ((float) froLauncher.width()) / Huale.scalex, ((((float) froLauncher.height()) / Huale.scaley) * 2.0f) + 0.0f);

            if (clickLauncher && !isChangeOver) {
                isChangeOver = true;
                changeBubbles();
                return true;
            }
        }
        if (ScriptLib.changebubble != null) {
            // The box starts 50 left of and 50 above the button, but the width only grows by 50,
            // so the right edge stays at x + width. With y = 200 and height = 60 before scaling,
            // the box spans y 150 to 370 because the height is doubled.
            clickLauncher = Bubble.isPointInRect((int) x, (int) y, ((float) (ScriptLib.changebubble.x - 50.0f)) / Huale.scalex, ((float) (ScriptLib.changebubble.y - 50.0f)) / Huale.scaley, ((float) (ScriptLib.changebubble.width + 50)) / Huale.scalex, (((float) (ScriptLib.changebubble.height + 50)) / Huale.scaley) * 2.0f);

            if (clickLauncher && !isChangeOver) {
                isChangeOver = true;
                changeBubbles();
                return true;
            }
        }
        // Only the first balloon hit is handled, and the tap ends there.
        if (balloonEffectVE.size() > 0) {
            for (i = 0; i < balloonEffectVE.size(); i++) {
                final Balloon bn = (Balloon) balloonEffectVE.elementAt(i);
                clickLauncher = Bubble.isPointInRect((int) x, (int) y, ((float) bn.x()) / Huale.scalex, ((float) bn.y()) / Huale.scaley, ((float) bn.width()) / Huale.scalex, (((float) bn.height()) / Huale.scaley) * 2.0f);

                if (clickLauncher && !isChangeOver) {
                    isChangeOver = true;
                    ((AnimationTexture) bn.texture).setAction((short) 57);
                    ((AnimationTexture) bn.texture).setPlayMode((byte) 2, (short) 1);
                    // When the pop animation ends, hide the balloon and burst coins towards the gold counter
                    bn.addEventListener(2, new HualeEvent.IEventListener() {
                        @Override
                        public boolean onRecvEvent(int nEventType, HualeEvent.IEventDispatcher sender, Object... params) {
                            // Alpha 0 hides the balloon without removing it from balloonEffectVE,
                            // so it can still be hit-tested.
                            bn.setAlpha(0.0f);
                            // Cleared only once the pop animation ends, so a second balloon cannot
                            // be popped in the meantime.
                            isChangeOver = false;
                            for (int i = 0; i < 15; i++) {
                                Coin coin = new Coin();
                                // Spreads 15 coins along a diagonal through the balloon centre.
                                // The offsets (8 - i) * 2 run from +16 down to -12.
                                coin.setPosition(bn.x + (bn.width / 2) + ((8 - i) * 2), bn.y + (bn.height / 2) + ((8 - i) * 2));
                                coin.showGoldEffect(coin, ScriptLib.puzzlegoldnum);
                                coinVE.add(coin);
                            }
                            if (!(ScriptLib.puzzlegoldnum == null || ScriptLib.puzzlegoldnum.texture == null)) {
                                ((TextTexture) ScriptLib.puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
                            }
                            return true;
                        }
                    });
                    return true;
                }
            }
        }
        // Reached only when no earlier target took the tap.
        clickGamePropItem(x, y);
        return false;
    }

    /**
     * Each slot row in gamePropArr holds a prop id at [0] and a remaining count at [1]. A slot
     * with a negative count is not hit-tested. The effect runs when the 0.5 s shrink-back tween
     * completes, not at the moment of the tap.
     */
    private void clickGamePropItem(float x, float y) {
        boolean clickPM;
        if (ScriptLib.item1 != null && ScriptLib.gamePropArr[0][1] >= 0) {
            // Unlike the launcher and balloons, the height here is not doubled.
            clickPM = Bubble.isPointInRect((int) x, (int) y, ((float) ScriptLib.item1.x()) / Huale.scalex, ((float) ScriptLib.item1.y()) / Huale.scaley, ((float) ScriptLib.item1.width()) / Huale.scalex, ((float) ScriptLib.item1.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item1.setScale(ScriptLib.item1.width / 2, ScriptLib.item1.height / 2, 1.5f, 1.5f);
                ((Tween) Tween.to(ScriptLib.item1, 1, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item1 ++++++====== ");
                        // An empty slot opens the purchase form instead. gamePropId is set before
                        // the form opens.
                        if (ScriptLib.gamePropArr[0][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[0][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                        } else {
                            // Prop ids map to colors as id + 7, so ids 0, 1 and 2 give 7, 8 and 9.
                            // Id 3 maps to 47 instead of 10.
                            if (ScriptLib.gamePropArr[0][0] == 3) {
                                currentColor = 47;
                            } else {
                                currentColor = ScriptLib.gamePropArr[0][0] + 7;
                            }

                            // The prop is charged only when a launcher exists. currentColor has
                            // already been changed at this point either way.
                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[0][1] = ScriptLib.gamePropArr[0][1] - 1;
                                // The saved array is reloaded before decrementing, so the stored
                                // count is what gets reduced and written back. It is indexed by
                                // prop id, so it must be longer than the largest id.
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] - 1;
                                // Written and serialized right away, so the spend persists even if
                                // the level is not finished.
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }
                    }
                });
            }
        }

        // Same flow as slot 0, applied to row 1, num2 and item2.
        if (ScriptLib.item2 != null && ScriptLib.gamePropArr[1][1] >= 0) {
            clickPM = Bubble.isPointInRect((int) x, (int) y, ((float) ScriptLib.item2.x()) / Huale.scalex, ((float) ScriptLib.item2.y()) / Huale.scaley, ((float) ScriptLib.item2.width()) / Huale.scalex, ((float) ScriptLib.item2.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item2.setScale(ScriptLib.item2.width / 2, ScriptLib.item2.height / 2, 1.5f, 1.5f);
                ((Tween) Tween.to(ScriptLib.item2, 1, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item2 ++++++====== ");
                        if (ScriptLib.gamePropArr[1][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[1][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                        } else {
                            if (ScriptLib.gamePropArr[1][0] == 3) {
                                currentColor = 47;
                            } else {
                                currentColor = ScriptLib.gamePropArr[1][0] + 7;
                            }

                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[1][1] = ScriptLib.gamePropArr[1][1] - 1;
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] - 1;
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num2.refresh(ScriptLib.gamePropArr[1][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }

                    }
                });
            }
        }

        // Same flow as slot 0, applied to row 2, num3 and item3.
        if (ScriptLib.item3 != null && ScriptLib.gamePropArr[2][1] >= 0) {
            clickPM = Bubble.isPointInRect((int) x, (int) y, ((float) ScriptLib.item3.x()) / Huale.scalex, ((float) ScriptLib.item3.y()) / Huale.scaley, ((float) ScriptLib.item3.width()) / Huale.scalex, ((float) ScriptLib.item3.height()) / Huale.scaley);

            if (clickPM && !isClickItemOver) {
                isClickItemOver = true;
                ScriptLib.item3.setScale(ScriptLib.item3.width / 2, ScriptLib.item3.height / 2, 1.5f, 1.5f);
                ((Tween) Tween.to(ScriptLib.item3, 1, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager)).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        isClickItemOver = false;
                        Log.e("tag", "item3 ++++++====== ");
                        if (ScriptLib.gamePropArr[2][1] <= 0) {
                            gamePropId = ScriptLib.gamePropArr[2][0];
                            UIManager.openForm(null, "buyballtip");
                        } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                        } else {
                            if (ScriptLib.gamePropArr[2][0] == 3) {
                                currentColor = 47;
                            } else {
                                currentColor = ScriptLib.gamePropArr[2][0] + 7;
                            }

                            if (froLauncher != null) {
                                ScriptLib.gamePropArr[2][1] = ScriptLib.gamePropArr[2][1] - 1;
                                if (LocalDB.isExist("gamePropSaveArr")) {
                                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                }
                                Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] - 1;
                                LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                LocalDB.serialize();

                                ScriptLib.num3.refresh(ScriptLib.gamePropArr[2][1], 0.0f, 0.0f);
                                froLauncher.changeColor(currentColor);
                            }
                        }

                    }
                });
            }
        }

        if (ScriptLib.hintitemPaint != null) {
            // The hint has a fixed 20 by 20 hit area, before scaling, from its position.
            boolean clickHintItemPaint = Bubble.isPointInRect((int) x, (int) y, ((float) ScriptLib.hintitemPaint.x()) / Huale.scalex, ((float) ScriptLib.hintitemPaint.y()) / Huale.scaley, 20.0f / Huale.scalex, 20.0f / Huale.scaley);
            if (clickHintItemPaint || false) {
                if (!isClickItemOver) {
                    isClickItemOver = true;
                    // The scale pivot (20, 20) is the far corner of the hit area.
                    ScriptLib.hintitemPaint.setScale((float) 20, (float) 20, 1.5f, 1.5f);
                    // The hint points at one of the three prop slots; use the one it currently marks
                    ((Tween) Tween.to(ScriptLib.hintitemPaint, 1, 0.5f).target(1.0f, 1.0f).start(Huale.tweenManager)).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            isClickItemOver = false;

                            if (tempHintCount == 0) {
                                // Unlike the slot buttons, there is no count >= 0 gate here, so a
                                // negative count also opens the purchase form.
                                if (ScriptLib.gamePropArr[0][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[0][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                                } else {
                                    if (ScriptLib.gamePropArr[0][0] == 3) {
                                        currentColor = 47;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[0][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[0][1] = ScriptLib.gamePropArr[0][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[0][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num1.refresh(ScriptLib.gamePropArr[0][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }
                            } else if (tempHintCount == 1) {
                                if (ScriptLib.gamePropArr[1][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[1][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                                } else {
                                    if (ScriptLib.gamePropArr[1][0] == 3) {
                                        currentColor = 47;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[1][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[1][1] = ScriptLib.gamePropArr[1][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[1][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num2.refresh(ScriptLib.gamePropArr[1][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }

                            } else if (tempHintCount == 2) {
                                if (ScriptLib.gamePropArr[2][1] <= 0) {
                                    gamePropId = ScriptLib.gamePropArr[2][0];
                                    UIManager.openForm(null, "buyballtip");
                                } else if (currentColor == 9 || currentColor == 7 || currentColor == 8 || currentColor == 47) {
                                } else {
                                    if (ScriptLib.gamePropArr[2][0] == 3) {
                                        currentColor = 47;
                                    } else {
                                        currentColor = ScriptLib.gamePropArr[2][0] + 7;
                                    }

                                    if (froLauncher != null) {
                                        ScriptLib.gamePropArr[2][1] = ScriptLib.gamePropArr[2][1] - 1;
                                        if (LocalDB.isExist("gamePropSaveArr")) {
                                            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                                        }
                                        Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] = Player.gamePropSaveArr[ScriptLib.gamePropArr[2][0]] - 1;
                                        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                                        LocalDB.serialize();

                                        ScriptLib.num3.refresh(ScriptLib.gamePropArr[2][1], 0.0f, 0.0f);
                                        froLauncher.changeColor(currentColor);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Closes the current level's tutorial only if its dialogue has reached state 2. Returns true
     * if it closed one. Levels 1 to 4 map to dialogues 1, 2, 4 and 3. Levels 3 and 4 are crossed,
     * and their state fields are crossed the same way. Every component touched for that level must
     * be non-null.
     */
    private boolean clearDog() {
        if (ScriptLib.puzzlelevel == 1) {
            if (newbieDialogueState1 == 2) {
                newbieDialogueState1 = -1;
                newbieDogDialogue1.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 2) {
            if (newbieDialogueState2 == 2) {
                newbieDialogueState2 = -1;
                newbieDogDialogue2.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 3) {
            // Level 3 uses dialogue 4 and state 4.
            if (newbieDialogueState4 == 2) {
                newbieDialogueState4 = -1;
                newbieDogDialogue4.setValid(false);
                newbieDogContinue.setValid(false);
                newbieDogPoint.setValid(false);
                newbieDogSkip.setValid(false);
                return true;
            }
        } else if (ScriptLib.puzzlelevel == 4 && newbieDialogueState3 == 2) {
            newbieDialogueState3 = -1;
            newbieDogDialogue3.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        }
        return false;
    }

    /**
     * Closes the current level's tutorial whatever state it is in, and also hides the finger
     * pointer. Returns false, touching nothing, for levels outside 1 to 4.
     */
    private boolean skipDog() {
        if (ScriptLib.puzzlelevel == 1) {
            newbieDialogueState1 = -1;
            newbieDogDialogue1.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel == 2) {
            newbieDialogueState2 = -1;
            newbieDogDialogue2.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel == 3) {
            newbieDialogueState4 = -1;
            newbieDogDialogue4.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        } else if (ScriptLib.puzzlelevel != 4) {
            return false;
        } else {
            newbieDialogueState3 = -1;
            newbieDogDialogue3.setValid(false);
            newbieDogFingerRight.setValid(false);
            newbieDogFingerLeft.setValid(false);
            newbieDogContinue.setValid(false);
            newbieDogPoint.setValid(false);
            newbieDogSkip.setValid(false);
            return true;
        }
    }
}
