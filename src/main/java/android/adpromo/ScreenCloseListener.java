package android.adpromo;

import android.view.View;

/**
 * The screen ad's close icon closes it through the manager.
 */
final class ScreenCloseListener implements View.OnClickListener {
	final ScreenDialogTask task;

	ScreenCloseListener(ScreenDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.manager.dismissDialog();
	}
}
