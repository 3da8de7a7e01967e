/*
 * A base activity that forwards its pause, resume and destroy events to registered
 * LifecycleListener objects and reports pause and resume to two analytics services. It also offers
 * small helpers for subclasses: showing a short toast, returning itself, and hiding the soft
 * keyboard. The keyboard helper depends on onCreate having fetched the input method service.
 */
package com.renremex.listen.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class UMengActivity extends Activity {
	/**
	 * Set in onCreate; hideKeyboard returns false while it is still null.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * Raw list of LifecycleListener objects, guarded by its own lock. Listeners stay in it until
	 * the activity is gone, in the order they were added.
	 */
	private final ArrayList listeners = new ArrayList();
	
	public final void addLifecycleListener(LifecycleListener lifecycleListener) {
		synchronized (listeners) {
			listeners.add(lifecycleListener);
		}
	}
	
	public final void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	
	public final UMengActivity asActivity() {
		return this;
	}
	
	/**
	 * Returns false when there is no focused view, since the keyboard is hidden through the
	 * focused view's window token.
	 */
	public final boolean hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null)
			return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fetched before super.onCreate, so the service is in place before any subclass code runs.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Listeners get onDestroy before the framework's own teardown runs.
	 */
	@Override
	protected void onDestroy() {
		synchronized (listeners) {
			// The size is read once, so a listener added during the dispatch is not called in this
			// pass.
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				((LifecycleListener)listeners.get(i)).onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		synchronized (listeners) {
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				((LifecycleListener)listeners.get(i)).onPause();
		}
		// Analytics pauses are reported after the framework and all listeners have handled the
		// pause.
		StatService.onPause(this);
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (listeners) {
			int size = listeners.size();
			for (int i = 0; i < size; i++)
				((LifecycleListener)listeners.get(i)).onResume();
		}
		// Analytics resumes are reported after the listeners have run.
		StatService.onResume(this);
		AnalyticsAgent.onResume(this);
	}
}
