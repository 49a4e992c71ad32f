/*
 * Runs the forms of a bubble game: the framework gives this script each form to set up, each click
 * to route and each timer tick. initialize saves the opened form in a static field by id, shows an
 * ad for some forms, copies the current level's scene config into FrozenGame's static fields for
 * the game and stage-shop forms, and starts slide-in tweens. processClick passes each click to the
 * *_logic method of the current form. Most of those run a slide-out tween whose callback, picked
 * by a string tag, closes or loads a form and changes Player's coins, lives, keys or props, then
 * writes them to LocalDB. Forms share state through static fields here and in Player, FrozenGame,
 * SelectForm and StageShopForm, so a change made by one form is what the next one reads. The
 * lottery spin links a tween callback, a timer and onTimesUp through stopAngle and lotteryRoll,
 * which must stay set between those calls.
 */
package com.meltalix.Bubble.script;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Elastic;

import com.alibaba.fastjson.JSONObject;
import com.cyvitix.Bubble.Bars.ArcStarBar;
import com.cyvitix.Bubble.Bars.ArcSuccessForm;
import com.cyvitix.Bubble.Bars.ArcadeBar;
import com.cyvitix.Bubble.Bars.ArcadeSelectForm;
import com.cyvitix.Bubble.Bars.BuyCoinBar;
import com.cyvitix.Bubble.Bars.BuyCoinForm;
import com.cyvitix.Bubble.Bars.BuyLeftBar;
import com.cyvitix.Bubble.Bars.BuyLifeForm;
import com.cyvitix.Bubble.Bars.FailedForm;
import com.cyvitix.Bubble.Bars.HelpBar;
import com.cyvitix.Bubble.Bars.HelpForm;
import com.cyvitix.Bubble.Bars.HighScoreBar;
import com.cyvitix.Bubble.Bars.LifeBar;
import com.cyvitix.Bubble.Bars.LotteryBar;
import com.cyvitix.Bubble.Bars.ProgressBar;
import com.cyvitix.Bubble.Bars.PropBar;
import com.cyvitix.Bubble.Bars.SceneConfig;
import com.cyvitix.Bubble.Bars.ScoreNum;
import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.Bubble.Bars.ShopBar;
import com.cyvitix.Bubble.Bars.ShopForm;
import com.cyvitix.Bubble.Bars.StageShopBar;
import com.cyvitix.Bubble.Bars.StageShopForm;
import com.cyvitix.Bubble.Bars.StarBar;
import com.cyvitix.Bubble.Bars.SuccessForm;
import com.cyvitix.Bubble.Bars.WorldBar;
import com.cyvitix.Bubble.Bars.WorldForm;
import com.cyvitix.Bubble.game.Effect;
import com.cyvitix.Bubble.game.FrozenGame;
import com.cyvitix.player.GameSound;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.h.a.z.u.ad.IAd;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.HualeConfig;
import com.zalrovex.lib.animation.Rect;
import com.zalrovex.lib.base.AnimationTexture;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.base.HualeEvent;
import com.zalrovex.lib.base.HualeScript;
import com.zalrovex.lib.base.HualeTexture;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.scene.SceneObject;
import com.zalrovex.lib.tool.LangManager;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.MessageBox;
import com.zalrovex.lib.tool.SoundManager;
import com.zalrovex.lib.tool.Tools;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.TimerManager;

import java.util.Vector;

/**
 * mainForm ---------------------- 场景：主菜单
 * exitForm ---------------------- 窗口：退出游戏
 * failedForm -------------------- 窗口：失败
 * successForm ------------------- 窗口：成功
 * gameForm ---------------------- 场景：游戏中
 * selectForm -------------------- 场景：关卡选择
 * shopForm ---------------------- 窗口：商店
 * pauseForm --------------------- 窗口：暂停
 * stageshopForm ----------------- 窗口：关卡内商店
 * helpForm ---------------------- 场景：帮助
 * cointipForm ------------------- 窗口：金币不足提示
 * buylifetipForm ---------------- 窗口：生命值不足提示
 * remedyForm -------------------- 窗口：补救窗口
 * buyspecialgiftForm ------------ 窗口：礼包窗口
 * firstgiftForm ----------------- 窗口：首充礼包窗口
 * ingamegiftForm ---------------- 窗口：游戏中暂停后的礼包窗口
 * buyspecialtipForm ------------- 窗口：购买关卡内道具时的提示窗口
 * buyballtipForm ---------------- 窗口：游戏内购买道具球时的提示窗口
 * outoflifeForm ----------------- 窗口：生命值为零时的窗口
 * voteForm ---------------------- 窗口：投票窗口
 */

public class ScriptLib extends HualeScript implements ITimerCallback {
    /**
     * Gold charged to continue from the remedy form (remedy_logic, CODE_PLAY_ON_BTN).
     */
    public static final int PRICE_RELIVE = 600;

    public static int voteState = 0;

    private Component adventureselectback;
    private Component advshop;

    private Component coinFram;
    //宝箱
    public static final short box_reward = 0;
    public static final short box_reward_no = 0;
    //关卡数
    public static int puzzlelevel = 1;
    public static int arcadelevel = 1;
    public static int world1level = 0, world2level = 0, world3level = 0, world4level = 0, world5level = 0;
    public static int arcadepercent = 0, puzzlepercent = 0;
    /**
     * Coin label inside the select form's coin bar. refreshGameCoinShow and the lottery spin write
     * Player.gameGold into it when it and its texture are non-null, so it may stay null until the
     * select form has been opened.
     */
    public static Component selectCoin = null;   //puzzle coin bar 金币显示条
    public static Component coinbar = null;
    private Component mainSound, mainMusic, mainabout, mainexit, moregame, puzzle, title, toplabel;//主菜单UI
    public static Component puzzleshopbtn;

    /**
     * The five lid components of the game form. initialize also puts them, in the same order, into
     * FrozenGame.lidsVE, which is what the lid state loop uses.
     */
    public static Component lid1, lid2, lid3, lid4, lid5;
    private static Component playlabel, hualeicon;  //启动演示动画

    public static ShopBar containerbtn;
    public static ShopForm shopform;
    public static Component arcadeForm, advup, advmenu, advreplay;

    /**
     * backPressed is cleared by the exit form's "no" button, which also restarts the timers and
     * music.
     */
    public static boolean backPressed = false, pausePressed = false;

    public static Component failedForm, successForm, arcadeSuccessForm, arcSuccessForm, arcadeSelectCoinLabel, worldCoin;

    private static Component failedkey;   //失败箱子上面剩余钥匙显示
    private static Component fdmenukey;   //失败箱子里 返回按钮上的钥匙数 文字
    private static Component failedusekey;   //失败箱子 使用钥匙控件

    public static Component platformlabel;
    public static Component labelpointer, closebtn;
    public static Component threeStar, twoStar, oneStar;
    public static Component puzzlecompletehs, puzzlecompletebg, puzcompletemenu, puzcompletenext;
    private static Component fdmenu, fdreplay;
    public static Component pig1, pig2, pig3, pig4;
    public static Component wheelin, spinbtn, tipCloseBtn, nospin, tryAganBtn, labelpipe, labelframe, leftTime, itemTip, getItem, spinCostbtn;
    public static Component threestar, twostar, onestar;
    public static Component mainLZ;
    public static Component aboutForm, newscorelabel;
    public static Component changebubble;
    public static Component luncherfront;
    public static Component goalSign, anothershoot, advbestScore, advscore, exitlifecount, completegoalscore, anothercompletegoalscore, progressNum;
    public static Component shopcountlabel, lottcountlabel, giftbtn, puzselectback;
    public static Component buycoincount, buylifecount, gameGoals, gameForm, gameadvlimitshoot;
    public static Component pauseForm, exitForm, remedyForm, puzzlestar, helpForm, unclockForm, voteForm;
    private static Component unlockkey, unlockmoney, keycount;
    public static Component pauselabel, pausemenu, pausecontinue, pausereplay;
    public static Component buystageproplabel, goldcoin;    // 关卡道具  UI
    public static Component arcadeSelectForm, buyspecialtipForm, buyspecialgiftForm, firstgiftForm, ingamegiftForm, cointipForm, buylifetipForm;
    public static Component buyballproplabel;    //购买彩球道具  UI
    public static Component quitgameForm, buyballtipForm, remedytime, playonBtn, endgameBtn, buycoinForm, stageshopForm, outoflifeForm, selectForm;
    public static Component coinLabel, continuBtn;
    public static short mainBubbleShowId = -1, mainXBShowId = -2;
    public static Component afprecent, afscore;
    private static Component afbg;
    public static Component gamepuzlelevel, worldForm, lotteryForm;
    /**
     * selectLotteryShowId holds -5 while no lottery timer runs. It takes the id returned by
     * TimerManager.addEventListener after the spin tween, and is put back to -5 when onTimesUp
     * stops the wheel or the lottery form's event-4 listener fires. onTimesUp acts on a tick only
     * when its id matches this field.
     */
    public static short worldNumRunId = -3, worldShowId = -4, selectLotteryShowId = -5;
    public static String worldString = "w1";
    /**
     * Each rank cache is sized for 90 levels, 10 rows per level and 3 strings per row; 90 is also
     * the level at which the success form hides its next button.
     */
    public static String[][][] rankDataCacheArrPuzzle1 = new String[90][10][3],
            rankDataCacheArrPuzzle2 = new String[90][10][3],
            rankDataCacheArrPuzzle3 = new String[90][10][3],
            rankDataCacheArrPuzzle4 = new String[90][10][3],
            rankDataCacheArrPuzzle5 = new String[90][10][3],
            rankDataCacheArrClassic = new String[90][10][3];
    /**
     * Scene config object of the current puzzlelevel, fetched from SceneConfig in the game-form
     * and stage-shop branches of initialize and read field by field right after.
     */
    public static JSONObject confScene, confShop, confTempShop;
    /**
     * Filled with arcade bar components elsewhere; updateArcadeBar walks it and inits each bar
     * from the arrays saved in LocalDB.
     */
    public static Vector<ArcadeBar> arcadeBars = new Vector<ArcadeBar>();
    /**
     * World bar components, walked by updateWorldBar, which gives bar i the data of world i + 1.
     */
    public static Vector<WorldBar> worldBars = new Vector<WorldBar>();
    public static int gameMode = 0;
    //道具bar
    public static PropBar propbar;
    public static ArcStarBar advstartBar;
    /**
     * selectLifeBar is set when the select form opens; the lottery and refreshGameLifeShow update
     * it only when it is non-null.
     */
    public static LifeBar selectLifeBar, exitLifeBar, arcadeLifeBar, worldLifeBar, advlifebar;
    public Effect effect;

    //冒险、闯关模式选择关数的数组
    public static int[] arcadeUnlockLevelArr, arcadeStarArr, arcadeScoreArr, currentBestScoreArr;
    public static int[] puzzleUnlockLevelArr, puzzleStarArr, puzzleShowStarArr;
    // 关卡内道具
    public static Vector<StageShopBar> stageShopBars = new Vector<StageShopBar>();
    /**
     * Guard for mainShowEffectBack: it is cleared before the tween chain starts and set again only
     * in the chain's last callback, so taps on the puzzle button during the wobble are ignored.
     */
    private static boolean clickShowOnce = true;
    /**
     * Lottery wheel counters used by onTimesUp: lotterytimeCount is the degrees turned so far,
     * lotterytime the ticks since the last degree, and lotteryCount the ticks needed per degree,
     * raised to 3 and then 5 to slow the wheel near the end.
     */
    public int lotterytimeCount = 0, lotterytime = 0, lotteryCount = 0, countsOfStar = 0;
    int[] rewardData = {10, 20, 30, 40}, spaceTimeData = {0, 60, 120, 240};
    /**
     * Parts of the remedy form that collideEach slides in, upper ones from above and lower ones
     * from below. initialize clears and refills both lists each time the remedy form opens,
     * skipping names the form does not have.
     */
    private Vector<Component> upper = new Vector<Component>();
    private Vector<Component> lower = new Vector<Component>();
    public int commonPropCount = 0;
    public static Component gamepuzzleshoot, gamepuzzlebestshoot, puzzlegoldnum, gamepuzzlemenu, gamepuzzlimitshoot;
    public static StarBar cangetstart;
    public static Component gamadventuremenu, adventurebg, adventureprebg, adventurestar, advlevel, advbestscore, advgoldNum, advcompletenext;
    public static Component lotteryBtnEmpty, lotteryBtnFull, shopbackBtn;
    public static Component shopForm, stageNum;
    public static Component coinadd, coinbg, blueBucketBack;
    public static Component mainForm;
    private static Component helpbtn, helplabel;
    public static Component hintitem, hintnum;
    public static Component puzzlebg, puzzleprebg, puzzlescorerank;
    public static Component backetGreen, backetRed, backetPink, backetOrange, backetBlue;
    public static Component pinkBucketBack, orangeBucketBack, redBucketBack, greenBucketBack;
    private static Component newarcscorelabel;

    public static Component sunflower1, sunflower2, sunflower3, sunflower4, sunflower5;

    public static Component item1, item2, item3;
    public static ScoreNum num1, num2, num3;

    public static boolean isSubmitScore = false;

    public static String rankName = "";

    /**
     * True from a spin click until onTimesUp stops the wheel; the lottery form's event-4 listener
     * also clears it. While it is true, a second spin click and the close button do nothing.
     */
    public static boolean isSpinBtn = false;

    private static Component selectbg;

    private static Component skipKeyTip;
    public static Component hintlabel, hintitemPaint;

    public static Component pshelp;
    public static Component psbgmusic;
    public static Component pstxmusic;

    /**
     * Set by lottRewardShowEffect when the reward panel slides in, and cleared only when the
     * panel's slide-out tween in lottRewardShowEffectBack completes.
     */
    public static boolean lottRewardState = false;

    //双倍金币系数
    public static int goldDoubleCoefficient = 1;

    //关卡编号
    public static int worldID = 0;
    //选择进入关卡编号
    public static int selectedID = 0;

    public static boolean billingActivatePoint = false;

