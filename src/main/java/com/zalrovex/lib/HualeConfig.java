/*
 * Global, mutable static settings for the library. HualeLauncher.setConfig fills the CONF_ fields
 * by reflection from a game-supplied class. After that, loadconf reads a JSON object from
 * Facade.Instance().getConfObj(), turns five keys into Huale enable/disable bits, and overrides
 * the vote, more-game and shortcut fields.
 */
package com.zalrovex.lib;

import com.h.a.z.u.Facade;

import org.json.JSONException;
import org.json.JSONObject;

public class HualeConfig
{
	/**
	 * data file name
	 */
	public static String		 CONF_DATA_FILE;
	/**
	 * screen width
	 */
	public static int			 CONF_SCREEN_WIDTH;
	/**
	 * screen height
	 */
	public static int			 CONF_SCREEN_HEIGHT;

	/**
	 * send & receive sleep time
	 */
	public static final int		 SOCKET_LOOP_SLEEP_TIME      = 50;
	public static final int		 RECEIVER_SLEEP_TIME         = 100;
	public static float			 CONF_SPEED;
	/**
	 * connection timeout time
	 */
	public static int			 CONF_CONNECT_TIME_OUT;

	/**
	 * protocol types
	 */
	public static final int		 PROTOCOL_NORMAL             = 1;
	public static final int		 PROTOCOL_REDIRECT           = 0xFF;

	/**
	 * customerize form names
	 */
	public static String		 CONF_SPLASH_FORM_NAME       = "splash";
	public static String		 CONF_MAIN_FORM_NAME         = "main";

	public static String		 URL_VOTE                    = "";
	public static String		 URL_MORE_GAME               = "http://games.example/mobile/more";
	public static String		 ADMOB_BANNER_ID             = "";
	public static boolean		 UNIFORM_SCALE               = false;
	public static int			 APP_ID                      = 0;
	public static String		 SHORTCUT_URL                = "";
	public static String		 SHORTCUT_NAME               = "";

	public static void loadconf()
	{
		JSONObject json = Facade.Instance().getConfObj();
		// The three arrays are parallel: index i ties a JSON key to its Huale bit and its fallback
		// value, e.g. "splash" maps to 0x01 with default 1.
		String[] tag = { "payment", "splash", "vote", "more", "shortcut" };
		short[] mask = { 0x20, 0x01, 0x04, 0x08, 0x40 };
		int[] defaultvalue = { 1, 1, 1, 1, 0 };
		// With no JSON available, every flag defaults to enabled except "shortcut", whose default
		// 0 makes the loop below disable bit 0x40.
		if(json == null) {
			json = new JSONObject();
			for (int i = 0; i < tag.length; i++) {
				try {
					json.put(tag[i], defaultvalue[i]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		for(byte i = 0; i < tag.length; ++i) {
			// Only the exact value 1 enables a bit; a missing key reads as 0 and disables it.
			if (json.optInt(tag[i], 0) == 1) Huale.enable(mask[i]);
			else Huale.disable(mask[i]);
		}
		// optString keeps the current value when the key is absent, so the defaults above survive.
		URL_VOTE = json.optString("voteurl", URL_VOTE);
		URL_MORE_GAME = json.optString("moreurl", URL_MORE_GAME);
		// 创建快捷方式
		HualeConfig.APP_ID = json.optInt("appid", HualeConfig.APP_ID);
		HualeConfig.SHORTCUT_URL = json.optString("shortcut_url", HualeConfig.SHORTCUT_URL);
		HualeConfig.SHORTCUT_NAME = json.optString("shortcut_name", HualeConfig.SHORTCUT_NAME);
	}
}
