/*
 * Builds a ranking screen for the current arcade level. initialize shows a loading effect, loads a
 * per-level cache from LocalDB, then fills the ranks from one of three sources. With no network it
 * uses placeholders, with a valid cache slot it uses the cache, and otherwise it asks the server
 * and stores the result in the cache. Both initRankTags overloads turn the entries into one header
 * bar plus a list view of bars cloned from a template, and collect them in the static
 * arcSuccessBars. updateRankTags later rewrites those bars in place. paint draws the loading
 * effects and drops each one once it has faded.
 */
package com.cyvitix.Bubble.Bars;

import android.util.Log;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyvitix.Bubble.game.LoadEffect;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.h.a.z.u.rank.RankUtil;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.CTBubbleCrush.CONSTANT;
import com.zalrovex.lib.Huale;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.base.Component;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.HualeListView;
import com.valvolia.utils.HttpUtils;
import com.meltalix.Bubble.script.ScriptLib;

import java.util.HashMap;
import java.util.Vector;

public class ArcSuccessForm extends Form {

    /**
     * Static, so it is shared by every instance. initialize clears it, and updateRankTags does
     * nothing to it while it is empty.
     */
    public static Vector<HighScoreBar> arcSuccessBars = new Vector<HighScoreBar>();
    /**
     * Static, and replaced by each server result, so the last response wins.
     */
    public static HashMap<String,String>[] rankTags;
    public HashMap<String,String>[] placeholderTags;
    private Component position;
    /**
     * Indexed as [level - 1][entry][name, country, value], for 90 levels of 10 entries. initialize
     * points it at ScriptLib's array, so writes here change that array too.
     */
    static String rankDataCacheArr[][][] = new String[90][10][3];
    /**
     * Added to level - 1 to index AppActivity.isRefreshRankArr, so level 3 uses index 452.
     */
    private int rankRefreshOffset = 0;

    public ArcSuccessForm(Component parent) {
        super(parent);
    }

    private HualeListView lv;

    /**
     * Static list that paint draws from, so effects added by one instance are drawn by whichever
     * form paints.
     */
    static public Vector<LoadEffect> loadingEffects = new Vector<LoadEffect>();
    public LoadEffect loadingEffect;

