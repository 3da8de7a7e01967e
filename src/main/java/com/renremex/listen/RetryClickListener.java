package com.renremex.listen;

import android.content.DialogInterface;

/**
 * Dialog retry button: reloads the book detail.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final BookDetail detail;

    RetryClickListener(BookDetail detail2) {
        detail = detail2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        detail.loadDetail();
    }
}
