/*
 * Stand-in for the ad/billing/ranking/config SDK (com.h.a.z.u), which no registry serves:
 * the free-coin reward callback given to Facade.onResume. The stand-in never grants coins.
 */
package com.h.a.z.u.free;

public interface IFreeResultListener {

	void onResult(int amount);
}
