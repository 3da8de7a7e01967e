package android.adpromo;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button of the download confirm dialog.
 */
final class ConfirmDownloadListener implements View.OnClickListener {
	final Dialog dialog;
	final DialogClickListener parent;

	ConfirmDownloadListener(DialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Dismiss first: the dismiss listener also closes and clears the screen ad dialog before
		// the ad is opened.
		dialog.dismiss();
		AppConnect.showScreenAd(parent.task.activity, parent.task.ad);
	}
}
