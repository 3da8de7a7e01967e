package android.adpromo;

import android.content.DialogInterface;

/**
 * When the confirm dialog closes by any means, it closes the screen ad dialog as well and clears
 * the manager's reference.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final DialogClickListener parent;

	DialogDismissListener(DialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (parent.task.manager.dialog.isShowing()) {
			parent.task.manager.dialog.dismiss();
		}
		parent.task.manager.dialog = null;
	}
}
