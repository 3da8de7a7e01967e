/*
 * Negative-button handler for a dialog: any press, whatever its which value, ends the screen by
 * calling finishActivity on the held page.
 */
package android.appoffer;

import android.content.DialogInterface;

/** The failed-list dialog's negative button: closes the wall. */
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
