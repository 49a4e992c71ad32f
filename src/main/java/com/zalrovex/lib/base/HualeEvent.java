package com.zalrovex.lib.base;

/**
 * Event ids are bit flags: 2 animation finished, 4 component disposed, 16 particle finished.
 */
public final class HualeEvent {
	public interface IEventDispatcher {
		void addEventListener(int what, IEventListener l, Object... data);
	}

	public interface IEventListener {
		boolean onRecvEvent(int what, IEventDispatcher source, Object... data);
	}
}
