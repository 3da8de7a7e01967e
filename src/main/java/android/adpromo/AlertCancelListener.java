/*
 * Dismisses the update prompt when its button is pressed, leaving everything else as it was.
 */
package android.adpromo;

import android.content.DialogInterface;

final class AlertCancelListener implements DialogInterface.OnClickListener {
	final UpdatePromptTask task;

	AlertCancelListener(UpdatePromptTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
