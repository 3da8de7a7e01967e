package android.adpromo;

import android.content.DialogInterface;

/**
 * Tells the manager when the screen ad dialog closes by any means, including back, since the
 * dialog is cancelable.
 */
final class ScreenDismissListener implements DialogInterface.OnDismissListener {
	final ScreenDialogTask task;

	ScreenDismissListener(ScreenDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		AppConnect.onScreenDialogDismissed(task.manager);
	}
}
