/*
 * Stand-in for the ad/billing/ranking/config SDK (com.h.a.z.u), which no registry serves:
 * the billing result callback. event is the billing point given to Facade.doBilling.
 */
package com.h.a.z.u.f;

public interface IPaymentResult {

	void onSuccess(int event, Object... args);

	void onCancel(int event, Object... args);

	void onFailure(int event, Object... args);

	void onTimesOut(int event, Object... args);
}
