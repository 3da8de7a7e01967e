package com.renremex.listen.service;

/**
 * 电话事件监听回调
 */
public interface CallStateHandler {
	/**
	 * 电话开始
	 */
	public abstract void onCallStarted();

	/**
	 * 电话结束
	 */
	public abstract void onCallEnded();
}
