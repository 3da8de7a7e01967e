/*
 * Keeps the controller's selected-item count current: each time the observed adapter reports a
 * data change, the count is recomputed and pushed back.
 */
package com.renremex.listen.ui;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    
    final ChapterListController owner;

    AdapterDataObserver(ChapterListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        owner.setSelectedCount(owner.getSelectedCount());
    }
}
