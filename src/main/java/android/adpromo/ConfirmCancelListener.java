package android.adpromo;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the download confirm dialog. It only closes that dialog; the dismiss listener
 * then closes the screen ad.
 */
final class ConfirmCancelListener implements View.OnClickListener {
	final Dialog dialog;
	final DialogClickListener parent;

	ConfirmCancelListener(DialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
