package android.adpromo;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the update prompt from manager.versionInfo, which must be set before this runs.
 */
final class UpdatePromptTask implements Runnable {
	final AppConnect manager;
	final Activity activity;

	UpdatePromptTask(AppConnect manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("更新提示:" + manager.versionInfo.title);
		builder.setMessage(manager.versionInfo.message);
		builder.setNegativeButton("取消", new AlertCancelListener(this));
		builder.setPositiveButton("更新", new AlertUpdateListener(this));
		// show() can throw if the activity's window is gone; the error is only logged.
		try {
			builder.show();
		} catch (Exception e) {
			AdLogger.error(e.getMessage());
			e.printStackTrace();
		}
	}
}