    /**
     * Maps a class-name string to a new component of the matching class, giving it the parent
     * component f; FrozenGame is the one built with null instead. The name "ArcadeForm" gives an
     * ArcadeSelectForm. An unknown name returns null, and so does a constructor that throws, after
     * its stack trace is printed.
     */
    @Override
    public Component customComponent(Component f, String clsName) {
        try {
            if (clsName.equals("FrozenGame")) return new FrozenGame(null);

            if (clsName.equals("WorldBar")) return new WorldBar(f);

            if (clsName.equals("ArcadeForm")) return new ArcadeSelectForm(f);

            if (clsName.equals("ArcadeBar")) return new ArcadeBar(f);

            if (clsName.equals("WorldForm")) return new WorldForm(f);

            if (clsName.equals("SelectForm")) return new SelectForm(f);

            if (clsName.equals("ShopBar")) return new ShopBar(f);

            if (clsName.equals("ShopForm")) return new ShopForm(f);

            if (clsName.equals("StageShopForm")) return new StageShopForm(f);

            if (clsName.equals("StageShopBar")) return new StageShopBar(f);

            if (clsName.equals("LifeBar")) return new LifeBar(f);

            if (clsName.equals("HighScoreBar")) return new HighScoreBar(f);

            if (clsName.equals("StarBar")) return new StarBar(f);

            if (clsName.equals("ArcStarBar")) return new ArcStarBar(f);

            if (clsName.equals("BuyCoinForm")) return new BuyCoinForm(f);

            if (clsName.equals("BuyLifeForm")) return new BuyLifeForm(f);

            if (clsName.equals("ProgressBar")) return new ProgressBar(f);

            if (clsName.equals("BuyLeftBar")) return new BuyLeftBar(f);

            if (clsName.equals("BuyCoinBar")) return new BuyCoinBar(f);

            if (clsName.equals("HelpBar")) return new HelpBar(f);

            if (clsName.equals("HelpForm")) return new HelpForm(f);

            if (clsName.equals("SuccessForm")) return new SuccessForm(f);

            if (clsName.equals("ArcSuccessForm")) return new ArcSuccessForm(f);

            if (clsName.equals("FailedForm")) return new FailedForm(f);

            if (clsName.equals("LotteryBar")) return new LotteryBar(f);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets up a form each time it opens. The first chain saves the form in its static field by id
     * and requests a banner or interstitial for some forms; the later switch looks up the form's
     * components, loads saved data and starts the entry tween. Handlers in processClick read the
     * static fields set here, so a form must have passed through initialize before its clicks are
     * handled.
     */
    @Override
    public void initialize(Component f) {
        Facade.Instance().closeBanner();
        // Main, exit, select, help and remedy request a banner; failed, success and pause request
        // an interstitial at their matching ad positions. Game, shop, stage shop and the tip and
        // gift forms only store the form.
        if (f.id == Constant.FORM_MAIN) {
            HualeActivity.huale.showBannerAd(IAd.AD_POS.LEFT_TOP);
            mainForm = f;
        } else if (f.id == Constant.FORM_EXIT) {
            HualeActivity.huale.showBannerAd(IAd.AD_POS.LEFT_TOP);
            exitForm = f;
        } else if (f.id == Constant.FORM_FAILED) {
            HualeActivity.huale.showInterstitialAd(IAd.AD_POS.GAME_PASSLEVEL);
            failedForm = f;
        } else if (f.id == Constant.FORM_SUCCESS) {
            HualeActivity.huale.showInterstitialAd(IAd.AD_POS.GAME_PASSLEVEL);
            successForm = f;
        } else if (f.id == Constant.FORM_GAMEFORM) {
            gameForm = f;

        } else if (f.id == Constant.FORM_SELECT) {
            HualeActivity.huale.showBannerAd(IAd.AD_POS.LEFT_BOTTOM);
            selectForm = f;
        } else if (f.id == Constant.FORM_PAUSE) {
            HualeActivity.huale.showInterstitialAd(IAd.AD_POS.GAME_PAUSE);
            pauseForm = f;
        } else if (f.id == Constant.FORM_HELP) {
            HualeActivity.huale.showBannerAd(IAd.AD_POS.LEFT_TOP);
            helpForm = f;
        } else if (f.id == Constant.FORM_SHOP) {
            shopForm = f;

        } else if (f.id == Constant.FORM_STAGESHOP) {
            stageshopForm = f;

        } else if (f.id == Constant.FORM_REMEDY) {
            HualeActivity.huale.showBannerAd(IAd.AD_POS.LEFT_TOP);
            remedyForm = f;
        } else if (f.id == Constant.FORM_COINTIP) {
            cointipForm = f;
        } else if (f.id == Constant.FORM_BUYLIFETIP) {
            buylifetipForm = f;
        } else if (f.id == Constant.FORM_UNCLOCK) {
            unclockForm = f;
        } else if (f.id == Constant.FORM_VOTE) {
            voteForm = f;
        } else if (f.id == Constant.FORM_LOTTERY) {
            lotteryForm = f;

        } else if (f.id == Constant.FORM_QUITGAME) {
            quitgameForm = f;
        } else if (f.id == Constant.FORM_BUYSPECIALTIP) {
            buyspecialtipForm = f;
        } else if (f.id == Constant.FORM_BUYBALLTIP) {
            buyballtipForm = f;
        } else if (f.id == Constant.FORM_BUYSPECIALGIFT) {
            buyspecialgiftForm = f;
        } else if (f.id == Constant.FORM_OUTOFLIFE) {
            outoflifeForm = f;
        } else if (f.id == Constant.FORM_FIRSTGIFT) {
            firstgiftForm = f;
        } else if (f.id == Constant.FORM_INGAMEGIFT) {
            ingamegiftForm = f;
        } else if (f.id == Constant.FORM_ABOUT) {
            aboutForm = f;
        }

        // Any form that contains a moregamebox or reward_level part gets it hidden, whatever the
        // form's id.
        if (null != f.findByName("moregamebox"))
            f.findByName("moregamebox").setValid(false);

        if (null != f.findByName("reward_level"))
            f.findByName("reward_level").setValid(false);

        // Per-form setup. Forms missing from this switch (none of the cases match) get only the
        // field assignment and ad handling above.
        switch (f.id) {
            case Constant.FORM_ABOUT://关于
                commonFormShowEffect(f);
                break;
            case Constant.FORM_BUYBALLTIP://购买道具球提示
                // The label shows the entry of FrozenGame.gamePropId, the same prop that buyProp
                // later prices and adds to if the player confirms.
                buyballproplabel = f.findByName("buyballproplabel");
                ((AnimationTexture) buyballproplabel.texture).setPlayMode((byte) 4, (short) FrozenGame.gamePropId);
                commonFormShowEffect(f);
                // Freezes the game while the tip is up; both close tags of buyballtip_logic call
                // quitPauseLogicData to undo it.
                showPauseLogicData();
                break;

            // Tip and gift windows that need no extra data only slide in from the right through
            // commonFormShowEffect.
            case Constant.FORM_BUYLIFETIP:    // 生命不够提示 购买生命界面
                commonFormShowEffect(f);
                break;
            case Constant.FORM_BUYSPECIALGIFT:    // 礼包窗口
            case Constant.FORM_FIRSTGIFT:
            case Constant.FORM_OUTOFLIFE:
                commonFormShowEffect(f);
                break;
            // StageShopForm.itemId counts from 1, so stageShopPropArr[itemId - 1] is the prop id
            // of the clicked slot; the label shows that prop, and the confirm path in
            // commonFormShowEffectBack uses the same index to price and grant it.
            case Constant.FORM_BUYSPECIALTIP:
                // 关卡内 道具框
                buystageproplabel = f.findByName("buystageproplabel");
                ((AnimationTexture) buystageproplabel.texture).setPlayMode((byte) 4, (short) FrozenGame.stageShopPropArr[StageShopForm.itemId - 1]);
                commonFormShowEffect(f);
                break;
            case Constant.FORM_COINTIP:    // 金币不足提示
                commonFormShowEffect(f);
                break;
            case Constant.FORM_ENDGAME:
                commonFormShowEffect(f);
                break;
            case Constant.FORM_EXIT:
                // Lives are reloaded before the count is written into the exit form's label, so
                // the label shows the current stored value.
                Player.updateGameLife();
                exitlifecount = f.findByName("exitlifecount");
                ((TextTexture) exitlifecount.texture).setText(String.valueOf(Player.gameLife));
                commonFormShowEffect(f);
                break;
            // The failed form drops in from 1000 above, loads the key count from LocalDB when
            // saved, sets both key buttons by that count, stops the game and charges one life.
            case Constant.FORM_FAILED:    // 游戏失败
                Huale.exitGame();
                someFormShowEffect(f);
                GameSound.failedSound();
                failedkey = f.findByName("failedkey");
                fdmenukey = f.findByName("fdmenukey");
                skipKeyTip = f.findByName("skipKeyTip");
                failedusekey = skipKeyTip.findByName("failedusekey");
                // The key panel starts 600 to the left of its place. CODE_FAILED_OPENKEY slides it in by +600
                // and CODE_FAILED_CLOSEKEY moves it back out by the same amount.
                skipKeyTip.setPosition(skipKeyTip.x - 600, skipKeyTip.y);
                if (LocalDB.isExistInt("unlockLevelKeyCount")) {
                    Player.unlockLevelKeyCount = LocalDB.getInt("unlockLevelKeyCount");
                }
                // Using a key on the failed form costs 2 keys (CODE_FAILED_KEY), so both key
                // buttons switch to index 1 only when at least 2 keys are stored; with 0 or 1 key
                // they keep index 0.
                if (Player.unlockLevelKeyCount >= 2) {
                    ((AnimationTexture) fdmenukey.texture).setPlayMode((byte) 4, (short) 1);
                    ((AnimationTexture) failedusekey.texture).setPlayMode((byte) 4, (short) 1);
                } else {
                    ((AnimationTexture) fdmenukey.texture).setPlayMode((byte) 4, (short) 0);
                    ((AnimationTexture) failedusekey.texture).setPlayMode((byte) 4, (short) 0);
                }
                // fdreplay and fdmenu are stored for the tween and click code; the replay and menu
                // clicks themselves arrive through failed_logic by event code.
                fdreplay = f.findByName("fdreplay");
                fdmenu = f.findByName("fdmenu");
                // Stopping the game here keeps FrozenGame from running under the failed form.
                FrozenGame.gameRunning = false;
                Player.updatePuzzleLevel();
                ((TextTexture) failedkey.texture).setText(String.valueOf(Player.unlockLevelKeyCount));
                Player.updateGameLife();
                // One life is taken each time the failed form opens, after a fresh updateGameLife,
                // and the new count is saved and pushed to every life label at once.
                Player.gameLife--;//每次进入后减一个命
                LocalDB.setInt("gameLife", Player.gameLife);
                LocalDB.serialize();
                refreshGameLifeShow();
                break;
            // The game form copies the level's config, loads saved props and bonuses, builds the
            // prop slots, and lays out buckets, lids and collision boxes before play starts.
            case Constant.FORM_GAMEFORM:    // 游戏界面
                Player.updatePuzzleLevel();    //  更新关卡数方法
                // Reads the entry of puzzlelevel from the world_internal_info config. The same
                // copy is repeated in the stage-shop branch below, so a key added in one must be
                // added in the other. The loops read fixed counts of 5, 5, 5, 5, 5, 3, 6 and 3
                // entries, so each config array must hold at least that many values.
                SceneConfig.initSceneConfig("world_internal_info");
                confScene = (JSONObject) SceneConfig.getSceneConf(puzzlelevel);
                FrozenGame.gameType = confScene.getString("gameType");
                FrozenGame.gameMode = confScene.getString("gameMode");
                FrozenGame.backGround = confScene.getIntValue("backGround");
                FrozenGame.isGuide = confScene.getString("isGuide");
                FrozenGame.isElasticObj = confScene.getString("isElasticObj");
                FrozenGame.bubbleCoinId = confScene.getIntValue("bubbleCoin");
                for (int i = 0; i < 5; i++) {
                    FrozenGame.tasksArr[i] = confScene.getJSONArray("tasksArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initElasticObjArr[i] = confScene.getJSONArray("initElasticObjArr").getIntValue(i);
                }
                // initTempElasticObjArr and initTempLidsArr receive a second copy of the same
                // config arrays, separate from initElasticObjArr and initLidsArr filled just
                // before.
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initTempElasticObjArr[i] = confScene.getJSONArray("initElasticObjArr").getIntValue(i);
                }
                // initBucketsArr is replaced by a new five-entry array each time, while the other
                // FrozenGame arrays are filled in place.
                FrozenGame.initBucketsArr = new int[5];
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initBucketsArr[i] = confScene.getJSONArray("initBucketsArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initLidsArr[i] = confScene.getJSONArray("initLidsArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initTempLidsArr[i] = confScene.getJSONArray("initLidsArr").getIntValue(i);
                }
                for (int i = 0; i < 3; i++) {
                    FrozenGame.starLevelScoreArr[i] = confScene.getJSONArray("starLevelScoreArr").getIntValue(i);
                }
                for (int i = 0; i < 6; i++) {
                    FrozenGame.bubbleOrderArr[i] = confScene.getJSONArray("bubbleOrderArr").getIntValue(i);
                }
                // limitShoot is the config limit plus the permanent bonus stored under
                // startShootBallCountForever; limitShootFixed keeps the bare config value.
                // Example: a config limit of 25 and a saved bonus of 3 give limitShoot 28 and
                // limitShootFixed 25. The stage-shop branch sets limitShoot without adding the
                // bonus.
                FrozenGame.limitShoot = confScene.getIntValue("limitShoot");
                FrozenGame.extraLimitShoot = 7;
                FrozenGame.limitShootFixed = confScene.getIntValue("limitShoot");
                // When no bonus is saved, startShootBallForever keeps whatever value the static
                // field already holds, which starts at 0.
                if (LocalDB.isExistInt("startShootBallCountForever")) {
                    startShootBallForever = LocalDB.getInt("startShootBallCountForever");
                }
                FrozenGame.limitShoot += startShootBallForever;
                // The three stage-shop prop ids of this level; the stage shop and buyspecialtip
                // paths index stageShopPropArr with StageShopForm.itemId - 1.
                for (int i = 0; i < 3; i++) {
                    FrozenGame.stageShopPropArr[i] = confScene.getJSONArray("stageShopProp").getIntValue(i);
                }
                // Each row is [prop id, count] for one of three prop slots. Rows start at {-1,
                // -1}; a slot whose config id is above -1 gets count 0, which marks it to be
                // shown, and a slot left at -1 stays hidden. Example: gameProp [0, 2, -1] gives
                // {{0, 0}, {2, 0}, {-1, -1}}.
                gamePropArr = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
                for (int j = 0; j < 3; j++) {
                    gamePropArr[j][0] = confScene.getJSONArray("gameProp").getIntValue(j);
                    if (gamePropArr[j][0] > -1)
                        gamePropArr[j][1] = 0;
                }
                // Component lookups for the play screen; each name must exist in the game form,
                // since the following lines use the results without null checks.
                puzzlebg = f.findByName("puzzlebg");    //  -----------------------  拼图模式部分
                coinbg = f.findByName("coinbg");
                platformlabel = f.findByName("platformlabel");
                // The coin background and platform label start hidden on every level.
                coinbg.setValid(false);
                platformlabel.setValid(false);
                puzzleprebg = f.findByName("puzzleprebg");
                gamepuzlelevel = f.findByName("gamepuzlelevel");
                gamepuzzleshoot = f.findByName("gamepuzzleshoot");
                gamepuzzlebestshoot = f.findByName("gamepuzzlebestshoot");
                puzzlegoldnum = f.findByName("puzzlegoldnum");
                gamepuzzlemenu = f.findByName("gamepuzzlemenu");
                luncherfront = f.findByName("luncherfront");
                labelpipe = f.findByName("labelpipe");
                changebubble = f.findByName("changebubble");
                gamepuzzlimitshoot = f.findByName("gamepuzzlimitshoot");
                cangetstart = (StarBar) f.findByName("cangetstart");
                threestar = f.findByName("threestar");
                twostar = f.findByName("twostar");
                onestar = f.findByName("onestar");
                goalSign = f.findByName("goalSign");
                // The goal counter starts at 0 for each level.
                anothershoot = goalSign.findByName("anothershoot");
                ((TextTexture) anothershoot.texture).setText(String.valueOf(0));
                // BOSS, LIDS and DROPS pick indexes 2, 0 and 1 of the goal sign; BOSS also hides
                // the counter. Any other mode hides both the sign and its counter.
                if (FrozenGame.gameMode.equals("BOSS")) {
                    ((AnimationTexture) goalSign.texture).setPlayMode((byte) 4, (short) 2);
                    anothershoot.setValid(false);
                } else if (FrozenGame.gameMode.equals("LIDS")) {
                    ((AnimationTexture) goalSign.texture).setPlayMode((byte) 4, (short) 0);
                } else if (FrozenGame.gameMode.equals("DROPS")) {
                    ((AnimationTexture) goalSign.texture).setPlayMode((byte) 4, (short) 1);
                } else {
                    anothershoot.setValid(false);
                    goalSign.setValid(false);
                }
                // The hint label and its item both start hidden.
                hintlabel = f.findByName("hintlabel");
                hintitem = hintlabel.findByName("hintitem");
                hintitem.setValid(false);
                hintlabel.setValid(false);

                // backGround 1 to 5 loads UI_bg1 to UI_bg5; any other value leaves the background
                // set by the form layout.
                if (FrozenGame.backGround == 1) {
                    puzzlebg.setTexture(HualeTexture.createAnimation("UI_bg1", 0));
                } else if (FrozenGame.backGround == 2) {
                    puzzlebg.setTexture(HualeTexture.createAnimation("UI_bg2", 0));
                } else if (FrozenGame.backGround == 3) {
                    puzzlebg.setTexture(HualeTexture.createAnimation("UI_bg3", 0));
                } else if (FrozenGame.backGround == 4) {
                    puzzlebg.setTexture(HualeTexture.createAnimation("UI_bg4", 0));
                } else if (FrozenGame.backGround == 5) {
                    puzzlebg.setTexture(HualeTexture.createAnimation("UI_bg5", 0));
                }
                Player.updatePuzzleLevel();
                // The best-shot label shows the saved entry for this level, reading index 0 when
                // puzzlelevel is 0 or below; with no saved array it shows 0.
                if (LocalDB.isExist("currentBestShootArr")) {
                    currentBestShootArr = (int[]) LocalDB.get("currentBestShootArr");
                    ((TextTexture) gamepuzzlebestshoot.texture).setText(String.valueOf(currentBestShootArr[((puzzlelevel - 1 < 0) ? 0 : puzzlelevel - 1)]));
                } else {
                    ((TextTexture) gamepuzzlebestshoot.texture).setText(String.valueOf(0));
                }
                // Gold is reloaded before the label is filled, so the label shows the stored
                // value.
                Player.updateGameCoin();
                ((TextTexture) puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
                ((TextTexture) gamepuzlelevel.texture).setText(String.valueOf(puzzlelevel));
                ((TextTexture) gamepuzzleshoot.texture).setText(String.valueOf(0));

                // Permanent prop data is loaded into Player when saved; nothing further is done
                // with it in this branch.
                if (LocalDB.isExist("gamePropForeverArr")) {
                    Player.gamePropForeverArr = (int[]) LocalDB.get("gamePropForeverArr");
                }
                // On a first run there is no saved prop array, so a four-entry array is made with
                // 5 of prop 0 and saved at once; later runs read the saved array.
                if (LocalDB.isExist("gamePropSaveArr")) {
                    Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                } else {
                    Player.gamePropSaveArr = new int[4];
                    Player.gamePropSaveArr[0] = 5;    // 默认赠送的道具数
                    LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                    LocalDB.serialize();
                }
                // Copies saved counts into the slots: for each prop id i with at least one saved,
                // every slot whose id is i takes that count. A slot whose prop has 0 saved keeps
                // count 0, and a slot with id -1 keeps -1. Example: saved {5, 0, 2, 0} with slots
                // {{0, 0}, {2, 0}, {-1, -1}} gives {{0, 5}, {2, 2}, {-1, -1}}.
                for (int i = 0; i < Player.gamePropSaveArr.length; i++) {
                    for (int j = 0; j < gamePropArr.length; j++) {
                        if (Player.gamePropSaveArr[i] >= 1 && gamePropArr[j][0] != -1) {
                            if (gamePropArr[j][0] == i) {
                                gamePropArr[j][1] = Player.gamePropSaveArr[gamePropArr[j][0]];
                            }
                        }
                    }
                }
                // The layout's item and num placeholders are hidden; their boxes are kept only to
                // place the components made below.
                for (int i = 1; i < 4; i++) {
                    f.findByName("item" + i).setValid(false);
                    f.findByName("num" + i).setValid(false);
                }
                // The static item and num fields are cleared so that a slot not built below stays
                // null; updatePropSaveArr refreshes num1 to num3 under the same count >= 0 test
                // used here.
                item1 = null;
                item2 = null;
                item3 = null;
                num1 = null;
                num2 = null;
                num3 = null;
                // A slot is built when its count is 0 or more, which after the lines above means a
                // prop id was configured for it.
                if (gamePropArr[0][1] >= 0) {
                    item1 = new Component(null);
                    // Prop 3 uses animation action 47; every other prop uses propId + 7,
                    // so prop 0 shows action 7 and prop 2 shows action 9.
                    if (gamePropArr[0][0] == 3) {
                        item1.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
                    } else {
                        item1.setTexture(HualeTexture.createAnimation("balls", gamePropArr[0][0] + 7));
                    }
                    item1.clonePosition(f.findByName("item1"));
                    // The ScoreNum is centred on the layout's num1 box, at x + width / 2 and y +
                    // height / 2, and starts at the slot's count.
                    num1 = new ScoreNum(f.findByName("num1").x + f.findByName("num1").width / 2,
                            f.findByName("num1").y + f.findByName("num1").height / 2);
                    num1.refresh(gamePropArr[0][1], 0, 0);
                }
                // Second slot, built the same way as the first from gamePropArr[1].
                if (gamePropArr[1][1] >= 0) {
                    item2 = new Component(null);
                    if (gamePropArr[1][0] == 3) {
                        item2.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
                    } else {
                        item2.setTexture(HualeTexture.createAnimation("balls", gamePropArr[1][0] + 7));
                    }
                    item2.clonePosition(f.findByName("item2"));
                    num2 = new ScoreNum(f.findByName("num2").x + f.findByName("num2").width / 2,
                            f.findByName("num2").y + f.findByName("num2").height / 2);
                    num2.refresh(gamePropArr[1][1], 0, 0);
                }
                // Third slot, built the same way from gamePropArr[2].
                if (gamePropArr[2][1] >= 0) {
                    item3 = new Component(null);
                    if (gamePropArr[2][0] == 3) {
                        item3.setTexture(HualeTexture.createAnimation("balls", Constant.ANIMATION_balls_47_detoxicationBall));
                    } else {
                        item3.setTexture(HualeTexture.createAnimation("balls", gamePropArr[2][0] + 7));
                    }
                    item3.clonePosition(f.findByName("item3"));
                    num3 = new ScoreNum(f.findByName("num3").x + f.findByName("num3").width / 2,
                            f.findByName("num3").y + f.findByName("num3").height / 2);
                    num3.refresh(gamePropArr[2][1], 0, 0);
                }

                // All five sunflowers start hidden on every level.
                sunflower1 = f.findByName("sunflower1");
                sunflower2 = f.findByName("sunflower2");
                sunflower3 = f.findByName("sunflower3");
                sunflower4 = f.findByName("sunflower4");
                sunflower5 = f.findByName("sunflower5");
                sunflower1.setValid(false);
                sunflower2.setValid(false);
                sunflower3.setValid(false);
                sunflower4.setValid(false);
                sunflower5.setValid(false);

                // Layout names backet1 to backet5 and bucketBack1 to bucketBack5 are bound in
                // order to green, red, pink, orange and blue; the bucket loop below uses this
                // order by index.
                backetGreen = f.findByName("backet1");
                backetRed = f.findByName("backet2");
                backetPink = f.findByName("backet3");
                backetOrange = f.findByName("backet4");
                backetBlue = f.findByName("backet5");
                greenBucketBack = f.findByName("bucketBack1");
                redBucketBack = f.findByName("bucketBack2");
                pinkBucketBack = f.findByName("bucketBack3");
                orangeBucketBack = f.findByName("bucketBack4");
                blueBucketBack = f.findByName("bucketBack5");

                // The lid fields are bound here, and the loop below also puts the same five
                // components into FrozenGame.lidsVE.
                lid1 = f.findByName("lid1");
                lid2 = f.findByName("lid2");
                lid3 = f.findByName("lid3");
                lid4 = f.findByName("lid4");
                lid5 = f.findByName("lid5");
                // lidsVE is rebuilt with lid1 to lid5 in order, all hidden; the initLidsArr loop
                // further down shows the ones the level enables.
                FrozenGame.lidsVE.clear();
                for (int i = 0; i < 5; i++) {
                    f.findByName("lid" + (i + 1)).setValid(false);
                    FrozenGame.lidsVE.add(f.findByName("lid" + (i + 1)));
                }
                // All six frames start hidden; the bucket loop re-enables the ones next to each
                // enabled bucket.
                for (int i = 1; i < 7; i++) {
                    f.findByName("frame_" + (i)).setValid(false);
                }
                // Both rect lists are emptied for the new level, and collisionRectVE gets five
                // empty four-int entries.
                FrozenGame.collisionRectVE.clear();
                FrozenGame.labelCollisionRectVE.clear();
                for (int i = 0; i < 5; i++) {
                    FrozenGame.collisionRectVE.add(new int[4]);
                }
                // ---------------- 收集碰撞块
                int bucketState = 0;
                // Bucket i with state 1 turns on frame_(i+1) and frame_(i+2) at alpha 0, valid but
                // not seen, so the label-rect pass below picks them up, and inserts its collide
                // box at index i. Any other state hides the bucket and its back. Neighbouring
                // buckets share a frame, so bucket 0 uses frames 1 and 2 and bucket 1 uses frames
                // 2 and 3.
                for (int i = 0; i < FrozenGame.initBucketsArr.length; i++) {
                    bucketState = FrozenGame.initBucketsArr[i];
                    if (i == 0) {
                        if (bucketState == 1) {
                            f.findByName("frame_1").setValid(true);
                            f.findByName("frame_1").setAlpha(0);
                            f.findByName("frame_2").setValid(true);
                            f.findByName("frame_2").setAlpha(0);
                            // add(i, ...) inserts rather than replaces, pushing later entries
                            // right, so the list grows past five. Example: with buckets 0 and 2
                            // enabled, it goes from five empty rects to [b0, empty, b2, empty,
                            // empty, empty, empty], size 7.
                            FrozenGame.collisionRectVE.add(i, getCollisionRect(backetGreen.texture, backetGreen.x, backetGreen.y, backetGreen.width, backetGreen.height, 18 + 1, 0));
                        } else {
                            backetGreen.setValid(false);
                            greenBucketBack.setValid(false);
                        }
                    } else if (i == 1) {
                        if (bucketState == 1) {
                            f.findByName("frame_2").setValid(true);
                            f.findByName("frame_3").setValid(true);
                            f.findByName("frame_2").setAlpha(0);
                            f.findByName("frame_3").setAlpha(0);
                            FrozenGame.collisionRectVE.add(i, getCollisionRect(backetRed.texture, backetRed.x, backetRed.y, backetRed.width, backetRed.height, 20 + 1, 0));
                        } else {
                            backetRed.setValid(false);
                            redBucketBack.setValid(false);
                        }
                    } else if (i == 2) {
                        if (bucketState == 1) {
                            f.findByName("frame_3").setValid(true);
                            f.findByName("frame_4").setValid(true);
                            f.findByName("frame_3").setAlpha(0);
                            f.findByName("frame_4").setAlpha(0);
                            FrozenGame.collisionRectVE.add(i, getCollisionRect(backetPink.texture, backetPink.x, backetPink.y, backetPink.width, backetPink.height, 22 + 1, 0));
                        } else {
                            backetPink.setValid(false);
                            pinkBucketBack.setValid(false);
                        }
                    } else if (i == 3) {
                        if (bucketState == 1) {
                            f.findByName("frame_4").setValid(true);
                            f.findByName("frame_5").setValid(true);
                            f.findByName("frame_4").setAlpha(0);
                            f.findByName("frame_5").setAlpha(0);
                            FrozenGame.collisionRectVE.add(i, getCollisionRect(backetOrange.texture, backetOrange.x, backetOrange.y, backetOrange.width, backetOrange.height, 20 + 1, 0));
                        } else {
                            backetOrange.setValid(false);
                            orangeBucketBack.setValid(false);
                        }
                    } else if (i == 4) {
                        if (bucketState == 1) {
                            f.findByName("frame_5").setValid(true);
                            f.findByName("frame_6").setValid(true);
                            f.findByName("frame_5").setAlpha(0);
                            f.findByName("frame_6").setAlpha(0);
                            FrozenGame.collisionRectVE.add(i, getCollisionRect(backetBlue.texture, backetBlue.x, backetBlue.y, backetBlue.width, backetBlue.height, 18 + 1, 0));
                        } else {
                            backetBlue.setValid(false);
                            blueBucketBack.setValid(false);
                        }
                    }
                }
                // The list was cleared above, so this pass runs on each game-form setup. Each
                // valid frame adds a [left, top, right, bottom] rect from its box, in frame order.
                // Example: with bucket 0 alone enabled, frames 1 and 2 are valid and two rects are
                // added.
                if (FrozenGame.labelCollisionRectVE.size() < 1) {
                    int[] rects;
                    for (int i = 1; i <= 6; i++) {
                        rects = new int[4];
                        // Coordinates are cast to int before the width or height is added, so the
                        // right and bottom edges carry the truncated x or y.
                        rects[0] = (int) f.findByName("frame_" + (i)).x;
                        rects[1] = (int) f.findByName("frame_" + (i)).y;
                        rects[2] = (int) f.findByName("frame_" + (i)).x + f.findByName("frame_" + (i)).width;
                        rects[3] = (int) f.findByName("frame_" + (i)).y + f.findByName("frame_" + (i)).height;
                        if (f.findByName("frame_" + (i)).isValid()) {
                            FrozenGame.labelCollisionRectVE.add(rects);
                        }
                    }
                }
                // A lid whose initLidsArr entry is 1 or more is shown at index 0; others stay
                // hidden. The index check keeps i within the five lids in lidsVE.
                if (FrozenGame.lidsVE.size() > 0) {
                    for (int i = 0; i < FrozenGame.initLidsArr.length; i++) {
                        if (i < FrozenGame.lidsVE.size()) {
                            if (FrozenGame.initLidsArr[i] >= 1) {
                                FrozenGame.lidsVE.elementAt(i).setValid(true);
                                ((AnimationTexture) FrozenGame.lidsVE.elementAt(i).texture).setPlayMode((byte) 4, (short) 0);
                            } else {
                                FrozenGame.lidsVE.elementAt(i).setValid(false);
                            }
                        }
                    }
                }
                // Listener for event 4 of the game form: it stops the five FrozenGame timers, sets
                // each id to its own negative value and saves the gold count.
                f.addEventListener(4, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        Huale.exitGame();    //游戏内退出
                        TimerManager.stop(FrozenGame.FrozenTimerId);
                        FrozenGame.FrozenTimerId = -1;
                        TimerManager.stop(FrozenGame.successTimerId);
                        FrozenGame.successTimerId = -2;
                        TimerManager.stop(FrozenGame.failedTimerId);
                        FrozenGame.failedTimerId = -3;
                        TimerManager.stop(FrozenGame.skipUpSomeLengthId);
                        FrozenGame.skipUpSomeLengthId = -4;
                        TimerManager.stop(FrozenGame.scoreShowEffectId);
                        FrozenGame.scoreShowEffectId = -5;
                        LocalDB.setInt("gameGold", Player.gameGold);
                        LocalDB.serialize();
                        return true;
                    }
                });
                break;
            case Constant.FORM_HELP:    // 帮助
                // helplabel and helpbtn must be set before helpShowEffect, which moves helpbtn.
                helplabel = f.findByName("helplabel");
                helpbtn = f.findByName("helpbtn");
                helpShowEffect(f);
                break;
            case Constant.FORM_INGAMEGIFT:    //游戏内礼包
                commonFormShowEffect(f);
                showPauseLogicData();
                break;
            // Binds the wheel, the three spin buttons, the pointer, the close button and the
            // reward panel. All three spin buttons and the spin counter start hidden;
            // lotteryShowEffect shows the right ones once its tween chain ends.
            case Constant.FORM_LOTTERY:    // 抽奖转盘
                wheelin = f.findByName("wheelin");
                spinbtn = f.findByName("spinbtn");
                spinCostbtn = f.findByName("spinCostbtn");
                nospin = f.findByName("nospin");
                labelframe = f.findByName("labelframe");
                closebtn = f.findByName("closebtn");
                labelpointer = f.findByName("labelpointer");
                leftTime = f.findByName("leftTime");
                ((TextTexture) leftTime.texture).setText(String.valueOf(Player.lotteryNum));
                leftTime.setValid(false);
                itemTip = f.findByName("itemTip");
                getItem = itemTip.findByName("getItem");
                tryAganBtn = itemTip.findByName("tryAganBtn");
                tipCloseBtn = itemTip.findByName("tipCloseBtn");
                spinbtn.setValid(false);
                spinCostbtn.setValid(false);
                nospin.setValid(false);
                lotteryShowEffect();
                // Listener for event 4 of the lottery form: it stops a running wheel timer, clears
                // the spin flag and counters so the next spin starts fresh, and saves spins, gold
                // and lives.
                f.addEventListener(4, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        TimerManager.stop(selectLotteryShowId);
                        selectLotteryShowId = -5;
                        isSpinBtn = false;
                        lotterytimeCount = 0;
                        lotteryCount = 0;
                        lotterytime = 0;
                        LocalDB.setInt("lotteryNum", Player.lotteryNum);
                        LocalDB.setInt("gameGold", Player.gameGold);
                        LocalDB.setInt("gameLife", Player.gameLife);
                        LocalDB.serialize();
                        return true;
                    }
                });

                break;
            case Constant.FORM_MAIN:    //主界面
                // This local mainLZ hides the static field of the same name, so the static field
                // is not set here. Two particle components are placed at x 100 and 350 on the top
                // edge.
                Component mainLZ = new Component(f);
                mainLZ.setTexture(HualeTexture.createAnimation("particle", 0));
                mainLZ.setPosition(100, 0);
                f.addDisplayable(mainLZ);

                Component mainLZ2 = new Component(f);
                mainLZ2.setTexture(HualeTexture.createAnimation("particle", 0));
                mainLZ2.setPosition(350, 0);
                f.addDisplayable(mainLZ2);

                GameSound.mainSound();
                puzzle = f.findByName("puzzle");
                moregame = f.findByName("moregame");
                mainSound = f.findByName("mainSound");
                mainMusic = f.findByName("mainMusic");
                mainexit = f.findByName("mainexit");
                mainabout = f.findByName("mainabout");
                title = f.findByName("title");
                toplabel = f.findByName("toplabel");
                // The about button is hidden, so its CODE_MAIN_ABOUT path is not reachable from
                // this form's layout button while hidden.
                mainabout.setValid(false);
                // Index 0 when on and 1 when off, the same convention turnOnMusic and turnOnSnd
                // use when toggling.
                if (SoundManager.musicOn) {
                    ((AnimationTexture) mainMusic.texture).setPlayMode((byte) 4, (short) 0);
                } else {
                    ((AnimationTexture) mainMusic.texture).setPlayMode((byte) 4, (short) 1);
                }
                if (SoundManager.soundOn) {
                    ((AnimationTexture) mainSound.texture).setPlayMode((byte) 4, (short) 0);
                } else {
                    ((AnimationTexture) mainSound.texture).setPlayMode((byte) 4, (short) 1);
                }
                mainShowEffect();
                break;
            case Constant.FORM_PAUSE:    // 游戏中的暂停界面
                // pauselabel is looked up before pauseShowEffect, which skips all tweens if it is
                // null.
                pauselabel = f.findByName("pauselabel");
                pauseShowEffect(f);
                showPauseLogicData();
                break;
            case Constant.FORM_QUITGAME:
                commonFormShowEffect(f);
                break;
            case Constant.FORM_REMEDY:    // 复活窗口
                // The game is frozen first, then a countdown animation is placed over the
                // remedytime part, which is hidden.
                showPauseLogicData();
                // 开始倒计时
                remedytime = f.findByName("remedytime");
                Component remedyTimer = new Component(null);

                remedyTimer.setTexture(HualeTexture.createAnimation("UI_public", Constant.ANIMATION_UI_public_countdown));
                remedyTimer.clonePosition(remedytime);
                remedytime.setValid(false);
                ((AnimationTexture) remedyTimer.texture).setAction(Constant.ANIMATION_UI_public_countdown);
                ((AnimationTexture) remedyTimer.texture).setPlayMode((byte) 2, (short) 1);
                // Listener for event 2 of the countdown: when the play-on button has not been
                // pressed (isTouchBuyBtn false), it closes the remedy form, stops the game timer
                // and fails the game. CODE_PLAY_ON_BTN sets isTouchBuyBtn before charging, so the
                // countdown does not fail a game being revived.
                remedyTimer.addEventListener(2, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        Log.e("tag", "     FrozenGame.isTouchBuyBtn  !!!  ==  " + FrozenGame.isTouchBuyBtn);
                        if (!FrozenGame.isTouchBuyBtn) {
                            UIManager.closeForm(Constant.FORM_REMEDY);    // 补救窗口关闭了
                            FrozenGame.sprites.clear();
                            FrozenGame.gameRunning = false;
                            FrozenGame.canTouchBtn = false;
                            TimerManager.stop(FrozenGame.FrozenTimerId);    // 定时器关闭
                            FrozenGame.FrozenTimerId = -1;
                            FrozenGame.gameFailed();    // 游戏失败
                        }
                        return true;
                    }
                });
                // The countdown is added to the form so it is drawn and updated with it.
                f.addDisplayable(remedyTimer);
                Huale.exitGame();    //游戏内退出
                // Parts are gathered by name and missing names are skipped, so collideEach moves
                // only what the form has.
                upper.clear();
                lower.clear();
                String[] upperNames = {"choice", "playonBtn", "endgameBtn", "remedytime"};
                String[] lowerNames = {"levelprogress", "progressNum"};
                for (int i = 0; i < upperNames.length; i++) {
                    Component part = f.findByName(upperNames[i]);
                    if (part != null) upper.add(part);
                }
                for (int i = 0; i < lowerNames.length; i++) {
                    Component part = f.findByName(lowerNames[i]);
                    if (part != null) lower.add(part);
                }
                collideEach(remedyForm);
                playonBtn = f.findByName("playonBtn");
                endgameBtn = f.findByName("endgameBtn");
                progressNum = f.findByName("levelpro");
                break;
            case Constant.FORM_SELECT:    // 选关界面
                // Gold is reloaded before the select form's coin label is filled.
                Player.updateGameCoin();
                puzselectback = f.findByName("puzselectback");
                puzzleshopbtn = f.findByName("puzzleshopbtn");
                lotteryBtnEmpty = f.findByName("lotteryBtnEmpty");
                lotteryBtnFull = f.findByName("lotteryBtnFull");
                // The lottery bar, coin bar, coin label and life bar are stored in static fields
                // so the lottery, the shop and the refresh helpers can update them from other
                // forms.
                lotterybar = (LotteryBar) f.findByName("lotterybtn");

                coinbar = f.findByName("cionbar");
                selectCoin = f.findByName("cionbar").findByName("selectCoin");
                selectLifeBar = (LifeBar) f.findByName("lifeBar");   //alive bar in select form

                shopcountlabel = f.findByName("shopcountlabel");
                lottcountlabel = f.findByName("lottcountlabel");
                ((TextTexture) selectCoin.texture).setText(String.valueOf(Player.gameGold));
                // A badge with a count of 0 or less is hidden; select_logic also hides it and sets
                // the count to 0 when its button is pressed.
                if (Player.shopRefreshCount > 0) {
                    ((TextTexture) shopcountlabel.texture).setText(String.valueOf(Player.shopRefreshCount));
                } else {
                    shopcountlabel.setValid(false);
                }
                if (Player.lottRefreshCount > 0) {
                    ((TextTexture) lottcountlabel.texture).setText(String.valueOf(Player.lottRefreshCount));
                } else {
                    lottcountlabel.setValid(false);
                }
                giftbtn = f.findByName("giftbtn");
                // The gift button shows until firstBuyGift is true, loading the saved flag when
                // one exists.
                if (LocalDB.isExistBoolean("firstBuyGift")) {
                    Player.firstBuyGift = LocalDB.getBoolean("firstBuyGift");
                }
                if (Player.firstBuyGift) {
                    giftbtn.setValid(false);
                } else {
                    giftbtn.setValid(true);
                }
                selectShowEffect(f);
                // Listener for event 4 of the select form: it stops the star-move timer if
                // running, saves the current time, stops the life timer and writes life timer,
                // gold, lives, accumulated score and stage-shop props to LocalDB.
                f.addEventListener(4, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        if (SelectForm.lotStarMoveId != -1) {
                            TimerManager.stop(SelectForm.lotStarMoveId);
                            SelectForm.lotStarMoveId = -1;
                        }
                        Player.saveCurrentTime();
                        TimerManager.stop(LifeBar.lifeTimerID);
                        LifeBar.lifeTimerID = -1;    //退出后 把定时器停了 同时储存其参数值
                        LocalDB.setInt("lifeMinute", Player.lifeMinute);
                        LocalDB.setInt("lifeSecond", Player.lifeSecond);
                        LocalDB.setInt("gameGold", Player.gameGold);
                        LocalDB.setInt("gameLife", Player.gameLife);
                        LocalDB.setInt("accScore", Player.accScore);
                        LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
                        LocalDB.serialize();
                        return true;
                    }
                });
                break;
            case Constant.FORM_SHOP:    // 商店界面
                shopbackBtn = f.findByName("shopbackBtn");
                containerbtn = (ShopBar) f.findByName("containerbtn");
                someFormShowEffect(f);
                // Listener for event 4 of the shop form: it saves the current page and the sold
                // flags of the shop items.
                f.addEventListener(4, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        LocalDB.setInt("pageSaveCount", ShopForm.pageSaveCount);
                        LocalDB.set("isPropSellArr", ShopForm.isPropSellArr);
                        LocalDB.serialize();
                        return true;
                    }
                });
                break;
            case Constant.FORM_SPLASH:
                // 启动界面
                Log.v("tag", "      enter splash!!!");
                // The splash icon is moved 600 above its layout position and dropped back with an
                // elastic ease over one second; an optional label is hidden.
                hualeicon = f.findByName("hualeicon");
                playlabel = f.findByName("label");
                if (null != playlabel) {
                    playlabel.setValid(false);
                }

                hualeicon.setPosition(hualeicon.x, hualeicon.y - 600);
                // hualeicon.y was already lowered by 600 on the line before, so y + 600 is the
                // icon's layout position.
                Tween.to(hualeicon, Huale.TWEEN_MODE_POSITION_2F, 1).ease(Elastic.OUT).target(hualeicon.x, hualeicon.y + 600).start(Huale.tweenManager);
                break;
            // The stage shop loads the same level config into FrozenGame as the game form, so its
            // prop slots and lid states are known before play.
            case Constant.FORM_STAGESHOP:    // 关卡内商店
                Player.updatePuzzleLevel();
                SceneConfig.initSceneConfig("world_internal_info");
                confScene = (JSONObject) SceneConfig.getSceneConf(puzzlelevel);
                FrozenGame.gameType = confScene.getString("gameType");
                FrozenGame.gameMode = confScene.getString("gameMode");
                FrozenGame.backGround = confScene.getIntValue("backGround");
                FrozenGame.isGuide = confScene.getString("isGuide");
                FrozenGame.isElasticObj = confScene.getString("isElasticObj");
                FrozenGame.bubbleCoinId = confScene.getIntValue("bubbleCoin");
                for (int i = 0; i < 5; i++) {
                    FrozenGame.tasksArr[i] = confScene.getJSONArray("tasksArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initElasticObjArr[i] = confScene.getJSONArray("initElasticObjArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initTempElasticObjArr[i] = confScene.getJSONArray("initElasticObjArr").getIntValue(i);
                }
                FrozenGame.initBucketsArr = new int[5];
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initBucketsArr[i] = confScene.getJSONArray("initBucketsArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initLidsArr[i] = confScene.getJSONArray("initLidsArr").getIntValue(i);
                }
                for (int i = 0; i < 5; i++) {
                    FrozenGame.initTempLidsArr[i] = confScene.getJSONArray("initLidsArr").getIntValue(i);
                }
                for (int i = 0; i < 3; i++) {
                    FrozenGame.starLevelScoreArr[i] = confScene.getJSONArray("starLevelScoreArr").getIntValue(i);
                }
                for (int i = 0; i < 6; i++) {
                    FrozenGame.bubbleOrderArr[i] = confScene.getJSONArray("bubbleOrderArr").getIntValue(i);
                }
                // Unlike the game form, limitShoot is not raised by startShootBallForever here;
                // the game form sets it again when it opens.
                FrozenGame.limitShoot = confScene.getIntValue("limitShoot");
                FrozenGame.extraLimitShoot = 7;
                FrozenGame.limitShootFixed = confScene.getIntValue("limitShoot");
                for (int i = 0; i < 3; i++) {
                    FrozenGame.stageShopPropArr[i] = confScene.getJSONArray("stageShopProp").getIntValue(i);
                }
                gamePropArr = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
                for (int j = 0; j < 3; j++) {
                    gamePropArr[j][0] = confScene.getJSONArray("gameProp").getIntValue(j);
                    if (gamePropArr[j][0] > -1)
                        gamePropArr[j][1] = 0;
                }
                // lidsVEStateArr now refers to the same array as initLidsArr, so a later write
                // through either name changes both.
                FrozenGame.lidsVEStateArr = FrozenGame.initLidsArr;
                // The shop drops in from 800 above, and its event-4 listener saves the stage-shop
                // prop counts.
                stageShopShowEffect();
                f.addEventListener(4, new HualeEvent.IEventListener() {
                    @Override
                    public boolean onRecvEvent(int eventId, HualeEvent.IEventDispatcher sender, Object... params) {
                        LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
                        LocalDB.serialize();
                        return true;
                    }
                });
                break;
            case Constant.FORM_SUCCESS:    //  成功
            {
                // Success form: it loads saved level states, shows this level's score, best score
                // and stars, and a new-score badge when FrozenGame.isNewScore is set.
                Huale.exitGame();    //游戏内退出
                puzcompletemenu = f.findByName("puzcompletemenu");
                puzcompletenext = f.findByName("puzcompletenext");
                GameSound.gameCompleteSound();
                Player.updatePuzzleLevel();
                // levelStateArr must hold a row for puzzlelevel - 1, since the next lines read it
                // without a length check.
                if (LocalDB.isExist("levelStateArr")) {
                    SelectForm.levelStateArr = (int[][]) LocalDB.get("levelStateArr");
                }
                anothercompletegoalscore = f.findByName("anothercompletegoalscore");
                completegoalscore = f.findByName("completegoalscore");
                gameGoals = f.findByName("gameGoals");
                puzzlestar = f.findByName("puzzlestar");
                // At level 90 the next button is hidden.
                if (puzzlelevel == 90) {
                    puzcompletenext.setValid(false);
                }
                ((TextTexture) completegoalscore.texture).setText(String.valueOf(SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_SCORE]));
                ((TextTexture) anothercompletegoalscore.texture).setText(String.valueOf(SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BESTSCORE]));
                // A saved star count of 1, 2 or 3 picks the matching star animation; any other
                // value shows the one-star animation.
                if (SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] == 1) {
                    ((AnimationTexture) puzzlestar.texture).setAction(Constant.ANIMATION_UI_public_effectstart_one);
                } else if (SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] == 2) {
                    ((AnimationTexture) puzzlestar.texture).setAction(Constant.ANIMATION_UI_public_effectstart_two);
                } else if (SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_STAR] == 3) {
                    ((AnimationTexture) puzzlestar.texture).setAction(Constant.ANIMATION_UI_public_effectstart_three);
                } else {
                    ((AnimationTexture) puzzlestar.texture).setAction(Constant.ANIMATION_UI_public_effectstart_one);
                }
                ((AnimationTexture) puzzlestar.texture).setPlayMode((byte) 2, (short) 1);

                newscorelabel = f.findByName("newscorelabel");
                // With a new score the label gets action 8 of UI_result; otherwise it is hidden.
                if (FrozenGame.isNewScore) {
                    newscorelabel.setTexture(HualeTexture.createAnimation("UI_result", 8));
                    ((AnimationTexture) newscorelabel.texture).setAction((short) (8));
                    ((AnimationTexture) newscorelabel.texture).setPlayMode((byte) 2, (short) 1);
                } else {
                    newscorelabel.setValid(false);
                }

                successShowEffect();
                break;
            }
            case Constant.FORM_UNCLOCK:    // 钥匙解锁页面
                unlockkey = f.findByName("unlockkey");
                unlockmoney = f.findByName("unlockmoney");
                keycount = f.findByName("keycount");
                // The key count is loaded when saved. Spending costs 20 keys in the unclockkeybuy
                // path, so the key button uses index 1 only when 20 or more are stored.
                if (LocalDB.isExistInt("unlockSceneRailKeyCount")) {
                    Player.unlockSceneRailKeyCount = LocalDB.getInt("unlockSceneRailKeyCount");
                }
                ((TextTexture) keycount.texture).setText(String.valueOf(Player.unlockSceneRailKeyCount));
                if (Player.unlockSceneRailKeyCount >= 20) {
                    ((AnimationTexture) unlockkey.texture).setPlayMode((byte) 4, (short) 1);
                } else {
                    ((AnimationTexture) unlockkey.texture).setPlayMode((byte) 4, (short) 0);
                }
                commonFormShowEffect(f);
                break;
            case Constant.FORM_VOTE:
                commonFormShowEffect(f);
                break;
        }
    }

    /**
     * Routes a click: commonClick handles the codes shared by all forms and returns true, then the
     * code goes to the handler of the current form f. The method returns false after any listed
     * form's handler and true for a form id that is not listed.
     */
    @Override
    protected boolean processClick(byte evtid, String[] param) {
        if (commonClick(evtid, param)) {
            switch (f.id) {
                case Constant.FORM_ABOUT:
                    about_logic(evtid, param);
                    break;
                case Constant.FORM_BUYBALLTIP:
                    buyballtip_logic(evtid, param);
                    break;
                case Constant.FORM_BUYLIFETIP:
                    buylifetip_logic(evtid, param);
                    break;
                case Constant.FORM_BUYSPECIALGIFT:
                    buyspecialgift_logic(evtid, param);
                    break;
                case Constant.FORM_BUYSPECIALTIP:
                    buyspecialtip_logic(evtid, param);
                    break;
                case Constant.FORM_COINTIP:
                    cointip_logic(evtid, param);
                    break;
                case Constant.FORM_ENDGAME:
                    endgame_logic(evtid, param);
                    break;
                case Constant.FORM_EXIT:
                    exit_logic(evtid, param);
                    break;
                case Constant.FORM_FAILED:
                    failed_logic(evtid, param);
                    break;
                case Constant.FORM_FIRSTGIFT:
                    firstgift_logic(evtid, param);
                    break;
                case Constant.FORM_GAMEFORM:
                    gameform_logic(evtid, param);
                    break;
                case Constant.FORM_HELP:
                    help_logic(evtid, param);
                    break;
                case Constant.FORM_INGAMEGIFT:
                    ingamegift_logic(evtid, param);
                    break;
                case Constant.FORM_LOTTERY:
                    lottery_logic(evtid, param);
                    break;
                case Constant.FORM_MAIN:
                    main_logic(evtid, param);
                    break;
                case Constant.FORM_OUTOFLIFE:
                    outoflife_logic(evtid, param);
                    break;
                case Constant.FORM_PAUSE:
                    pause_logic(evtid, param);
                    break;
                case Constant.FORM_QUITGAME:
                    quitgame_logic(evtid, param);
                    break;
                case Constant.FORM_REMEDY:
                    remedy_logic(evtid, param);
                    break;
                case Constant.FORM_SELECT:
                    select_logic(evtid, param);
                    break;
                case Constant.FORM_SHOP:
                    shop_logic(evtid, param);
                    break;
                case Constant.FORM_STAGESHOP:
                    stageshop_logic(evtid, param);
                    break;
                case Constant.FORM_SUCCESS:
                    success_logic(evtid, param);
                    break;
                case Constant.FORM_UNCLOCK:
                    unclock_logic(evtid, param);
                    break;
                case Constant.FORM_VOTE:
                    vote_logic(evtid, param);
                    break;
                default:
                    return true;
            }
        }
        return false;
    }

    // 所有窗口共用的点击处理
    private boolean commonClick(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_MOREGAME: //点击moregame回调
            {
                // The more-games link opens only when Huale.has(8) is true; the URL is the config
                // pattern filled with the current language.
                if (Huale.has(8))
                    Tools.loadUrl(String.format(HualeConfig.URL_MORE_GAME, LangManager.lang()));
                break;
            }
            // The gift purchase is posted to the Android UI thread through runOnUiThread before
            // calling into AppActivity.
            case Constant.CODE_BUYDISCOUNTGIFT_BUY:
                HualeActivity.huale.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AppActivity) HualeActivity.huale).buyDiscountGift();
                    }
                });
                break;

        }
        return true;
    }

    /**
     * Freezes play by clearing the run and touch flags. For STOP and DOWN levels it also clears
     * the bubble flag of the current showBubbleState: states 0 and 2 clear isSendBubblesDown and
     * state 1 clears isBubblesShow, with state 2 counting only when showExtraLevelState is not 0.
     * quitPauseLogicData sets the same flags back, so the two must change in step.
     */
    public static void showPauseLogicData() {
        FrozenGame.gameRunning = false;
        FrozenGame.canTouchBtn = false;
        // The STOP and DOWN branches are the same; another game type only gets gameRunning and
        // canTouchBtn cleared.
        if (FrozenGame.gameType.equals("STOP")) {
            if (FrozenGame.showExtraLevelState == 0) {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = false;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = false;
                }

            } else {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = false;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = false;
                } else if (FrozenGame.showBubbleState == 2) {
                    FrozenGame.isSendBubblesDown = false;

                }
            }
        } else if (FrozenGame.gameType.equals("DOWN")) {
            if (FrozenGame.showExtraLevelState == 0) {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = false;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = false;
                }

            } else {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = false;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = false;
                } else if (FrozenGame.showBubbleState == 2) {
                    FrozenGame.isSendBubblesDown = false;
                }
            }
        }
    }

    /**
     * Undoes showPauseLogicData by setting the same flags to true. The values from before the
     * pause are not kept, so a flag that was already false is still turned on.
     */
    public static void quitPauseLogicData() {
        FrozenGame.gameRunning = true;
        FrozenGame.canTouchBtn = true;
        if (FrozenGame.gameType.equals("STOP")) {
            if (FrozenGame.showExtraLevelState == 0) {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = true;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = true;
                }
            } else {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = true;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = true;
                } else if (FrozenGame.showBubbleState == 2) {
                    FrozenGame.isSendBubblesDown = true;
                }
            }
        } else if (FrozenGame.gameType.equals("DOWN")) {
            if (FrozenGame.showExtraLevelState == 0) {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = true;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = true;
                }
            } else {
                if (FrozenGame.showBubbleState == 0) {
                    FrozenGame.isSendBubblesDown = true;
                } else if (FrozenGame.showBubbleState == 1) {
                    FrozenGame.isBubblesShow = true;
                } else if (FrozenGame.showBubbleState == 2) {
                    FrozenGame.isSendBubblesDown = true;
                }
            }
        }
    }

    /**
     * "Later" slides the vote form away and closes it; "rate" opens the vote URL when Huale.has(4)
     * is true and keeps the form open.
     */
    private void vote_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_VOTELATER:
                commonFormShowEffectBack(voteForm, "voteNo");
                break;
            case Constant.CODE_VOTERATE:
                if (Huale.has(4))
                    Tools.loadUrl(String.format(HualeConfig.URL_VOTE, LangManager.lang()));
                break;
        }
    }

    /**
     * The accumulated-score bar on the select form, updated when a spin is earned from accScore.
     */
    public static LotteryBar lotterybar;
    /**
     * The spin button used for the current spin, spinbtn for a free spin or spinCostbtn for a paid
     * one, so the tween callback updates the same button.
     */
    public Component lottBtn = null;
    /**
     * True while the failed form's key panel is open; replay, menu and gift clicks are ignored
     * until CODE_FAILED_CLOSEKEY clears it.
     */
    public boolean isShowFailedTip = false;

    /**
     * Handles the lottery form's spin, close and reward-close buttons.
     */
    private void lottery_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_SPIN_BEGIN: //  立即抽奖
                // isSpinBtn blocks a second spin, and also the close button in CODE_CLOSELOTTERY, while a
                // spin is under way. Every early return must clear it again, as the coin check
                // below does.
                if (!isSpinBtn) {
                    isSpinBtn = true;
                    Player.getStageShopPropCountData();

                    // A spin uses a free spin when lotteryNum is above 0 and otherwise costs
                    // Player.lotteryNeedCoin; with too little gold the click ends without
                    // spinning.
                    if (Player.lotteryNum <= 0) {
                        if (Player.gameGold < Player.lotteryNeedCoin) {
                            isSpinBtn = false;
                            return;
                        }
                        // The paid spin flies coins from the centre of the coin bar, saves the new
                        // gold value and refreshes every coin label.
                        lottBtn = spinCostbtn;
                        Player.gameGold = Player.gameGold - Player.lotteryNeedCoin;
                        SelectForm.coinFlyToBar(coinbar.x + coinbar.width / 2, coinbar.y + coinbar.height / 2, spinbtn);
                        Player.setGameCoin(Player.gameGold);
                        refreshGameCoinShow();
                        SelectForm.addCountEffect(Player.lotteryNeedCoin, 1, coinbar);
                        if (null != selectCoin && null != selectCoin.texture) {
                            ((TextTexture) (selectCoin.texture)).setText(String.valueOf(Player.gameGold));
                        }


                    } else {
                        // A free spin is taken off lotteryNum and saved at once, before the wheel
                        // turns.
                        lottBtn = spinbtn;

                        Player.lotteryNum--;
                        LocalDB.setInt("lotteryNum", Player.lotteryNum);
                        LocalDB.serialize();
                        ((TextTexture) leftTime.texture).setText(String.valueOf(Player.lotteryNum));
                    }

                    // The saved prop array is reloaded so the prize is added to the stored counts.
                    if (LocalDB.isExist("gamePropSaveArr")) {
                        Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
                    }
                    // lotteryRoll is kept in a field because the tween callback reads it about
                    // three seconds later. Math.random returns a value from 0 up to 1, so the
                    // angle ladder gives 0 with chance 0.16, 30 with 0.08, 330 with 0.04, 300 with
                    // 0.08, 270 with 0.04, 240 with 0.08, 210 with 0.16, 180 with 0.13, 150 with
                    // 0.04, 120 with 0.08, 90 with 0.07 and 60 with 0.04.
                    lotteryRoll = Math.random();

                    // 根据随机数决定转盘停下的角度
                    if (lotteryRoll <= 0.16) {
                        stopAngle = 0;
                    } else if (lotteryRoll <= 0.24) {
                        stopAngle = 30;
                    } else if (lotteryRoll <= 0.28) {
                        stopAngle = 330;
                    } else if (lotteryRoll <= 0.36) {
                        stopAngle = 300;
                    } else if (lotteryRoll <= 0.4) {
                        stopAngle = 270;
                    } else if (lotteryRoll <= 0.48) {
                        stopAngle = 240;
                    } else if (lotteryRoll <= 0.64) {
                        stopAngle = 210;
                    } else if (lotteryRoll <= 0.77) {
                        stopAngle = 180;
                    } else if (lotteryRoll <= 0.81) {
                        stopAngle = 150;
                    } else if (lotteryRoll <= 0.89) {
                        stopAngle = 120;
                    } else if (lotteryRoll <= 0.96) {
                        stopAngle = 90;
                    } else {
                        stopAngle = 60;
                    }

                    // Turns the stop angle into the reward frame shown on getItem. stopAngle / 30 is the
                    // wheel segment, counted down from 12. For example, stopAngle 0 gives 12, which is
                    // above 11 and wraps to frame 0; stopAngle 30 gives frame 11, stopAngle 60 gives frame 10,
                    // and stopAngle 330 gives frame 1. Every angle in the ladder above must be a multiple
                    // of 30 for this mapping to hold.
                    int prizeFrame = (int) (12 - stopAngle / 30 > 11 ? 0 : (12 - stopAngle / 30));

                    Log.e("tag", "   rt   ==============================  " + stopAngle);

                    ((AnimationTexture) getItem.texture).setPlayMode((byte) 4, (short) prizeFrame);

                    ((AnimationTexture) lottBtn.texture).setAction((short) 6);
                    ((AnimationTexture) wheelin.texture).setAction((short) 1);
                    // The three-second alpha tween on wheelin times the payout. Its callback
                    // grants the prize, restores the wheel texture and starts the timer that turns
                    // the wheel in onTimesUp, so the prize is granted before the wheel turns and
                    // the reward panel only appears after it stops.
                    Tween.to(wheelin, Huale.TWEEN_MODE_ALPHA_1F, 3).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // This reward ladder matches the angle ladder threshold for threshold:
                            // 0.16 pairs with stopAngle 0, 0.24 with stopAngle 30, and so on, down to the final
                            // else with stopAngle 60. Reordering one ladder without the other pays out a
                            // prize that does not match the wheel.
                            // 抽奖结束发放奖品
                            if (lotteryRoll <= 0.16) {
                                Player.unlockLevelKeyCount++;
                                LocalDB.setInt("unlockLevelKeyCount", Player.unlockLevelKeyCount);
                                LocalDB.serialize();
                            } else if (lotteryRoll <= 0.24) {
                                Player.unlockSceneRailKeyCount++;
                                LocalDB.setInt("unlockSceneRailKeyCount", Player.unlockSceneRailKeyCount);
                                LocalDB.serialize();
                            } else if (lotteryRoll <= 0.28) {
                                // Prop prizes change Player.gamePropSaveArr in memory; the save a
                                // few lines below writes them out.
                                Player.gamePropSaveArr[0] += 10;
                            } else if (lotteryRoll <= 0.36) {
                                Player.gamePropSaveArr[0] += 3;
                            } else if (lotteryRoll <= 0.4) {
                                Player.gamePropSaveArr[2] += 10;
                            } else if (lotteryRoll <= 0.48) {
                                Player.gamePropSaveArr[2] += 3;
                            } else if (lotteryRoll <= 0.64) {
                                // Life prizes show a count effect on the select form's life bar
                                // when it exists and refresh every life label.
                                Player.gameLife += 3;
                                if (selectLifeBar != null) {
                                    SelectForm.addCountEffect(3, 0, selectLifeBar);
                                }
                                refreshGameLifeShow();
                            } else if (lotteryRoll <= 0.77) {
                                // These prizes add to the count of stage-shop prop 0, the first
                                // value of its row.
                                Player.stageShopPropCountArr[0][0] += 10;
                            } else if (lotteryRoll <= 0.81) {
                                // An extra free spin updates the counter on the lottery form at
                                // once.
                                Player.lotteryNum += 1;
                                ((TextTexture) leftTime.texture).setText(String.valueOf(Player.lotteryNum));
                            } else if (lotteryRoll <= 0.89) {
                                Player.gameLife += 5;
                                if (selectLifeBar != null) {
                                    SelectForm.addCountEffect(5, 0, selectLifeBar);
                                }
                                refreshGameLifeShow();
                            } else if (lotteryRoll <= 0.96) {
                                Player.stageShopPropCountArr[0][0] += 20;
                            } else {
                                Player.gameLife += 10;
                                if (selectLifeBar != null) {
                                    SelectForm.addCountEffect(10, 0, selectLifeBar);
                                }
                                refreshGameLifeShow();
                            }
                            // Both prop arrays are saved after every prize, whichever branch ran.
                            LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
                            LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
                            LocalDB.serialize();
                            // The used button's action is set by what the next spin would need: 4
                            // with a free spin left, 5 when gold covers a paid spin, 7 when
                            // neither.
                            if (Player.lotteryNum >= 1) {
                                ((AnimationTexture) lottBtn.texture).setAction((short) 4);
                            } else {
                                if (Player.gameGold >= Player.lotteryNeedCoin) {
                                    ((AnimationTexture) lottBtn.texture).setAction((short) 5);
                                } else {
                                    ((AnimationTexture) lottBtn.texture).setAction((short) 7);
                                }
                            }
                            // The wheel texture is rebuilt at action 0, and its centre point is
                            // set so setRotate in onTimesUp turns it about its middle.
                            wheelin.setTexture(HualeTexture.createAnimation("lottery", 0));
                            ((AnimationTexture) wheelin.texture).setAction((short) 0);
                            wheelin.setCenterPoint(wheelin.width / 2, wheelin.height / 2);
                            lotterytimeCount = 0;
                            // Registers this script as a timer callback; onTimesUp acts on ticks
                            // whose id equals the stored selectLotteryShowId.
                            selectLotteryShowId = TimerManager.addEventListener(ScriptLib.this, 10, (byte) 2, 0, null);
                        }
                    });
                }
                break;
            // Close does nothing during a spin; while the reward panel is out it hides the panel,
            // and otherwise it slides the lottery form away and closes it.
            case Constant.CODE_CLOSELOTTERY: //  关闭
                if (!isSpinBtn) {
                    if (!lottRewardState) {
                        lotteryShowEffectBack();
                    } else {
                        lottRewardShowEffectBack();
                    }
                }
                break;
            case Constant.CODE_CLOSETRYAGAIN:
                lottRewardShowEffectBack();
                break;
        }
    }

    /**
     * "Yes" ends the current game through the quitgameplay tag; "no" closes the quit and pause
     * forms and resumes play.
     */
    private void quitgame_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_QUITGAME_YES:
                commonFormShowEffectBack(quitgameForm, "quitgameplay");
                break;
            case Constant.CODE_QUITGAME_NO:
                commonFormShowEffectBack(quitgameForm, "quitgameclose");
                quitPauseLogicData();
                break;
        }
    }

    /**
     * Confirming a stage-shop prop goes through the buyspecialtipyes tag, which prices the prop
     * and grants it; the other button only closes.
     */
    private void buyspecialtip_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_BUYSTAGEPROP_YES:
                commonFormShowEffectBack(buyspecialtipForm, "buyspecialtipyes");
                break;
            case Constant.CODE_BUYSTAGEPROP_NO:
                commonFormShowEffectBack(buyspecialtipForm, "buyspecialtipclose");
                break;
        }
    }

    /**
     * Both buttons close the ball-prop tip and resume play; buyballtip also buys the prop first.
     */
    private void buyballtip_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_BUYBALLPROPCLOSE:
                commonFormShowEffectBack(buyballtipForm, "buyballtipclose");
                break;
            case Constant.CODE_BUYPROPBALL:
                commonFormShowEffectBack(buyballtipForm, "buyballtip");
                break;
        }
    }

    /**
     * The gift window's buy button closes it and starts the big-gift purchase through AppActivity.
     */
    private void buyspecialgift_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_BUYSPECIALGIFT_CLOSE:
                commonFormShowEffectBack(buyspecialgiftForm, "buyspecialgiftclose");
                break;
            case Constant.CODE_BUYSPECIALGIFT_BTN:
                commonFormShowEffectBack(buyspecialgiftForm, "buyspecialgiftbuy");
                break;
        }
    }

    /**
     * Both out-of-life buttons close the window; the buy button also calls Facade showFreeCoin.
     */
    private void outoflife_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_OUTOFLIFE_BUY:
                commonFormShowEffectBack(outoflifeForm, "outoflifebuy");

                break;
            case Constant.CODE_OUTOFLIFE_CLOSE:
                commonFormShowEffectBack(outoflifeForm, "outoflifeclose");
                break;
        }
    }

    /**
     * The first-gift buy button closes the window and starts the first-buy purchase through
     * AppActivity.
     */
    private void firstgift_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_FIRSTGIFT_BUY:
                commonFormShowEffectBack(firstgiftForm, "firstgiftbuy");
                break;
            case Constant.CODE_FIRSTGIFT_CLOSE:
                commonFormShowEffectBack(firstgiftForm, "firstgiftclose");
                break;
        }
    }

    /**
     * Closing the in-game gift resumes play; buying closes it and starts the discount purchase
     * without resuming.
     */
    private void ingamegift_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_INGAMEGIFTCLOSE:
                commonFormShowEffectBack(ingamegiftForm, "ingamegiftclose");
                break;
            case Constant.CODE_INGAMEGIFTBUY:
                commonFormShowEffectBack(ingamegiftForm, "ingamegiftbuy");
                break;
        }
    }

    /**
     * Play and back both slide the stage shop up; the tag picks between loading the game and going
     * back to the select form.
     */
    private void stageshop_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_STAGESHOP_PLAY:    //     开始游戏
                stageShopShowEffectBack("stageshopplay");
                break;
            case Constant.CODE_STAGESHOP_MENU:    //     关闭 或 返回
                stageShopShowEffectBack("stageshopback");
                break;
            case Constant.CODE_BTN_ITEM:    //     购买
                StageShopForm.clickStageBtn(c);
                break;
            case Constant.CODE_STAGESHOP_GIFT:    //     点击购买弹出大礼包框
                // The gift button opens the big-gift window over the stage shop.
                UIManager.openForm(null, "buyspecialgift");
                break;
        }
    }

    /**
     * Takes price from Player.gameGold when the balance covers it, equal included, saves the new
     * value, reloads it and refreshes the coin labels, then returns true; otherwise it shows a
     * toast and returns false with gold unchanged. Example: 600 gold and price 600 leave 0 and
     * return true.
     */
    private boolean costMoney(int price) {
        boolean costMoney = false;
        int playerMoney = Player.gameGold;
        if (playerMoney >= price) {
            costMoney = true;
            Player.setGameCoin(playerMoney - price);
            Player.updateGameCoin();
            refreshGameCoinShow();
        } else {
            MessageBox.toast("coin not enough", false);
        }
        return costMoney;
    }

    /**
     * Handles the remedy form: give up fails the game at once, and play on charges PRICE_RELIVE to
     * revive.
     */
    private void remedy_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_END_GAME_BTN:    //  放弃 退出
                UIManager.closeForm(Constant.FORM_REMEDY);
                FrozenGame.sprites.clear();
                FrozenGame.gameRunning = false;
                FrozenGame.compressorCC = null;
                TimerManager.stop(FrozenGame.FrozenTimerId);
                FrozenGame.FrozenTimerId = -1;
                FrozenGame.gameFailed();
                break;
            case Constant.CODE_PLAY_ON_BTN:    //  继续 花了金币
                UIManager.closeForm(Constant.FORM_REMEDY);
                // isTouchBuyBtn is set before charging so the countdown listener does not fail the
                // game; the failure path below clears it again.
                FrozenGame.isTouchBuyBtn = true;
                if (costMoney(PRICE_RELIVE)) {
                    // With the gold paid, AppActivity revives the player; without it the game is
                    // stopped and failed as if the player gave up.
                    AppActivity.relivePlayer();
                } else {
                    FrozenGame.sprites.clear();
                    FrozenGame.compressorCC = null;
                    TimerManager.stop(FrozenGame.FrozenTimerId);
                    FrozenGame.FrozenTimerId = -1;
                    FrozenGame.isTouchBuyBtn = false;
                    FrozenGame.gameFailed();
                }

                break;
        }
    }

    private void help_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_HELPRETURN:    //        关闭 或 返回
                // Without a stored helpForm, the help form closes at once with no slide.
                if (null != helpForm) {
                    helpShowEffectBack(helpForm);
                } else {
                    UIManager.closeForm(Constant.FORM_HELP);
                }
                break;
        }
    }

    /**
     * Key buy spends 20 scene keys in its tag handler; close and buy only close the unlock form.
     */
    private void unclock_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_UNLOCK_KEY_BUY:
                commonFormShowEffectBack(unclockForm, "unclockkeybuy");
                break;
            case Constant.CODE_UNLOCK_CLOSE:
                commonFormShowEffectBack(unclockForm, "unclockclose");
                break;
            case Constant.CODE_UNLOCK_BUY:
                commonFormShowEffectBack(unclockForm, "unclockbuy");
                break;
        }
    }

    /**
     * Both coin-tip buttons close the tip; "yes" also calls Facade showFreeCoin.
     */
    private void cointip_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_COINTIP_NO:
                commonFormShowEffectBack(cointipForm, "cointipno");
                break;
            case Constant.CODE_COINTIP_YES:
                commonFormShowEffectBack(cointipForm, "cointipyes");
                break;
        }
    }

    /**
     * "No" closes the life tip, "yes" also shows coin info and calls showFreeCoin, and "reward"
     * opens the lottery form.
     */
    private void buylifetip_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_BUYLIFETIP_NO:
                commonFormShowEffectBack(buylifetipForm, "buylifetipno");
                break;
            case Constant.CODE_BUYLIFETIP_YES:
                commonFormShowEffectBack(buylifetipForm, "buylifetipyes");
                break;
            case Constant.CODE_BUYLIFETIP_REWARD:
                commonFormShowEffectBack(buylifetipForm, "buylifetipreward");
                break;

        }
    }

    /**
     * The game form's menu button opens the pause form, whose initialize freezes the game.
     */
    private void gameform_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_GAME_PUZ_MENU:    //         暂停
                UIManager.openForm(null, "pause");
                break;
        }
    }

    /**
     * Continue resumes music and play after the buttons leave; menu and main both open the quit
     * dialog and differ only in isQuitGameToMain.
     */
    private void pause_logic(byte evtid, String[] param) {
        // The level is refreshed before every pause click.
        Player.updatePuzzleLevel();
        switch (evtid) {
            case Constant.CODE_PAUSE_CONTINUE:
                SoundManager.resumeMusic();
                pauseShowEffectBack(pauseForm, "pauseclose");
                quitPauseLogicData();
                break;
            case Constant.CODE_PAUSE_MENU:
                GameSound.mainSound();
                pauseShowEffectBack(pauseForm, "menu");
                break;
            case Constant.CODE_PAUSE_MAIN:
                pauseShowEffectBack(pauseForm, "main");
                break;
        }
    }

    /**
     * Restart reloads the game when lives remain; next and menu both go to the select form.
     */
    private void success_logic(byte evtid, String[] param) {
        Player.updatePuzzleLevel();
        switch (evtid) {
            case Constant.CODE_COMPLETE_PUZ_RESTART://        restart
                successShowEffectBack("successrestart");
                break;
            // Next and menu share this path and the successnext tag, which loads the select form.
            case Constant.CODE_COMPLETE_PUZ_NEXT:    //    下一关
            case Constant.CODE_COMPLETE_PUZ_MENU:
                GameSound.mainSound();
                successShowEffectBack("successnext");
                break;
        }
    }

    /**
     * The end-game button goes straight to the select form without a tween.
     */
    private void endgame_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_ENDGAME:    // 关闭窗口并跳转
                UIManager.loading("SelectForm", "select", false);
                break;
        }
    }

    /**
     * Closing the about form slides it left and then closes it.
     */
    private void about_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_CLOSEABOUT:
                commonFormShowEffectBack(aboutForm, "aboutclose");
                break;
        }
    }

    /**
     * Entry animation of the lottery form, run as a chain: the frame moves back and grows from 0,
     * then the wheel grows, then the wheel turns 360, the spin button grows and the pointer and
     * close button drop 500 back into place.
     */
    private void lotteryShowEffect() {
        // The whole effect is skipped when one of these parts is missing; closebtn and leftTime
        // are not in the check and are used inside it.
        if (lotteryForm != null && labelframe != null && wheelin != null && spinbtn != null && labelpointer != null) {
            // Pointer and close button start 500 above their places, and the frame starts 250
            // right and 350 down at zero scale.
            labelpointer.setPosition(labelpointer.x, labelpointer.y - 500);
            closebtn.setPosition(closebtn.x, closebtn.y - 500);
            labelframe.setPosition(labelframe.x + 250, labelframe.y + 350);
            labelframe.setScale(labelframe.width / 2, labelframe.height / 2, 0, 0);
            wheelin.setScale(wheelin.width / 2, wheelin.height / 2, 0, 0);
            spinbtn.setScale(wheelin.width / 2, wheelin.height / 2, 0, 0);
            // The frame returns to its layout spot over 0.5 s while the 2 s elastic scale tween
            // brings it to full size.
            Tween.to(labelframe, Huale.TWEEN_MODE_POSITION_2F, 0.5f).start(Huale.tweenManager).target(labelframe.x - 250, labelframe.y - 350);
            // The wheel grows only after the frame's scale tween ends.
            Tween.to(labelframe, Huale.TWEEN_MODE_SCALE_2F, 2).ease(Elastic.INOUT).start(Huale.tweenManager).target(1, 1).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // The 360-degree turn and the other tweens start once the wheel reaches full
                    // size.
                    Tween.to(wheelin, Huale.TWEEN_MODE_SCALE_2F, 1).start(Huale.tweenManager).target(1, 1).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to(wheelin, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).start(Huale.tweenManager).target(360).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {

                                }
                            });
                            Tween.to(spinbtn, Huale.TWEEN_MODE_SCALE_2F, 1).start(Huale.tweenManager).target(1, 1);
                            Tween.to(labelpointer, Huale.TWEEN_MODE_POSITION_2F, 1).ease(Elastic.OUT).start(Huale.tweenManager).target(labelpointer.x, labelpointer.y + 500);
                            Tween.to(closebtn, Huale.TWEEN_MODE_POSITION_2F, 1).ease(Elastic.OUT).start(Huale.tweenManager).target(closebtn.x, closebtn.y + 500);

                            // Which spin button shows is chosen here, after the animation: the
                            // free spin when spins remain, the paid spin when gold covers
                            // lotteryNeedCoin, and the no-spin button otherwise.
                            leftTime.setValid(true);
                            if (Player.lotteryNum > 0) {
                                spinbtn.setValid(true);
                                spinCostbtn.setValid(false);
                                nospin.setValid(false);
                            } else {
                                spinbtn.setValid(false);
                                if (Player.gameGold >= Player.lotteryNeedCoin) {
                                    spinCostbtn.setValid(true);
                                    nospin.setValid(false);
                                } else {
                                    spinCostbtn.setValid(false);
                                    nospin.setValid(true);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Slides the whole lottery form 500 left, then closes it.
     */
    private void lotteryShowEffectBack() {    //  关闭按钮后
        if (lotteryForm != null) {
            Tween.to(lotteryForm, Huale.TWEEN_MODE_POSITION_2F, 0.5f).start(Huale.tweenManager).target(lotteryForm.x - 500, lotteryForm.y).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    UIManager.closeForm(Constant.FORM_LOTTERY);
                }
            });
        }
    }


    /**
     * Drops the success form from 800 above over one second and then grows the menu and next
     * buttons from 0.
     */
    private void successShowEffect() {
        if (successForm != null) {
            // The buttons are set to zero scale before the form moves, so they stay hidden until
            // the drop ends.
            successForm.setPosition(successForm.x, successForm.y - 800);
            puzcompletemenu.setScale(puzcompletemenu.width / 2, puzcompletemenu.height / 2, 0, 0);
            puzcompletenext.setScale(puzcompletenext.width / 2, puzcompletenext.height / 2, 0, 0);
            Tween.to(successForm, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Back.INOUT).start(Huale.tweenManager).target(successForm.x, successForm.y + 800).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    Tween.to(puzcompletemenu, Huale.TWEEN_MODE_SCALE_2F, 0.5f).start(Huale.tweenManager).target(1, 1);
                    Tween.to(puzcompletenext, Huale.TWEEN_MODE_SCALE_2F, 0.5f).start(Huale.tweenManager).target(1, 1);
                }
            });
        }
    }

    /**
     * Shrinks both buttons to 0, lifts the form 800 up and then acts on the tag: successnext loads
     * the select form; successrestart reloads the game when lives remain and the select form when
     * none do.
     */
    private void successShowEffectBack(String str) {
        if (successForm != null) {
            puzcompletemenu.setScale(puzcompletemenu.width / 2, puzcompletemenu.height / 2, 1, 1);
            puzcompletenext.setScale(puzcompletenext.width / 2, puzcompletenext.height / 2, 1, 1);
            Tween.to(puzcompletemenu, Huale.TWEEN_MODE_SCALE_2F, 0.5f).start(Huale.tweenManager).target(0, 0);
            Tween.to(puzcompletenext, Huale.TWEEN_MODE_SCALE_2F, 0.5f).start(Huale.tweenManager).target(0, 0);
            Tween.to(successForm, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Back.INOUT).start(Huale.tweenManager).target(successForm.x, successForm.y - 800).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // A tag other than these two leaves the form moved off screen without loading
                    // anything.
                    if (str.equals("successnext")) {
                        UIManager.loading("SelectForm", "select", false);
                    } else if (str.equals("successrestart")) {
                        Player.updatePuzzleLevel();
                        Player.updateGameLife();
                        if (Player.gameLife > 0) {
                            UIManager.loading("FrozenGame", "gameform", false);
                        } else {
                            UIManager.loading("SelectForm", "select", false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the failed form: replay, menu and gift, the key panel, and spending 2 keys to pass
     * the level.
     */
    private void failed_logic(byte evtid, String[] param) {
        Player.updatePuzzleLevel();
        switch (evtid) {
            case Constant.CODE_FAILED_REPLAY://  重来
                // Replay, menu and gift are ignored while the key panel is out.
                if (isShowFailedTip == false) {
                    someFormShowEffectBack(failedForm, "failedrestart");
                }
                break;
            case Constant.CODE_FAILED_MENU: //      返回选关
                if (isShowFailedTip == false) {
                    GameSound.mainSound();
                    someFormShowEffectBack(failedForm, "failedmenu");
                }
                break;
            case Constant.CODE_BUYFAILEDGIFT_BUY: //      购买折扣礼包
                if (isShowFailedTip == false) {
                    HualeActivity.huale.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((AppActivity) HualeActivity.huale).buyDiscountGift();
                        }
                    });
                }
                break;
            case Constant.CODE_FAILED_OPENKEY:    //   显示钥匙框
                isShowFailedTip = true;
                Tween.to(skipKeyTip, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(skipKeyTip.x + 600, skipKeyTip.y).start(Huale.tweenManager);
                break;
            case Constant.CODE_FAILED_KEY:    //   使用钥匙
                // With fewer than 2 keys the click does nothing.
                if (Player.unlockLevelKeyCount >= 2) {
                    // 2 keys are spent, the menu key button and key label are updated, the count
                    // is saved, and the form leaves with the failedusekey tag, which marks the
                    // level as passed.
                    Player.unlockLevelKeyCount = Player.unlockLevelKeyCount - 2;
                    if (Player.unlockLevelKeyCount >= 2) {
                        ((AnimationTexture) fdmenukey.texture).setPlayMode((byte) 4, (short) 1);
                    } else {
                        ((AnimationTexture) fdmenukey.texture).setPlayMode((byte) 4, (short) 0);
                    }
                    ((TextTexture) failedkey.texture).setText(String.valueOf(Player.unlockLevelKeyCount));
                    LocalDB.setInt("unlockLevelKeyCount", Player.unlockLevelKeyCount);
                    LocalDB.serialize();
                    someFormShowEffectBack(failedForm, "failedusekey");
                }
                break;
            case Constant.CODE_FAILED_CLOSEKEY:    //   关闭钥匙框
                isShowFailedTip = false;
                Tween.to(skipKeyTip, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(skipKeyTip.x - 600, skipKeyTip.y).start(Huale.tweenManager);
                break;
        }
    }

	/**
	 * Degrees the wheel turns for the current spin: a multiple of 30 from 0 to 330, set by the
	 * spin click and reset to 0 by onTimesUp when the wheel stops.
	 */
	private float stopAngle = 0;
	/**
	 * The random roll of the current spin, read by both the angle ladder and the prize ladder.
	 */
	private double lotteryRoll = 0;

    /**
     * Handles the select form's shop, back, life, coin and lottery buttons.
     */
    private void select_logic(byte evtid, String[] param) {
        // All clicks are ignored while SelectForm.isTouchFormBtn is set.
        if (!SelectForm.isTouchFormBtn) {
            switch (evtid) {
                case Constant.CODE_PUZZLESELECT_SHOP:    //         商店
                {
                    // Opening the shop or the lottery clears its badge count and hides the badge.
                    if (Player.shopRefreshCount > 0) {
                        Player.shopRefreshCount = 0;
                        shopcountlabel.setValid(false);
                    }
                    UIManager.openForm("ShopForm", "shop");
                    break;
                }
                case Constant.CODE_PUZ_SELECT_BACK:    //         返回 主页面
                    UIManager.loading(null, "main", false);
                    break;
                case Constant.CODE_BUY_LIFE:    //         生命不足提示
                {
                    UIManager.openForm(null, "buylifetip");
                    break;
                }
                case Constant.CODE_BUY_COIN:    //         金币提示
                {
                    UIManager.openForm(null, "cointip");
                    break;
                }
                case Constant.CODE_LOTTERYBTN:    //         抽奖
                {
                    if (LocalDB.isExistInt("lotteryNum")) {
                        Player.lotteryNum = LocalDB.getInt("lotteryNum");
                    }
                    // When accScore reaches Player.lotteryNeedCoin, 200 is taken from it, one spin
                    // is added and the bar shows the rest; the full icon stays if 200 or more
                    // remains. Example: an accScore of 450 that meets the threshold drops to 250,
                    // keeps the full icon and adds one spin. A click adds at most one spin.
                    if (Player.accScore >= Player.lotteryNeedCoin) {
                        Player.accScore = Player.accScore - 200;
                        lotterybar.updateLotteryBar(Player.accScore);
                        if (Player.accScore >= 200) {
                            lotteryBtnEmpty.setValid(false);
                            lotteryBtnFull.setValid(true);
                        } else {
                            lotteryBtnEmpty.setValid(true);
                            lotteryBtnFull.setValid(false);
                        }
                        Player.lotteryNum++;
                    }
                    if (Player.lottRefreshCount > 0) {
                        Player.lottRefreshCount = 0;
                        lottcountlabel.setValid(false);
                    }
                    UIManager.openForm(null, "lottery");
                    break;
                }
            }
        }
    }

    /**
     * Moves the life, coin and back bars 200 above their layout places and slides them back down
     * over three seconds; the form must have all three parts.
     */
    private void selectShowEffect(Component f) {    // 上    ---   头顶掉下来 效果
        if (f != null) {
            String[] upper = new String[]{"lifeBar", "cionbar", "backbar"};
            for (int i = 0; i < upper.length; i++) {
                // Each bar is looked up again on every use; the target y + 200 is read after the
                // move, so it is the layout position.
                f.findByName(upper[i]).setPosition(f.findByName(upper[i]).x, f.findByName(upper[i]).y - 200);
                Tween.to(f.findByName(upper[i]), Huale.TWEEN_MODE_POSITION_2F, 3).target(f.findByName(upper[i]).x, f.findByName(upper[i]).y + 200).start(Huale.tweenManager);
            }
        }
    }

    /**
     * Handles the shop's back, tip, buy and page buttons.
     */
    private void shop_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_SHOP_BACK:
                someFormShowEffectBack(shopForm, "shopback");
                break;
            case Constant.CODE_CLOSETIPBTN:
                shopTipShowEffect();
                break;
            case Constant.CODE_SHOP_BUY_BTN:    //   购买   金币不够打开提示金币窗口
                shopTipShowEffect();
                Log.e("tag", "  selectedID ==  " + selectedID);
                // Item 10 opens the coin tip. Any other item is skipped once its sold flag is 1;
                // otherwise gold at or above its price asks AppActivity to buy it, and less gold
                // opens the coin tip and shows coin info.
                if (selectedID == 10) {
                    UIManager.openForm(null, "cointip");
                } else if (ShopForm.isPropSellArr[selectedID] != 1) {
                    if (Player.gameGold >= ShopForm.costCoinArr[selectedID]) {
                        HualeActivity.huale.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).isbuyShopProp(selectedID);
                            }
                        });
                    } else {
                        UIManager.openForm(null, "cointip");
                        HualeActivity.huale.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).showCoinInfo();

                            }
                        });
                    }

                }
                break;
            case Constant.CODE_SHOP_LEFT:
                // The left button moves to the next page and stops at ITEM_PROP_COUNT - 1.
                // Example: with 5 items, page 4 stays 4.
                ShopForm.pageSaveCount = (((ShopForm.pageSaveCount + 1) < ShopForm.ITEM_PROP_COUNT) ? (ShopForm.pageSaveCount + 1) : (ShopForm.ITEM_PROP_COUNT - 1));
                ShopForm.hp.goToPage((short) ShopForm.pageSaveCount);
                break;
            case Constant.CODE_SHOP_RIGHT:
                // The right button moves to the previous page and stops at 0.
                ShopForm.pageSaveCount = (((ShopForm.pageSaveCount - 1) >= 0) ? (ShopForm.pageSaveCount - 1) : 0);
                ShopForm.hp.goToPage((short) ShopForm.pageSaveCount);
                break;
        }
    }

    /**
     * Moves the shop's tip background to the fixed point (-400, 300) over one second.
     */
    private void shopTipShowEffect() {
        Tween.to(ShopForm.buytipbg, Huale.TWEEN_MODE_POSITION_2F, 1).ease(Back.OUT).target(-400, 300).start(Huale.tweenManager);
    }

    /**
     * Handles the main menu: more games, music and sound toggles, the puzzle entry and the vote,
     * about and help forms.
     */
    private void main_logic(byte evtid, String[] param) {
        switch (evtid) {
            case Constant.CODE_MOREGAME_E:
                if (Huale.has(8)) Tools.loadUrl(String.format(HualeConfig.URL_MORE_GAME, LangManager.lang()));
                break;
            case Constant.CODE_MAIN_MUSIC:
                turnOnMusic(mainMusic);
                break;
            case Constant.CODE_MAIN_SOUND:
                turnOnSnd(mainSound);
                break;
            case Constant.CODE_PUZZLE:
                mainShowEffectBack(mainForm, "puzzleselect");
                break;
            case Constant.CODE_MAIN_VOTE:
                UIManager.openForm(null, "vote");
                break;
            case Constant.CODE_MAIN_ABOUT:
                UIManager.openForm(null, "about");
                break;
            case Constant.CODE_MAIN_HELP:
                UIManager.openForm(null, "help");
                break;
        }
    }

    /**
     * Only the "no" button is handled here: it clears backPressed, restarts timers and music and
     * slides the exit form away.
     */
    public void exit_logic(byte evt, String[] param) {
        switch (evt) {
            case Constant.CODE_NO:
                backPressed = false;
                TimerManager.start();
                SoundManager.resumeMusic();
                commonFormShowEffectBack(exitForm, "exitno");
                break;
        }
    }

    /**
     * Frame 0 means on and frame 1 means off, matching initialize. Main music restarts only when
     * the current form is the main screen (FORM_MAIN).
     */
    public void turnOnMusic(Component music) {
        if (music != null) {
            if (SoundManager.musicOn) {
                ((AnimationTexture) music.texture).setPlayMode((byte) 4, (short) 1);
                SoundManager.setMusicOn(false);
            } else {
                ((AnimationTexture) music.texture).setPlayMode((byte) 4, (short) 0);
                SoundManager.setMusicOn(true);
                if (UIManager.currentForm().id == Constant.FORM_MAIN)
                    GameSound.mainSound();
            }
        }
    }

    /**
     * Toggles sound effects with the same index convention as turnOnMusic, without playing
     * anything.
     */
    public void turnOnSnd(Component sound) {
        if (sound != null) {
            if (SoundManager.soundOn) {
                ((AnimationTexture) sound.texture).setPlayMode((byte) 4, (short) 1);
                SoundManager.setSoundOn(false);
            } else {
                ((AnimationTexture) sound.texture).setPlayMode((byte) 4, (short) 0);
                SoundManager.setSoundOn(true);
            }
        }
    }

    // 取动画碰撞框并换算到控件所在的坐标
    protected int[] getCollisionRect(HualeTexture texture, float x, float y, float width, float height, int actionID, int asc) {
        // texture must be an AnimationTexture, since it is cast without a check.
        Rect rect = ((AnimationTexture) texture).anim.getCollideBox(actionID, asc);
        rect.left = (int) (rect.left + x + width / 2.0F);
        rect.top = (int) (rect.top + y + height / 2.0F);
        rect.right = (int) (rect.right + x + width / 2.0F);
        rect.bottom = (int) (rect.bottom + y + height / 2.0F);
        return new int[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    @Override
    public void toggleAudio() {

    }

    @Override
    public void recvParams(Component f, Object... params) {
        Log.e("tag", "   objects   ==   " + params);
    }

    /**
     * Entry animation of the main menu: the title rises 100 and fades in over two seconds, then
     * the puzzle button pops from zero scale and wobbles to 10 degrees and back, while the other
     * buttons rise 200 into place.
     */
    private void mainShowEffect() {
        if (mainForm != null && puzzle != null) {
            // The start offsets are applied first, so each target below, read after the offset, is
            // the layout position.
            puzzle.setScale(puzzle.width / 2, puzzle.height / 2, 0, 0);
            moregame.setPosition(moregame.x, moregame.y + 200);
            mainSound.setPosition(mainSound.x, mainSound.y + 200);
            mainMusic.setPosition(mainMusic.x, mainMusic.y + 200);
            mainexit.setPosition(mainexit.x, mainexit.y + 200);
            mainabout.setPosition(mainabout.x, mainabout.y + 200);
            title.setPosition(title.x, title.y + 100);
            title.setAlpha(0);

            Tween.to(title, Huale.TWEEN_MODE_POSITION_2F, 2).target(title.x, title.y - 100).start(Huale.tweenManager);
            Tween.to(title, Huale.TWEEN_MODE_ALPHA_1F, 2).target(1).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    Tween.to(puzzle, Huale.TWEEN_MODE_SCALE_2F, 1).ease(Elastic.OUT).target(1, 1).start(Huale.tweenManager).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to(puzzle, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).ease(Elastic.OUT).target(10).start(Huale.tweenManager).setCallback(new TweenCallback() {

                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    Tween.to(puzzle, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).ease(Elastic.OUT).target(0).start(Huale.tweenManager);
                                }
                            });
                        }
                    });
                }
            });

            Tween.to(moregame, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(moregame.x, moregame.y - 200).start(Huale.tweenManager);
            Tween.to(mainSound, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(mainSound.x, mainSound.y - 200).start(Huale.tweenManager);
            Tween.to(mainMusic, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(mainMusic.x, mainMusic.y - 200).start(Huale.tweenManager);
            Tween.to(mainexit, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(mainexit.x, mainexit.y - 200).start(Huale.tweenManager);
            Tween.to(mainabout, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(mainabout.x, mainabout.y - 200).start(Huale.tweenManager);
        }
    }

    /**
     * Wobbles the puzzle button 20, -20 and 20 degrees in three half-second steps, then loads the
     * select form.
     */
    private void mainShowEffectBack(Component f, String formName) {
        // clickShowOnce is cleared before the checks and set again only in the last callback, so
        // repeated taps during the wobble start nothing.
        if (clickShowOnce) {
            clickShowOnce = false;
            if (f != null) {
                if (formName.equals("puzzleselect")) {
                    puzzle.setCenterPoint(puzzle.width / 2, puzzle.height / 2);
                    Tween.to(puzzle, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).ease(Back.IN).target(20).start(Huale.tweenManager).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to(puzzle, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).ease(Back.IN).target(-20).start(Huale.tweenManager).setCallback(new TweenCallback() {

                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    Tween.to(puzzle, Huale.TWEEN_MODE_ROTATE_1F, 0.5f).ease(Back.IN).target(20).start(Huale.tweenManager).setCallback(new TweenCallback() {

                                        @Override
                                        public void onEvent(int type, BaseTween<?> source) {
                                            UIManager.loading("SelectForm", "select", false);
                                            clickShowOnce = true;
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Moves the three pause buttons and the pause label out by fixed offsets and slides them back
     * with an elastic ease; pauseShowEffectBack uses the same offsets to move them out again.
     */
    private void pauseShowEffect(Component f) {
        if (pauseForm != null && pauselabel != null) {
            // Buttons are looked up by name each time, so the pause form must have homeBtn,
            // pausemenu and pausecontinue.
            pauseForm.findByName("homeBtn").setPosition(pauseForm.findByName("homeBtn").x + 220, pauseForm.findByName("homeBtn").y + 120);
            pauseForm.findByName("pausemenu").setPosition(pauseForm.findByName("pausemenu").x + 200, pauseForm.findByName("pausemenu").y + 200);
            pauseForm.findByName("pausecontinue").setPosition(pauseForm.findByName("pausecontinue").x + 120, pauseForm.findByName("pausecontinue").y + 250);
            pauselabel.setPosition(pauselabel.x + 300, pauselabel.y + 300);

            Tween.to(pauselabel, Huale.TWEEN_MODE_POSITION_2F, 0.5f).ease(Elastic.OUT).target(pauselabel.x - 300, pauselabel.y - 300).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                }
            });

            Tween.to(pauseForm.findByName("homeBtn"), Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT).target(pauseForm.findByName("homeBtn").x - 220, pauseForm.findByName("homeBtn").y - 120).start(Huale.tweenManager);
            Tween.to(pauseForm.findByName("pausemenu"), Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT).target(pauseForm.findByName("pausemenu").x - 200, pauseForm.findByName("pausemenu").y - 200).start(Huale.tweenManager);
            Tween.to(pauseForm.findByName("pausecontinue"), Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT).target(pauseForm.findByName("pausecontinue").x - 120, pauseForm.findByName("pausecontinue").y - 250).start(Huale.tweenManager);
        }
    }

    /**
     * Turns the three pause buttons 60 degrees, then slides them and the label out by the same
     * offsets pauseShowEffect used, and acts on the tag when the continue button's slide ends.
     */
    private void pauseShowEffectBack(Component f, String formName) {
        if (pauseForm != null && pauselabel != null) {
            // Centre points are set so the buttons turn about their middles.
            pauseForm.findByName("homeBtn").setCenterPoint(pauseForm.findByName("homeBtn").width / 2, pauseForm.findByName("homeBtn").height / 2);
            pauseForm.findByName("pausemenu").setCenterPoint(pauseForm.findByName("pausemenu").width / 2, pauseForm.findByName("pausemenu").height / 2);
            pauseForm.findByName("pausecontinue").setCenterPoint(pauseForm.findByName("pausecontinue").width / 2, pauseForm.findByName("pausecontinue").height / 2);

            Tween.to(pauseForm.findByName("homeBtn"), Huale.TWEEN_MODE_ROTATE_1F, 0.5f).target(60).start(Huale.tweenManager);
            Tween.to(pauseForm.findByName("pausemenu"), Huale.TWEEN_MODE_ROTATE_1F, 0.5f).target(60).start(Huale.tweenManager);
            Tween.to(pauseForm.findByName("pausecontinue"), Huale.TWEEN_MODE_ROTATE_1F, 0.5f).target(60).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // These offsets match pauseShowEffect, so the buttons end where they started
                    // before the entry tween.
                    Tween.to(pauseForm.findByName("homeBtn"), Huale.TWEEN_MODE_POSITION_2F, 0.5f).ease(Elastic.OUT).target(pauseForm.findByName("homeBtn").x + 220, pauseForm.findByName("homeBtn").y + 120).start(Huale.tweenManager);
                    Tween.to(pauseForm.findByName("pausemenu"), Huale.TWEEN_MODE_POSITION_2F, 0.5f).ease(Elastic.OUT).target(pauseForm.findByName("pausemenu").x + 200, pauseForm.findByName("pausemenu").y + 200).start(Huale.tweenManager);
                    Tween.to(pauseForm.findByName("pausecontinue"), Huale.TWEEN_MODE_POSITION_2F, 0.5f).ease(Elastic.OUT).target(pauseForm.findByName("pausecontinue").x + 120, pauseForm.findByName("pausecontinue").y + 250).start(Huale.tweenManager).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // pauseclose closes the pause form; menu and main both open the quit
                            // dialog and set isQuitGameToMain to false or true.
                            if (formName.equals("pauseclose")) {
                                UIManager.closeForm(Constant.FORM_PAUSE);
                            } else if (formName.equals("menu")) {
                                UIManager.openForm(null, "quitgame");
                                isQuitGameToMain = false;
                            } else if (formName.equals("main")) {
                                UIManager.openForm(null, "quitgame");
                                isQuitGameToMain = true;
                            }
                        }
                    });
                    Tween.to(pauselabel, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Elastic.OUT).target(pauselabel.x + 300, pauselabel.y + 300).start(Huale.tweenManager).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Set by pauseShowEffectBack: false when the quit dialog was opened from the pause menu button
     * and true when opened from the main button.
     */
    public static boolean isQuitGameToMain = false;    //退出游戏 是否到主页面

    /**
     * Slides the help form in from 500 right, then brings the help button in from 900 left once
     * the form lands.
     */
    private void helpShowEffect(Component f) {
        if (f != null) {
            // Both offsets are applied before the tweens, so the targets read after them are the
            // layout positions.
            helpbtn.setPosition(helpbtn.x - 900, helpbtn.y);
            f.setPosition(f.x + 500, f.y);
            Tween.to(f, Huale.TWEEN_MODE_POSITION_2F, 1).ease(Elastic.OUT).target(f.x - 500, f.y).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    Tween.to(helpbtn, Huale.TWEEN_MODE_POSITION_2F, 0.5f).ease(Elastic.OUT).target(helpbtn.x + 900, helpbtn.y).start(Huale.tweenManager);
                }
            });
        }
    }

    /**
     * Slides the form 500 to the right, then closes the help form.
     */
    private void helpShowEffectBack(Component f) {
        if (f != null) {
            Tween.to(f, Huale.TWEEN_MODE_POSITION_2F, 1).target(f.x + 500, f.y).start(Huale.tweenManager).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    UIManager.closeForm(Constant.FORM_HELP);
                }
            });

        }
    }

    /**
     * Drops the stage shop from 800 above into its layout place over one second.
     */
    private void stageShopShowEffect() {
        if (stageshopForm != null) {
            stageshopForm.setPosition(stageshopForm.x, stageshopForm.y - 800);
            Tween.to(stageshopForm, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Back.INOUT).start(Huale.tweenManager).target(stageshopForm.x, stageshopForm.y + 800);
        }
    }

    /**
     * Lifts the stage shop 800 up and then acts on the tag: back restores the select form's
     * buttons, hero and rails to full scale and closes the shop; play loads the game when lives
     * remain or asks AppActivity to show the no-life prompt.
     */
    private void stageShopShowEffectBack(String str) {
        // The form is marked as a message box before it leaves.
        if (stageshopForm != null) {
            ((Form) stageshopForm).setMessageBox(true);
            Tween.to(stageshopForm, Huale.TWEEN_MODE_POSITION_2F, 1f).ease(Back.INOUT).target(stageshopForm.x, stageshopForm.y - 800).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // 关闭购物界面动画，播放放下动画！
                    if (str.equals("stageshopback")) {
                        // The select form's level buttons, hero and scene rails are scaled back to
                        // 1 about their centres.
                        for (int m = 0; m < SelectForm.level_btn_list.size(); m++) {
                            SelectForm.level_btn_list.elementAt(m).setCenterPoint(SelectForm.level_btn_list.elementAt(m).width / 2, SelectForm.level_btn_list.elementAt(m).height / 2);
                            Tween.to(SelectForm.level_btn_list.elementAt(m), Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1, 1).start(Huale.tweenManager);
                        }
                        if (SelectForm.heroAnimal != null) {
                            SelectForm.heroAnimal.setCenterPoint(SelectForm.heroAnimal.width / 2, SelectForm.heroAnimal.height / 2);
                            Tween.to(SelectForm.heroAnimal, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1, 1).start(Huale.tweenManager);
                        }
                        SceneObject so;
                        for (int i = 0; i < SelectForm.sceneRailArr.size(); i++) {
                            so = SelectForm.sceneRailArr.elementAt(i);
                            if (so != null) {
                                so.setCenterPoint(so.width / 2, so.height / 2);
                                Tween.to(so, Huale.TWEEN_MODE_SCALE_2F, 0.5f).target(1, 1).start(Huale.tweenManager);
                            }
                        }
                        UIManager.closeForm(Constant.FORM_STAGESHOP);
                    } else if (str.equals("stageshopplay")) {//开始游戏，首先判断生命值,如果生命值大于零才进入游戏
                        Player.updatePuzzleLevel();
                        // Lives are checked here, after the shop has left, so a player with no
                        // life stays on the select form.
                        if (Player.gameLife > 0) {
                            UIManager.loading("FrozenGame", "gameform", false);
                        } else {
                            HualeActivity.huale.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((AppActivity) HualeActivity.huale).lifeIsNotEnough();

                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Drops the parts in upper from 600 above and raises the parts in lower from 600 below, both
     * over two seconds with an elastic ease. f is only checked for null; the parts come from the
     * two lists.
     */
    private void collideEach(Component f) {
        if (f != null && upper != null) {
            for (int i = 0; i < upper.size(); i++) {
                if (upper.elementAt(i) != null) {
                    upper.elementAt(i).setPosition(upper.elementAt(i).x, upper.elementAt(i).y - 600);
                    Tween.to(upper.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(upper.elementAt(i).x, upper.elementAt(i).y + 600).start(Huale.tweenManager);
                }
            }
            // The lower pass runs whenever the list exists; an empty list moves nothing.
            if (lower != null && lower.size() >= 0) {
                for (int i = 0; i < lower.size(); i++) {
                    if (lower.elementAt(i) != null) {
                        // Each part is offset first, so the target read after the move is its
                        // layout position.
                        lower.elementAt(i).setPosition(lower.elementAt(i).x, lower.elementAt(i).y + 600);
                        Tween.to(lower.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(lower.elementAt(i).x, lower.elementAt(i).y - 600).start(Huale.tweenManager);
                    }
                }

            }
        }
    }

    /**
     * Drops a form from 1000 above into its layout place over three seconds with an elastic ease.
     */
    private void someFormShowEffect(Component commonf) {
        if (commonf != null) {
            commonf.setPosition(commonf.x, commonf.y - 1000);
            Tween.to(commonf, Huale.TWEEN_MODE_POSITION_2F, 3).ease(Elastic.OUT).target(commonf.x, commonf.y + 1000).start(Huale.tweenManager);
        }
    }

    /**
     * Lifts the form 1000 up over one second and then acts on the tag: failedmenu and
     * failedrestart leave the failed form, shopback closes the shop, and failedusekey marks the
     * level passed.
     */
    private void someFormShowEffectBack(Component commonf, String str) {
        if (commonf != null) {
            Tween.to(commonf, Huale.TWEEN_MODE_POSITION_2F, 1).target(commonf.x, commonf.y - 1000).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // An unknown tag leaves the form moved off screen.
                    if (str.equals("failedmenu")) {
                        UIManager.loading("SelectForm", "select", false);
                    } else if (str.equals("shopback")) {
                        UIManager.closeForm(Constant.FORM_SHOP);
                    } else if (str.equals("failedrestart")) {
                        // Restart loads the game when a life remains, and the select form
                        // otherwise.
                        Player.updatePuzzleLevel();
                        if (Player.gameLife > 0) {
                            UIManager.loading("FrozenGame", "gameform", false);
                        } else {
                            UIManager.loading("SelectForm", "select", false);
                        }
                    } else if (str.equals("failedusekey")) {
                        // The current level gets button state 2 and the next level's unlock flag
                        // is set. Example: at puzzlelevel 5, row 4 gets state 2 and row 5 gets the
                        // unlock flag. The array is then saved and the select form loaded.
                        SelectForm.levelStateArr[puzzlelevel - 1][SelectForm.LEVEL_SAVE_ITEM_BTNSTATE] = 2;    //   当前关标记为完成
                        SelectForm.levelStateArr[puzzlelevel][SelectForm.LEVEL_SAVE_ITEM_CANUNLOCK] = 1;    //   下一关可解锁
                        LocalDB.set("levelStateArr", SelectForm.levelStateArr);
                        LocalDB.serialize();
                        UIManager.loading("SelectForm", "select", false);
                    }
                }
            });
        }
    }

    /**
     * Slides a form in from 600 right over two seconds with an elastic ease.
     */
    private void commonFormShowEffect(Component commonf) {
        if (commonf != null) {
            commonf.setPosition(commonf.x + 600, commonf.y);
            Tween.to(commonf, Huale.TWEEN_MODE_POSITION_2F, 2).ease(Elastic.OUT).target(commonf.x - 600, commonf.y).start(Huale.tweenManager);
        }
    }

    /**
     * Slides the form 600 left of where it stands, then plays the click sound and acts on the tag.
     * Most tags close their own form; some also grant, charge or start a purchase, and an unknown
     * tag does nothing further.
     */
    private void commonFormShowEffectBack(Component commonf, String str) {
        if (commonf != null) {
            Tween.to(commonf, Huale.TWEEN_MODE_POSITION_2F, 1).target(commonf.x - 600, commonf.y).start(Huale.tweenManager).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {

                    // The click sound plays when the slide ends, for every tag.
                    GameSound.buttonClick();
                    if (str.equals("exitno")) {
                        UIManager.closeForm(Constant.FORM_EXIT);
                    } else if (str.equals("cointipno")) {
                        UIManager.closeForm(Constant.FORM_COINTIP);
                    } else if (str.equals("cointipyes")) {
                        // The coin tip's "yes" closes the tip before calling Facade showFreeCoin.
                        UIManager.closeForm(Constant.FORM_COINTIP);
                        Facade.Instance().showFreeCoin();
                    } else if (str.equals("buylifetipno")) {
                        UIManager.closeForm(Constant.FORM_BUYLIFETIP);
                    } else if (str.equals("buylifetipyes")) {
                        UIManager.closeForm(Constant.FORM_BUYLIFETIP);
                        HualeActivity.huale.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).showCoinInfo();

                            }
                        });
                        Facade.Instance().showFreeCoin();
                    } else if (str.equals("buylifetipreward")) {
                        UIManager.closeForm(Constant.FORM_BUYLIFETIP);
                        // The reward button of the life tip opens the lottery form in place of the
                        // tip.
                        UIManager.openForm(null, "lottery");
                    } else if (str.equals("unclockclose")) {
                        UIManager.closeForm(Constant.FORM_UNCLOCK);
                    } else if (str.equals("unclockkeybuy")) {
                        UIManager.closeForm(Constant.FORM_UNCLOCK);
                        // 20 scene keys unlock the rail: they are spent, the label and button are
                        // updated, the count is saved and SelectForm plays the rail effect. With
                        // fewer keys AppActivity's level unlock runs instead.
                        if (Player.unlockSceneRailKeyCount >= 20) {
                            Player.unlockSceneRailKeyCount = Player.unlockSceneRailKeyCount - 20;
                            ((TextTexture) keycount.texture).setText(String.valueOf(Player.unlockSceneRailKeyCount));
                            if (Player.unlockSceneRailKeyCount >= 20) {
                                ((AnimationTexture) unlockkey.texture).setPlayMode((byte) 4, (short) 1);
                            } else {
                                ((AnimationTexture) unlockkey.texture).setPlayMode((byte) 4, (short) 0);
                            }
                            LocalDB.setInt("unlockSceneRailKeyCount", Player.unlockSceneRailKeyCount);
                            LocalDB.serialize();
                            SelectForm.sceneRailBombEffect();
                        } else {
                            HualeActivity.huale.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ((AppActivity) HualeActivity.huale).currentLevelUnlock();

                                }
                            });

                        }
                    } else if (str.equals("unclockbuy")) {
                        UIManager.closeForm(Constant.FORM_UNCLOCK);
                    } else if (str.equals("buycoinback")) {
                        // 不做处理
                    } else if (str.equals("buylifeback")) {
                        // 不做处理
                    } else if (str.equals("successup")) {
                        UIManager.loading("SelectForm", "select", true);
                    } else if (str.equals("voteNo")) {
                        UIManager.closeForm(Constant.FORM_VOTE);
                    } else if (str.equals("quitgameclose")) {
                        UIManager.closeForm(Constant.FORM_PAUSE);
                        UIManager.closeForm(Constant.FORM_QUITGAME);
                    } else if (str.equals("quitgameplay")) {
                        // Quitting stops the game and clears the bubble flags and sprites; a level
                        // whose extra stage is running (showExtraLevelState 1) counts as won, any
                        // other as lost.
                        FrozenGame.gameRunning = false;
                        FrozenGame.compressorCC = null;
                        FrozenGame.isSendBubblesDown = false;
                        FrozenGame.isBubblesRiseLimit = false;
                        FrozenGame.isBubblesShow = false;
                        FrozenGame.sprites.clear();
                        if (FrozenGame.showExtraLevelState == 1) {
                            FrozenGame.levelCompleted = true;
                            FrozenGame.gameSuccess();
                        } else {
                            FrozenGame.levelCompleted = false;
                            FrozenGame.gameFailed();
                        }

                    } else if (str.equals("buyspecialtipclose")) {
                        UIManager.closeForm(Constant.FORM_BUYSPECIALTIP);
                    } else if (str.equals("buyspecialtipyes")) {
                        UIManager.closeForm(Constant.FORM_BUYSPECIALTIP);
                        // Price of the confirmed prop: 100 for prop 1, 800 for prop 4 and 200 for
                        // any other. Example: prop 4 with 1000 gold leaves 200 and adds 5 of that
                        // prop.
                        int tempCoinCount = 200;
                        if (FrozenGame.stageShopPropArr[StageShopForm.itemId - 1] == 1) {
                            tempCoinCount = 100;
                        } else if (FrozenGame.stageShopPropArr[StageShopForm.itemId - 1] == 4) {
                            tempCoinCount = 800;
                        }
                        // Gold is taken straight from Player.gameGold and shown; the coin effect
                        // plays when the select form's coin bar exists. With too little gold the
                        // coin tip opens and coin info is shown.
                        if (Player.gameGold >= tempCoinCount) {    //  金币不足的判断
                            Player.gameGold = Player.gameGold - tempCoinCount;
                            if (coinbar != null) {
                                SelectForm.addCountEffect(tempCoinCount, 1, coinbar);
                            }
                            refreshGameCoinShow();
                            // [0] 为道具数量，[1] == 1 表示已购买
                            Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[StageShopForm.itemId - 1]][0] += 5;
                            // The prop's row holds its count in [0] and a bought flag in [1]; both
                            // are set and the array saved.
                            Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[StageShopForm.itemId - 1]][1] = 1;
                            LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
                            LocalDB.serialize();
                            // The clicked slot switches to the USE state and shows the new count.
                            StageShopForm.btnItemStateArr[StageShopForm.itemId - 1] = StageShopForm.BTN_USE;    //    设为USE
                            ((AnimationTexture) StageShopForm.clickedItem.texture).setPlayMode((byte) 4, (short) StageShopForm.btnItemStateArr[StageShopForm.itemId - 1]);
                            StageShopForm.clickedItem.findByName("num" + StageShopForm.itemId).setValid(true);
                            ((TextTexture) StageShopForm.clickedItem.findByName("num" + StageShopForm.itemId).texture).setText(String.valueOf(Player.stageShopPropCountArr[FrozenGame.stageShopPropArr[StageShopForm.itemId - 1]][0]));    //    文字更新
                        } else {
                            UIManager.openForm(null, "cointip");
                            HualeActivity.huale.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ((AppActivity) HualeActivity.huale).showCoinInfo();

                                }
                            });                        }
                    } else if (str.equals("buyballtipclose")) {
                        UIManager.closeForm(Constant.FORM_BUYBALLTIP);
                        quitPauseLogicData();
                    } else if (str.equals("buyballtip")) {
                        // The ball prop is bought before play resumes, so the new count shows on
                        // return.
                        UIManager.closeForm(Constant.FORM_BUYBALLTIP);
                        buyProp();
                        quitPauseLogicData();
                    } else if (str.equals("buyspecialgiftclose")) {
                        UIManager.closeForm(Constant.FORM_BUYSPECIALGIFT);
                    } else if (str.equals("buyspecialgiftbuy")) {
                        UIManager.closeForm(Constant.FORM_BUYSPECIALGIFT);
                        HualeActivity.huale.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).buyBigGift();

                            }
                        });
                    } else if (str.equals("outoflifeclose")) {
                        UIManager.closeForm(Constant.FORM_OUTOFLIFE);
                    } else if (str.equals("outoflifebuy")) {
                        UIManager.closeForm(Constant.FORM_OUTOFLIFE);
                        Facade.Instance().showFreeCoin();
                    } else if (str.equals("firstgiftclose")) {
                        UIManager.closeForm(Constant.FORM_FIRSTGIFT);
                    } else if (str.equals("firstgiftbuy")) {
                        UIManager.closeForm(Constant.FORM_FIRSTGIFT);
                        HualeActivity.huale.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).buyFirstBuyGift();
                            }
                        });
                    } else if (str.equals("ingamegiftclose")) {
                        UIManager.closeForm(Constant.FORM_INGAMEGIFT);
                        quitPauseLogicData();
                    } else if (str.equals("ingamegiftbuy")) {
                        UIManager.closeForm(Constant.FORM_INGAMEGIFT);
                        HualeActivity.huale.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((AppActivity) HualeActivity.huale).buyDiscountGift();
                            }
                        });
                    } else if (str.equals("aboutclose")) {
                        UIManager.closeForm(Constant.FORM_ABOUT);
                    }
                }
            });
        }
    }

    /**
     * Buys 3 of FrozenGame.gamePropId at getPropPrice. With enough gold it saves the new balance,
     * adds the props and refreshes the coin labels; otherwise it shows a toast. Example: 150 gold
     * for prop 1, priced 200, shows the toast.
     */
    public void buyProp() {
        int propPrice = getPropPrice();
        int playerMoney = Player.gameGold;
        // Equal gold is enough: 200 gold buys a prop priced 200 and leaves 0.
        if ((playerMoney - propPrice) >= 0) {
            Player.setGameCoin(playerMoney - propPrice);
            Player.updateGameCoin();
            addPropCount(FrozenGame.gamePropId);
            refreshGameCoinShow();
        } else {
            MessageBox.toast("coin not enough", false);
        }
    }

    /**
     * Writes Player.gameGold into every coin label that exists; each label is skipped when it or
     * its texture is null, so it can be called while any form is open.
     */
    public static void refreshGameCoinShow() {
        if ((null != worldCoin) && (null != worldCoin.texture))
            ((TextTexture) worldCoin.texture).setText(String.valueOf(Player.gameGold));
        if ((null != selectCoin) && (null != selectCoin.texture))
            ((TextTexture) selectCoin.texture).setText(String.valueOf(Player.gameGold));
        if ((null != arcadeSelectCoinLabel) && (null != arcadeSelectCoinLabel.texture))
            ((TextTexture) arcadeSelectCoinLabel.texture).setText(String.valueOf(Player.gameGold));
        if ((null != buycoincount) && (null != buycoincount.texture))
            ((TextTexture) buycoincount.texture).setText(String.valueOf(Player.gameGold));
        if ((null != advgoldNum) && (null != advgoldNum.texture))
            ((TextTexture) advgoldNum.texture).setText(String.valueOf(Player.gameGold));
        if ((null != puzzlegoldnum) && (null != puzzlegoldnum.texture))
            ((TextTexture) puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
    }

    /**
     * Writes Player.gameLife into each life label that exists and asks the select form's life bar
     * to update its count.
     */
    public static void refreshGameLifeShow() {
        if ((null != buylifecount) && (null != buylifecount.texture))
            ((TextTexture) buylifecount.texture).setText(String.valueOf(Player.gameLife));
        if ((null != exitlifecount) && (null != exitlifecount.texture))
            ((TextTexture) exitlifecount.texture).setText(String.valueOf(Player.gameLife));
        // The life bar's own text is set first, then updateLifeCount is called on the bar.
        if ((null != selectLifeBar) && (null != selectLifeBar.leftLife) && (null != selectLifeBar.leftLife.texture))
            ((TextTexture) selectLifeBar.leftLife.texture).setText(String.valueOf(Player.gameLife));
        if (null != selectLifeBar)
            selectLifeBar.updateLifeCount();
    }

    /**
     * Updates only the coin label of the game form, when it exists.
     */
    public void showCurrentGoldCount() {

        if ((null != puzzlegoldnum) && (null != puzzlegoldnum.texture))
            ((TextTexture) puzzlegoldnum.texture).setText(String.valueOf(Player.gameGold));
    }

    /**
     * Prop 1 costs 200; every other prop id costs 100.
     */
    public int getPropPrice() {
        int price = 100;
        switch (FrozenGame.gamePropId) {
            case 1:
                price = 200;
                break;
            case 2:
            case 3:
            default:
                price = 100;
                break;
        }
        return price;
    }

    /**
     * Per-slot [prop id, count] of the three prop slots on the game form; -1 marks an unused slot,
     * and a count of 0 or more marks a shown slot.
     */
    public static int[][] gamePropArr = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
	public static int colorBallPropCount = 0;//全色球
    public static int ironBallPropCount = 0;//铁球
    public static int bombBallPropCount = 0;//炸弹球
    public static int detoxicateBallPropCount = 0;//去毒球
    // 永久增加的初始发射次数
    public static int startShootBallForever = 0;

    /**
     * Reloads the saved prop array, adds 3 of propId, copies the counts to the slots and their
     * numbers, and saves. propId must be a valid index of gamePropSaveArr, which has four entries
     * when created here.
     */
    public void addPropCount(int propId) {
        if (LocalDB.isExist("gamePropSaveArr")) {
            Player.gamePropSaveArr = (int[]) LocalDB.get("gamePropSaveArr");
        }
        // Example: a saved count of 2 for propId 1 becomes 5.
        Player.gamePropSaveArr[propId] += 3;

        // The slot counts and their number displays are updated before the array is saved.
        ScriptLib.updatePropSaveArr();    //数组里的值更新
        LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
        LocalDB.serialize();
    }

    /**
     * Runs the same count copy as the game form setup, then refreshes the number of each shown
     * slot. It must run after the game form's setup, which creates num1 to num3 for the slots
     * whose count is 0 or more.
     */
    public static void updatePropSaveArr() {
        for (int i = 0; i < Player.gamePropSaveArr.length; i++) {
            for (int j = 0; j < gamePropArr.length; j++) {
                if (Player.gamePropSaveArr[i] >= 1 && gamePropArr[j][0] != -1) {
                    if (gamePropArr[j][0] == i) {
                        gamePropArr[j][1] = Player.gamePropSaveArr[gamePropArr[j][0]];
                    }
                }
            }
        }
        // The same count >= 0 test that built num1 to num3 selects which ones are refreshed here.
        if (gamePropArr[0][1] >= 0) {
            num1.refresh(gamePropArr[0][1], 0, 0);
        }
        if (gamePropArr[1][1] >= 0) {
            num2.refresh(gamePropArr[1][1], 0, 0);
        }
        if (gamePropArr[2][1] >= 0) {
            num3.refresh(gamePropArr[2][1], 0, 0);
        }
    }

    /**
     * Per-world shot, star, unlock and best-shot arrays; updateWorldBar loads the star arrays, and
     * the game form loads currentBestShootArr.
     */
    public static int[] puzzleShootArr;
	public static int[] world1ShootArr, world2ShootArr, world3ShootArr, world4ShootArr, world5ShootArr;
    public static int[] world1StarArr, world2StarArr, world3StarArr, world4StarArr, world5StarArr;
    public static int[] world1UnlockLevelArr, world2UnlockLevelArr, world3UnlockLevelArr, world4UnlockLevelArr, world5UnlockLevelArr;
    public static int[] world1BestShootArr, world2BestShootArr, world3BestShootArr, world4BestShootArr, world5BestShootArr, currentBestShootArr;
    public static int[] world1ShowStarArr, world2ShowStarArr, world3ShowStarArr, world4ShowStarArr, world5ShowStarArr;

    /**
     * Reloads gold and the four arcade arrays and inits each arcade bar from entry i of every
     * array. arcadeSelectCoinLabel is written before any check, so it must be set first.
     */
    public static void updateArcadeBar() {
        Player.updateGameCoin();
        ((TextTexture) arcadeSelectCoinLabel.texture).setText(String.valueOf(Player.gameGold));
        // A missing array stops the update after the coin label, leaving the bars as they were.
        currentBestScoreArr = (int[]) LocalDB.get("arcadeBestScoreArr");
        arcadeScoreArr = (int[]) LocalDB.get("arcadeScoreArr");
        arcadeStarArr = (int[]) LocalDB.get("arcadeStarArr");
        arcadeUnlockLevelArr = (int[]) LocalDB.get("arcadeUnlockLevelArr");
        // The loop runs to the shortest of the bar list and the four arrays, so extra bars or
        // entries are skipped.
        if (null == currentBestScoreArr || null == arcadeScoreArr || null == arcadeStarArr || null == arcadeUnlockLevelArr) {
            return;
        }
        int currentLen = currentBestScoreArr.length;
        int scoreLen = arcadeScoreArr.length;
        int starLen = arcadeStarArr.length;
        int levelLen = arcadeUnlockLevelArr.length;
        int size = arcadeBars.size();
        // index and i move together; bar i gets level i + 1, unlocked when its entry is 1.
        for (int i = 0, index = 0; i < size && i < currentLen && i < scoreLen && i < levelLen && i < starLen; index++, i++) {
            ArcadeBar arcadeBar = arcadeBars.elementAt(i);
            arcadeBar.init((byte) (index + 1), arcadeUnlockLevelArr[index] == 1, (byte) arcadeStarArr[index], arcadeScoreArr[index], currentBestScoreArr[index]);
        }
    }

    // 世界关卡
    public static int[] puzzleWorldArr;

    /**
     * Sums saved stars per world, with a missing world counting 0. requireStars gives 0, 180,
     * 360, 540 and 720 for worlds 1 to 5. starCounts has five entries, so the loop reads at most five
     * worlds' totals.
     */
    public static void updateWorldBar() {
        // Thresholds and totals for up to five worlds.
        int[] requireStars = new int[]{0, 180, 360, 540, 720};
        int[] starCounts = new int[5];
        if (LocalDB.isExist("world1StarArr")) {
            world1StarArr = (int[]) LocalDB.get("world1StarArr");
            for (int i = 0; i < world1StarArr.length; i++) {
                if (world1StarArr[i] != 0) starCounts[0] += world1StarArr[i];
            }
        }
        if (LocalDB.isExist("world2StarArr")) {
            world2StarArr = (int[]) LocalDB.get("world2StarArr");
            for (int i = 0; i < world2StarArr.length; i++) {
                if (world2StarArr[i] != 0) starCounts[1] += world2StarArr[i];
            }
        }
        if (LocalDB.isExist("world3StarArr")) {
            world3StarArr = (int[]) LocalDB.get("world3StarArr");
            for (int i = 0; i < world3StarArr.length; i++) {
                if (world3StarArr[i] != 0) starCounts[2] += world3StarArr[i];
            }
        }
        if (LocalDB.isExist("world4StarArr")) {
            world4StarArr = (int[]) LocalDB.get("world4StarArr");
            for (int i = 0; i < world4StarArr.length; i++) {
                if (world4StarArr[i] != 0) starCounts[3] += world4StarArr[i];
            }
        }
        if (LocalDB.isExist("world5StarArr")) {
            world5StarArr = (int[]) LocalDB.get("world5StarArr");
            for (int i = 0; i < world5StarArr.length; i++) {
                if (world5StarArr[i] != 0) starCounts[4] += world5StarArr[i];
            }
        }
        // The world array is loaded when saved; when it was never loaded, the bars are left as
        // they were.
        if (LocalDB.isExist("puzzleWorldArr")) {
            puzzleWorldArr = (int[]) LocalDB.get("puzzleWorldArr");
        }
        if (null == puzzleWorldArr) {
            return;
        }
        int currentLen = puzzleWorldArr.length;
        int size = worldBars.size();

        // The loop runs to the shorter of the bar list and the world array.
        for (int i = 0; i < size && i < currentLen; i++) {
            WorldBar worldBar = worldBars.elementAt(i);
            // Bar i gets world i + 1, unlocked when its entry is 1, the raw entry, the world's
            // star total and the stars required. Example: entry 1 with 200 stars gives an unlocked
            // bar showing 200 of 180.
            worldBar.init((byte) (i + 1), puzzleWorldArr[i] == 1, (byte) puzzleWorldArr[i], starCounts[i], requireStars[i]);
        }
    }

    /**
     * Handles timer ticks; only the lottery wheel timer is acted on.
     */
    @Override
    public void onTimesUp(short timerId, Object param, int countdown) {
        if (selectLotteryShowId == timerId) {
            // The wheel turns one degree per tick until 181 degrees, then one every 3 ticks until
            // 271, then one every 5 ticks. Example: stopAngle 300 takes 181 single-tick degrees,
            // 90 three-tick degrees and 29 five-tick degrees.
            lotterytime++;
            // 转得越久越慢
            if (lotterytimeCount > 270) {
                lotteryCount = 5;
            } else if (lotterytimeCount > 180) {
                lotteryCount = 3;
            }

            // A degree is added once lotterytime reaches lotteryCount, which is 0 at first, so
            // each tick adds a degree until the slowdown starts.
            if (lotterytime >= lotteryCount) {
                lotterytime = 0;
                lotterytimeCount += 1;
                wheelin.setRotate(-lotterytimeCount);
            }

            // Stops once the degree count reaches the chosen angle; with stopAngle 0 this happens on the
            // first tick, after one degree. Rotation is applied as a negative angle. stopAngle, the three
            // counters and the timer id are reset here so the next spin starts from zero.
            if (lotterytimeCount >= stopAngle) {
                wheelin.setRotate(-lotterytimeCount);
                stopAngle = 0;
                lotterytimeCount = 0;
                lotteryCount = 0;
                lotterytime = 0;
                isSpinBtn = false;
                selectLotteryShowId = -5;
                // 转完
                lottRewardShowEffect();
            }

        }
    }

    /**
     * lottRewardState makes the close button (CODE_CLOSELOTTERY) hide the reward panel instead of closing
     * the form.
     */
    private void lottRewardShowEffect() {
        // Shows the reward panel by sliding it 450 right.
        lottRewardState = true;
        // The prize picture on the panel was already chosen from stopAngle by the spin click.
        Tween.to(itemTip, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(itemTip.x + 450, itemTip.y).start(Huale.tweenManager);
    }

    /**
     * Slides the reward panel 450 back; lottRewardState is cleared only when the slide ends, so a
     * close click during the slide runs this again.
     */
    private void lottRewardShowEffectBack() {
        // Each call moves the panel 450 from where it stands, so extra calls move it further left.
        Tween.to(itemTip, Huale.TWEEN_MODE_POSITION_2F, 0.5f).target(itemTip.x - 450, itemTip.y).start(Huale.tweenManager).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                lottRewardState = false;
            }
        });
    }

}
