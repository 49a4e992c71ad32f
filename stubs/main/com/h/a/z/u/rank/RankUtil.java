/*
 * Stand-in for the ad/billing/ranking/config SDK (com.h.a.z.u), which no registry serves:
 * only the ranking result callback type, used as RankUtil.IRankResultListener.
 */
package com.h.a.z.u.rank;

import java.util.HashMap;

public class RankUtil {

	/**
	 * Receives one ranking request's rows, best first. Each row has the keys "name", "country"
	 * and "value" (the score as a string). No rows means an empty board.
	 */
	public interface IRankResultListener {
		@SuppressWarnings("unchecked")
		void onResult(HashMap<String, String>... results);
	}
}
