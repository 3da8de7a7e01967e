/*
 * Notified on the UI thread when a SearchTask begins and when it completes without being
 * cancelled.
 */
package com.renremex.listen;

public interface SearchCallback {
	
	/**
	 * 开始查找
	 */
	void onSearchStarted();
	
	/**
	 * 查找结束
	 */
	void onSearchFinished();
}
