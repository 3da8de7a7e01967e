/*
 * Adapter whose rows are all built by the owning AsynListView: each getView call forwards to
 * getItemView with the loader's current scrolling flag, so row code can skip heavy work while the
 * list moves.
 */
package com.renremex.listen.base.widget.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class AsynListAdapter extends ArrayAdapter {

    final AsynListView owner;

    public AsynListAdapter(AsynListView owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.owner.getItemView(position, convertView, this.owner.pageLoader.isScrolling());
    }

}
