/*
 * Dialog button listener that reloads the book detail whichever button was pressed, since it
 * ignores which.
 */
package com.renremex.listen;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BookDetail detail;

    RetryClickListener(BookDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        detail.loadDetail();
    }
}
