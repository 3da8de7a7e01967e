/*
 * Callbacks an activity forwards from its own pause, resume and destroy events.
 */
package com.renremex.listen.base;

/**
 * UMengActivity calls each method once per matching activity event, on every registered listener.
 */
public interface LifecycleListener {
	public void onPause();
	public void onResume();
	public void onDestroy();
}
