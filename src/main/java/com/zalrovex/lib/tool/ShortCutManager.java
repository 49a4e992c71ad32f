/*
 * Builds launcher broadcasts that add or remove a home-screen shortcut, which opens the configured
 * URL through a VIEW intent. Both actions share one intent builder that sets the target intent,
 * the name and the icon, so the add and remove broadcasts describe the same shortcut.
 */
package com.zalrovex.lib.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zalrovex.lib.HualeConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ShortCutManager {

	public static void createShortCut(Activity act) {
		act.sendBroadcast(_getIntent(act, "com.android.launcher.action.INSTALL_SHORTCUT"));
	}

	public static void deleteShortCut(Activity act) {
		act.sendBroadcast(_getIntent(act, "com.android.launcher.action.UNINSTALL_SHORTCUT"));
	}

	private static Intent _getIntent(Activity act, String action) {
		Intent intent = new Intent(action);
		// The shortcut's target is a VIEW intent for HualeConfig.SHORTCUT_URL, not this activity.
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(HualeConfig.SHORTCUT_URL)));
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, HualeConfig.SHORTCUT_NAME);
		try {
			// The icon is read from the assets folder; if opening or decoding fails, the error is
			// printed and the intent is sent without an icon extra.
			InputStream icon = act.getAssets().open("raw/shortcut.png");
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON,
					BitmapFactory.decodeStream(icon));
			icon.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		intent.putExtra("duplicate", false);
		return intent;
	}
}
