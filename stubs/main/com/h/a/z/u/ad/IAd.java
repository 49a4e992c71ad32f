/*
 * Stand-in for the ad/billing/ranking/config SDK (com.h.a.z.u), which no registry serves:
 * the ad placement constants the game passes to Facade.showAd/hideAd.
 */
package com.h.a.z.u.ad;

public interface IAd {

	enum AD_MODE {
		BANNER, INTERSTITIAL
	}

	enum AD_POS {
		LEFT_TOP, LEFT_BOTTOM, GAME_PAUSE, GAME_PASSLEVEL
	}
}
