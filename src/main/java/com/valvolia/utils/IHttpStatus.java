package com.valvolia.utils;

/**
 * Result of HttpUtils.startDownload, called on the download thread.
 */
public interface IHttpStatus {
	public void onComplete();

	public void onFail();
}
