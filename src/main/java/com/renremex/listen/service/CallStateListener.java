/*
 * Turns system call-state changes into the two CallStateHandler callbacks. register stores the
 * handler and subscribes this listener to call-state events through TelephonyManager, and
 * unregister subscribes it to none. Ringing and off-hook both report onCallStarted, so one
 * incoming call can report it twice before idle reports onCallEnded.
 */
package com.renremex.listen.service;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renremex.listen.net.Logger;

/**
 * 电话状态监听,如果来电话了，那么停止
 */
public class CallStateListener extends PhoneStateListener {
	private TelephonyManager telephonyManager;

	public CallStateListener(Context ctx) {
		super();
		Logger.verbose(CallStateListener.class, "SDK:" + Build.VERSION.SDK_INT + " " + Build.VERSION.SDK);
		telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Handler that receives the callbacks; it is set by register and by unregister.
	 */
	private CallStateHandler listener;

	/**
	 * 
	 * 注册
	 * 
	 */
	public final void register(CallStateHandler listener) {
		this.listener = listener;
		telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 取消注册
	 */
	public final void unregister(CallStateHandler listener) {
		this.listener = listener;
		telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		Logger.verbose(TelephonyManager.class, "Number:" + incomingNumber + " state:" + state);
		// Events that arrive before any handler was set are only logged.
		if (listener != null) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				listener.onCallEnded();
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				listener.onCallStarted();
				break;
			case TelephonyManager.CALL_STATE_RINGING:// 響鈴:來電
				// 來電话时停止
				listener.onCallStarted();
				break;
			}
		}
	}

}
