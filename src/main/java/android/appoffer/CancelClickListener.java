package android.appoffer;

import android.content.DialogInterface;

/** "取消" of the failed-list dialog: closes the wall. */
final class CancelClickListener implements DialogInterface.OnClickListener {
	final AppRecommendBase page;

	CancelClickListener(AppRecommendBase page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		page.finishActivity();
	}
}
