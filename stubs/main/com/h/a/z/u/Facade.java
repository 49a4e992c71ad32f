/*
 * Stand-in for the ad/billing/ranking/config SDK (com.h.a.z.u.Facade), which no registry serves.
 * It has only the members the game calls. Ads show nothing (they only log), billing answers
 * unpaid (onCancel with the billing point), free coins and more games grant nothing, the remote
 * config is a fixed setting, and the ranking answers from the scores it holds (none are ever
 * submitted, so every board is empty).
 */
package com.h.a.z.u;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.rank.RankUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Facade {

	private static final String TAG = "Facade";

	/** This app's own store page; a String.format template without %s is returned unchanged. */
	private static final String VOTE_URL = "market://details?id=com.cybetix.shooter.christmas";

	/**
	 * The singleton Instance() returns. Instance() fills it with a plain Facade when it is null; a
	 * test may set a subclass here before the game first asks for it.
	 */
	protected static Facade instance;

	/** The activity given to onCreate; onQuit finishes it and billing answers on its UI thread. */
	protected Activity activity;
	protected IFreeResultListener freeResultListener;
	protected IPaymentResult paymentCallback;

	/** Scores held for ranking: board name, then level, then rows best first. Nothing adds any. */
	protected final Map<String, Map<Integer, List<HashMap<String, String>>>> scores =
			new HashMap<String, Map<Integer, List<HashMap<String, String>>>>();

	protected Facade() {
	}

	public static synchronized Facade Instance() {
		if (instance == null) {
			instance = new Facade();
		}
		return instance;
	}

	// ---------------------------------------------------------------- lifecycle

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onResume(IFreeResultListener l) {
		freeResultListener = l;
	}

	/** May be called twice in one pause; does nothing. */
	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	/** Leaves the app: finishes the activity given to onCreate and nothing else. */
	public void onQuit() {
		if (activity != null) {
			activity.finish();
		}
	}

	/** The stand-in never starts an activity, so no result is its own. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	// ---------------------------------------------------------------- ads

	public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos) {
		Log.d(TAG, "showAd " + mode + " " + pos + ": no ads in this build");
	}

	public void hideAd(IAd.AD_MODE mode) {
		Log.d(TAG, "hideAd " + mode);
	}

	public void closeBanner() {
		Log.d(TAG, "closeBanner");
	}

	public void showMoreGame() {
		Log.d(TAG, "showMoreGame: nothing to show");
	}

	public boolean hasFreeCoin() {
		return false;
	}

	/** Offers nothing, so the listener given to onResume never hears of a reward. */
	public void showFreeCoin() {
		Log.d(TAG, "showFreeCoin: no free coins in this build");
	}

	// ---------------------------------------------------------------- billing

	public void setPaymentCallback(IPaymentResult cb) {
		paymentCallback = cb;
	}

	/** Not 2, so the game keeps its own music and sound settings. */
	public int getPaymentType() {
		return 0;
	}

	public boolean isMusicOn() {
		return true;
	}

	/**
	 * Answers the billing point on the UI thread of the activity given to onCreate (at once when
	 * called on that thread, as the game does), through answerBilling.
	 */
	public void doBilling(final int point) {
		final IPaymentResult cb = paymentCallback;
		Log.d(TAG, "doBilling " + point);
		if (cb == null) {
			return;
		}
		Runnable answer = new Runnable() {
			@Override
			public void run() {
				answerBilling(cb, point);
			}
		};
		if (activity != null) {
			activity.runOnUiThread(answer);
		} else {
			answer.run();
		}
	}

	/** Nothing is ever paid: the purchase is reported cancelled. */
	protected void answerBilling(IPaymentResult cb, int point) {
		cb.onCancel(point);
	}

	// ---------------------------------------------------------------- remote config

	/**
	 * The remote config as read by HualeConfig.loadconf: payment, splash, vote and more on,
	 * shortcut off, and the vote button opening this app's store page. A fresh object each call.
	 */
	public JSONObject getConfObj() {
		JSONObject conf = new JSONObject();
		try {
			conf.put("payment", 1);
			conf.put("splash", 1);
			conf.put("more", 1);
			conf.put("shortcut", 0);
			conf.put("vote", 1);
			conf.put("voteurl", VOTE_URL);
		} catch (JSONException e) {
			Log.e(TAG, "config", e);
		}
		return conf;
	}

	// ---------------------------------------------------------------- ranking

	/**
	 * Answers l at once with the held rows from index from to index to (inclusive) of the board's
	 * level; no rows when none are held. flag is not used.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void getLevelRank(String board, int from, int to, int level, boolean flag,
			RankUtil.IRankResultListener l) {
		if (l == null) {
			return;
		}
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		synchronized (scores) {
			Map<Integer, List<HashMap<String, String>>> levels = scores.get(board);
			List<HashMap<String, String>> rows = levels == null ? null : levels.get(level);
			if (rows != null) {
				for (int i = Math.max(0, from); i <= to && i < rows.size(); i++) {
					result.add(new HashMap<String, String>(rows.get(i)));
				}
			}
		}
		l.onResult(result.toArray(new HashMap[result.size()]));
	}
}
