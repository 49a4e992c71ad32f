package com.valvolia.utils;

/**
 * Receives the events registered with TimerManager. Called on the thread of TimerManager's
 * Handler, with the event's id and parameter and its count before it is decremented.
 */
public interface ITimerCallback {
	public void onTimesUp(short timerId, Object param, int countdown);
}
