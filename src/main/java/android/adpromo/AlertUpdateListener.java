/*
 * Dismisses the update prompt, then opens the url that AppConnect.checkUpdate stored in
 * versionInfo through an ACTION_VIEW intent started from the prompt's activity, so it relies on a
 * check that returned 0.
 */
package android.adpromo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "更新": opens the new version's download url. */
final class AlertUpdateListener implements DialogInterface.OnClickListener {
	final UpdatePromptTask task;

	AlertUpdateListener(UpdatePromptTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.manager.versionInfo.url)));
	}
}