    @Override
    protected void initialize() {
        super.initialize();
        arcSuccessBars.clear();
        int count = 0;
        // Reset to 9 on each initialize, because the initRankTags overloads only ever lower it.
        CONSTANT.RANK_ITEMS_COUNT = 9;
        count = 10;
        // Ten placeholder entries. Names and countries cycle through their five-element arrays by
        // i % length, and every value is "0".
        placeholderTags = new HashMap[count];
        String[] names = { "player", "player", "player", "player",
                "player" };
        String[] countrys = { "XX", "XX", "XX", "XX",
                "XX", };
        for (int i = 0; i < count; i++) {
            HashMap<String,String> rank = new HashMap<String,String>(3);
            rank.put("country", countrys[i % countrys.length]);
            rank.put("name", names[i % names.length]);
            rank.put("value", String.valueOf(0));
            placeholderTags[i] = rank;
        }
        //init loading
        loadingEffect = new LoadEffect(240, 700);
        loadingEffect.loadEffectShow(loadingEffect);
        // Registered in the static list so that paint draws it and later removes it when faded.
        loadingEffects.add(loadingEffect);

        HighScoreBar hsb_1 = (HighScoreBar) findByName("highscorebtn_1");
        HighScoreBar hsb = (HighScoreBar) findByName("highscorebtn");
        position = findByName("highlabel");
        // Hidden because it serves only as the position source for the list view.
        position.setValid(false);

        Player.updateArcadeLevel();
        // The stored cache replaces ScriptLib's array only if the key exists. Otherwise
        // ScriptLib's current array is used.
        if(LocalDB.isExist("rankDataCacheArrClassic")) {
            ScriptLib.rankDataCacheArrClassic = (String[][][])LocalDB.get("rankDataCacheArrClassic");
        }
        rankDataCacheArr = ScriptLib.rankDataCacheArrClassic;
        // Offline: the failure tip must run on the Android UI thread, and placeholders fill the
        // bars.
        if (!HttpUtils.isNetworkAvailable(HualeActivity.huale)) {
            HualeActivity.huale.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AppActivity) HualeActivity.huale).rankFailedTips();
                }
            });
            rankTags = placeholderTags;
            initRankTags(hsb_1, hsb);
        } else {
            //读出存到本地的数据
            rankRefreshOffset = 450;
            // The cache is used only when the level's first entry has a name and the refresh flag
            // for this level is 1. The callback below sets that flag, so after one successful
            // request later visits read the cache.
            if (rankDataCacheArr[ScriptLib.arcadelevel - 1][0][0] != null && AppActivity.isRefreshRankArr[ScriptLib.arcadelevel - 1 + rankRefreshOffset] == 1) {
                initRankTags(1, rankDataCacheArr, hsb_1, hsb);
            } else {
                // Asks for entries 0 to 9 of the "Classic" board for this level. The listener may
                // run after initialize returns, so the bars appear later.
                Facade.Instance().getLevelRank("Classic", 0, 9, ScriptLib.arcadelevel, false, new RankUtil.IRankResultListener() {

                    @Override
                    public void onResult(HashMap<String, String>... result) {
                        AppActivity.isRefreshRankArr[ScriptLib.arcadelevel - 1 + rankRefreshOffset] = 1;
                        Log.e("tag", "请求服务器       111111111111111111111");
                        rankTags = result;
                        if (rankTags != null && rankTags.length > 0) {
                            // At most 10 results are copied, which matches the cache width. With 7
                            // results, entries 0 to 6 are overwritten and entries 7 to 9 keep
                            // whatever was stored before.
                            int cachedCount = 10;
                            if (rankTags.length <= 10) {
                                cachedCount = rankTags.length;
                            }
                            for (int i = 0; i < cachedCount; i++) {
                                rankDataCacheArr[ScriptLib.arcadelevel - 1][i][0] = rankTags[i].get("name");
                                rankDataCacheArr[ScriptLib.arcadelevel - 1][i][1] = rankTags[i].get("country");
                                rankDataCacheArr[ScriptLib.arcadelevel - 1][i][2] = rankTags[i].get("value");
                            }
                            // The whole cache array is stored and serialized, so the next
                            // initialize can read it back.
                            LocalDB.set("rankDataCacheArrClassic", rankDataCacheArr);
                            LocalDB.serialize();
                            initRankTags(hsb_1, hsb);
                        } else {
                            // A null or empty result falls back to the placeholders, which are not
                            // written into the cache.
                            rankTags = placeholderTags;
                            initRankTags(hsb_1, hsb);
                        }
                    }
                });
            }
        }

    }

    /**
     * rankTags must hold at least one entry. Entry 0 fills hsb_1, which replaces hsb, and entries
     * 1 to RANK_ITEMS_COUNT become list rows cloned from hsb.
     */
    public void initRankTags(HighScoreBar hsb_1, HighScoreBar hsb) {
        // With a single entry, only the header bar is shown and no list view is built.
        if (rankTags.length != 1) {
            // RANK_ITEMS_COUNT is static and only lowered here. For example, 6 entries give 5
            // rows. With ten or more entries it keeps its current value.
            if (rankTags.length < 10) {
                CONSTANT.RANK_ITEMS_COUNT = rankTags.length - 1;
            }
            hsb_1.init(0, rankTags[0].get("country"), rankTags[0].get("name"), rankTags[0].get("value"));
            arcSuccessBars.add(hsb_1);
            addDisplayable(hsb_1);
            rmDisplayable(hsb);
            // The list has one row per rank after the first. With ten or more entries and the
            // count left at 9, entries 1 to 9 are shown.
            lv = new HualeListView(this, CONSTANT.RANK_ITEMS_COUNT, (byte) 2);
            lv.clonePosition(position);
            for (int i = 0; i < CONSTANT.RANK_ITEMS_COUNT; i++) {
                HighScoreBar shsb = new HighScoreBar(null);
                // Each row copies the template hsb, which was just removed from the form.
                shsb.clone(hsb);
                shsb.init(i + 1, 1000, rankTags[i + 1].get("country"), rankTags[i + 1].get("name"), rankTags[i + 1].get("value"));
                lv.addDisplayable(shsb);
                arcSuccessBars.add(shsb);
            }
            addDisplayable(lv);
            lv.complete(2);
        } else {
            hsb_1.init(0, rankTags[0].get("country"), rankTags[0].get("name"), rankTags[0].get("value"));
            arcSuccessBars.add(hsb_1);
            addDisplayable(hsb_1);
            rmDisplayable(hsb);
        }
    }


    /**
     * @param gamemode
     *            0 for puzzle, otherwise arcade
     * @param ranks
     *            per level and entry: name, country, value
     * @param hsb_1
     * @param hsb
     */
    public void initRankTags(int gamemode, String ranks[][][], HighScoreBar hsb_1, HighScoreBar hsb) {
        int level;
        if (gamemode == 0) {
            level = ScriptLib.puzzlelevel;
        } else {
            level = ScriptLib.arcadelevel;
        }
        // Counts the non-null names among the level's first 10 entries. Rows then read entries 1
        // to count - 1, so filled entries are expected to be at the front. For example, entries 0
        // to 5 filled give a count of 6 and 5 rows.
        int filledCount = 0;
        for (int i = 0; i < 10; i++) {
            if (ranks[level - 1][i][0]!=null) {
                filledCount ++;
            }
        }
        if (filledCount != 1) {
            if (filledCount < 10) {
                CONSTANT.RANK_ITEMS_COUNT = filledCount - 1;
            }
            // The cache stores name, country, value, so index 1 is passed as the country and index
            // 0 as the name.
            hsb_1.init(0, ranks[level - 1][0][1], ranks[level - 1][0][0], ranks[level - 1][0][2]);
            arcSuccessBars.add(hsb_1);
            addDisplayable(hsb_1);
            rmDisplayable(hsb);
            lv = new HualeListView(this, CONSTANT.RANK_ITEMS_COUNT, (byte) 2);
            lv.clonePosition(position);
            for (int i = 0; i < CONSTANT.RANK_ITEMS_COUNT; i++) {
                HighScoreBar shsb = new HighScoreBar(null);
                shsb.clone(hsb);
                shsb.init(i + 1, 1000, ranks[level - 1][i+1][1], ranks[level - 1][i+1][0], ranks[level - 1][i+1][2]);
                lv.addDisplayable(shsb);
                arcSuccessBars.add(shsb);
            }
            addDisplayable(lv);
            lv.complete(2);
        } else {
            hsb_1.init(0, ranks[level - 1][0][1], ranks[level - 1][0][0], ranks[level - 1][0][2]);
            arcSuccessBars.add(hsb_1);
            addDisplayable(hsb_1);
            rmDisplayable(hsb);
        }
    }

    /**
     * Moves each bar 300 pixels left, then tweens it back to its old x over 1.5 seconds with an
     * elastic ease-out.
     */
    private void arcSuccessBarEffect(){
        if (arcSuccessBars.size() > 0)
            for (int i = 0; i < arcSuccessBars.size(); i++) {
                arcSuccessBars.elementAt(i).setPosition(arcSuccessBars.elementAt(i).x - 300, arcSuccessBars.elementAt(i).y);
                Tween.to(arcSuccessBars.elementAt(i), Huale.TWEEN_MODE_POSITION_2F, 1.5f).ease(Elastic.OUT)
                        .target(arcSuccessBars.elementAt(i).x + 300, arcSuccessBars.elementAt(i).y).start(Huale.tweenManager);
            }
    }

    /**
     * Sends the same request again and rewrites the bars already built. It creates no new bars,
     * and it returns before caching anything when no bars exist.
     */
    public static void updateRankTags() {
        Player.updateArcadeLevel();
        if(LocalDB.isExist("rankDataCacheArrClassic")) {
            ScriptLib.rankDataCacheArrClassic = (String[][][])LocalDB.get("rankDataCacheArrClassic");
        }
        rankDataCacheArr = ScriptLib.rankDataCacheArrClassic;
        Facade.Instance().getLevelRank("Classic", 0, 9, ScriptLib.arcadelevel, false, new RankUtil.IRankResultListener() {

            @Override
            public void onResult(HashMap<String, String>... result) {
                Log.e("tag", "请求服务器       111111111111111111111");
                rankTags = result;
                if (rankTags != null && rankTags.length > 0) {
                    if (arcSuccessBars.size() <= 0) {
                        return;
                    }
                    // The success notice runs on the UI thread, while the cache and bar updates
                    // below run on the listener's thread.
                    HualeActivity.huale.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AppActivity)HualeActivity.huale).successSubmitScore();
                        }
                    });
                    int cachedCount = 10;
                    if (rankTags.length <= 10) {
                        cachedCount = rankTags.length;
                    }
                    for (int i = 0; i < cachedCount; i++) {
                        rankDataCacheArr[ScriptLib.arcadelevel - 1][i][0] = rankTags[i].get("name");
                        rankDataCacheArr[ScriptLib.arcadelevel - 1][i][1] = rankTags[i].get("country");
                        rankDataCacheArr[ScriptLib.arcadelevel - 1][i][2] = rankTags[i].get("value");
                    }
                    LocalDB.set("rankDataCacheArrClassic", rankDataCacheArr);
                    LocalDB.serialize();

                    int len = 0;
                    // Only as many bars as there are both results and bars are updated. For 5
                    // results and 10 bars, bars 0 to 4 change.
                    if (rankTags.length < arcSuccessBars.size()) {
                        len = rankTags.length;
                    } else {
                        len = arcSuccessBars.size();
                    }
                    for (int i = 0; i < len; i++) {
                        // The header bar uses the short form of init, and the list rows use the
                        // form with an extra number.
                        if (i == 0) {
                            arcSuccessBars.elementAt(i).init(i, rankTags[i].get("country"), rankTags[i].get("name"), rankTags[i].get("value"));
                        } else {
                            arcSuccessBars.elementAt(i).init(i, 22, rankTags[i].get("country"), rankTags[i].get("name"), rankTags[i].get("value"));
                        }
                    }
                }
            }
        });

    }

    @Override
    public void paint(SpriteBatch g, float x, float y) {
        super.paint(g, x, y);

        if (loadingEffects.size() > 0) {
            for (int i=0; i<loadingEffects.size(); i++) {
                LoadEffect ls = loadingEffects.elementAt(i);
                if (ls != null) {
                    ls.paint(g);
                    // When an effect's alpha reaches 0.001 or less it is removed. i is decremented
                    // so the element that shifts into slot i is not skipped.
                    if (ls.getAlpha() <= 0.001f) {
                        loadingEffects.removeElement(ls);
                        i--;
                    }
                }
            }
        }
    }



}
