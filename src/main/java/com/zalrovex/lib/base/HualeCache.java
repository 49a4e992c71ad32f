package com.zalrovex.lib.base;

/**
 * A shared value with a reference count: created with one reference, dispose() is true when the
 * last one is released.
 */
public class HualeCache<T> {
	private final T value;
	private int count = 1;

	public HualeCache(T value) {
		this.value = value;
	}

	public HualeCache<T> reference() {
		++count;
		return this;
	}

	public boolean dispose() {
		return --count <= 0;
	}
}
