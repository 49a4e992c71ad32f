/*
 * Holds app-wide settings: default language, data file name, base speed, loading form name, a 480
 * × 854 target screen, sound count limit, links and billing labels.
 */
package com.zalrovex.CTBubbleCrush;

public class Config {

	public final static String CONF_DEFAULT_LANG = "en";
	public static final String CONF_DATA_FILE = "Bubbles";

	public final static float CONF_SPEED = 0.3f;

	public final static String CONF_LOADING_FORM = "loading";

	public final static int CONF_SCREEN_WIDTH = 480;
	public final static int CONF_SCREEN_HEIGHT = 854;

	/**
	 * 00 is an octal literal, equal to 0.
	 */
	public final static byte VERSION = 00;
	public static final byte CONF_MAX_SND_COUNT = 2;

	public static final String MORE_GAME_URL = "http://game.example/";

	public static final String VOTED_URL = "market://details?id=com.example.bubbles";

	// 计费项
	public final static String[] BILLING_STR_ZH = { "",
			""
	};

}
