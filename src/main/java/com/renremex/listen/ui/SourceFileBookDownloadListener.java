/*
 * Dialog handler that buys a book with points: when too few points are held it opens the offer
 * list and shows a toast, and otherwise it spends the book's price and marks the book purchased on
 * success.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.renremex.listen.model.Book;

class SourceFileBookDownloadListener implements DialogInterface.OnClickListener {
    final SoureFileActivity owner;
    /**
     * The book whose id gets marked purchased; the price itself is read from owner.book.
     */
    private final Book book;

    SourceFileBookDownloadListener(SoureFileActivity owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Example: 30 points against a sortIndex of 50 opens the offer list, while 50 or more
        // points goes on to the spend.
        if (owner.points < owner.book.sortIndex) {
            android.adpromo.AppConnect.getInstance((Context) owner);
            android.adpromo.AppConnect.openOfferList(owner, true);
            owner.showToast("积分不足,请下载应用免费获取积分");
        } else {
            final SourceFileBookDownloadCallback callback = new SourceFileBookDownloadCallback(this);
            android.appoffer.AppOfferManager.getInstance(owner).spendPoints(owner.book.sortIndex, new android.adpromo.PointsCallback() {
                public void onError(String err) {
                    callback.onError(err);
                }

                public void onPoints(String src, int cost) {
                    callback.onPoints(src, cost);
                    // Marking happens only in onPoints, so an error leaves the book unpurchased.
                    owner.markBookPurchased(book.id);
                }
            });
        }
    }
}
