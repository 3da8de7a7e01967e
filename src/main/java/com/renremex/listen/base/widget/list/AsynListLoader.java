/*
 * Connects the generic PageLoader to one AsynListView by forwarding page fetches, result handling
 * and row refreshes to the owner and its adapter. PageLoadTask calls loadData here on a background
 * thread and calls onDataLoaded on the UI thread.
 */
package com.renremex.listen.base.widget.list;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

final class AsynListLoader extends PageLoader {

    final AsynListView owner;

    AsynListLoader(AsynListView owner, ListView listView, EmptyView emptyView, View footerView) {
        super(listView, emptyView, footerView);
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.PageLoader#loadData(int, int)
     */
    @Override
    public final ArrayList loadData(int page, int pageSize) {
        // Runs off the UI thread, so the owner's loadData must not touch views or the adapter.
        return this.owner.loadData(page, pageSize);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.PageLoader#notifyDataChanged()
     */
    @Override
    public final void notifyDataChanged() {
        this.owner.adapter.notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.PageLoader#onDataLoaded(int, int, java.util.ArrayList)
     */
    @Override
    public final void onDataLoaded(int page, int pageSize, ArrayList results) {
        this.owner.onDataLoaded(page, pageSize, results);
    }
}
