package android.adpromo;

import android.os.HandlerThread;

/**
 * Single-use thread: runs one task after its looper is ready, then stops.
 */
final class TaskThread extends HandlerThread {
	final AppConnect manager;
	final AdTask task;

	TaskThread(AppConnect manager, String threadName, AdTask task) {
		super(threadName);
		this.manager = manager;
		this.task = task;
	}

	@Override
	protected final void onLooperPrepared() {
		super.onLooperPrepared();
		task.run();
		// quit() drops any messages still queued on this thread's looper.
		quit();
	}
}
