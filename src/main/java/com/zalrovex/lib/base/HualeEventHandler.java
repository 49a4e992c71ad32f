package com.zalrovex.lib.base;

import com.badlogic.gdx.utils.Array;

/**
 * Listeners by (dispatcher, event id). A listener that returns true on its event is done and
 * dropped, so an event fired on every frame reaches it once.
 */
public class HualeEventHandler {
	private static class Entry {
		int what;
		HualeEvent.IEventDispatcher source;
		HualeEvent.IEventListener listener;
	}

	private static final Array<Entry> entries = new Array<Entry>();

	public static void addEventListener(int what, HualeEvent.IEventDispatcher source, HualeEvent.IEventListener l) {
		Entry e = new Entry();
		e.what = what;
		e.source = source;
		e.listener = l;
		synchronized (entries) {
			entries.add(e);
		}
	}

	/**
	 * what is a mask; a null listener removes every listener of the source for those events.
	 */
	public static void rmEventListener(int what, HualeEvent.IEventDispatcher source, HualeEvent.IEventListener l) {
		synchronized (entries) {
			for (int i = entries.size - 1; i >= 0; i--) {
				Entry e = entries.get(i);
				if (e.source == source && (e.what & what) != 0 && (l == null || e.listener == l)) {
					entries.removeIndex(i);
				}
			}
		}
	}

	public static void execute(HualeEvent.IEventDispatcher source, int what, Object... data) {
		Array<Entry> fired = new Array<Entry>();
		synchronized (entries) {
			for (int i = entries.size - 1; i >= 0; i--) {
				Entry e = entries.get(i);
				if (e.source == source && e.what == what) {
					fired.insert(0, entries.removeIndex(i));
				}
			}
		}
		// Listeners run outside the lock, so they may add listeners of their own.
		for (Entry e : fired) {
			if (!e.listener.onRecvEvent(what, source, data)) {
				synchronized (entries) {
					entries.add(e);
				}
			}
		}
	}
}
