/*
 * Runs after batch-download points are spent: it stores the points, saves download_all as true in
 * the book_list preferences and shows a toast, then opens the download screen or a purchase
 * prompt.
 */
package com.renremex.listen.ui;

import android.content.SharedPreferences;
import android.util.Log;

class SourceFileDownloadCallback implements android.adpromo.PointsCallback {
    final SourceFileDownloadListener owner;

    SourceFileDownloadCallback(SourceFileDownloadListener owner) {
        this.owner = owner;
    }

    public final void onError(String err) {
        Log.w("TAG", err);
    }

    public final void onPoints(String src, int cost) {
        Log.w("TAG", src + cost);
        owner.owner.points = cost;
        SharedPreferences prefs = owner.owner.getSharedPreferences("book_list",
                0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("download_all", true);
        // commit writes synchronously, so the flag is saved before the next screen opens.
        editor.commit();
        owner.owner.showToast("开启成功！");
        // Example: an unpurchased book with sortIndex 20 goes to promptPurchase, while a purchased
        // book or a price of 0 or less starts the download at once.
        if (owner.owner.isBookPurchased(owner.owner.book.id) || owner.owner.book.sortIndex <= 0) {
            DownloadSourceFileActivity.start(owner.owner.asActivity(),
                    owner.owner.book);
        } else {
            SoureFileActivity.promptPurchase(owner.owner, owner.owner.book);
        }
    }
}
