package com.renremex.listen.ui;

import android.os.Handler;
import android.os.Message;

class BookshelfHandler extends Handler {
    final BookshelfActivity owner;

    BookshelfHandler(BookshelfActivity owner) {
        this.owner = owner;
    }

    /**
     * Only message 1 is handled. It refreshes the favourites page if that page exists, so an early
     * message is dropped.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.favoritesPage != null) {
                    owner.favoritesPage.loadFavorites();
                }
                break;
        }
    }
}
