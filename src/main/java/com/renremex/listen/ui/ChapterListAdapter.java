/*
 * Adapts a list of CheckableItem rows to ChapterItemView views, reusing recycled views and drawing
 * each row in the controller's current edit mode.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renremex.listen.base.widget.CheckableItem;

public final class ChapterListAdapter extends ArrayAdapter {
    
    final ChapterListController owner;
    public ListView listView;

    public ChapterListAdapter(ChapterListController owner, Context context, ListView listView) {
        // Resource id 0 is passed because getView builds its own rows and never inflates a
        // resource.
        super(context, 0);
        this.owner = owner;
        this.listView = listView;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChapterItemView itemView;
        
        if (convertView == null) {
            itemView = new ChapterItemView(owner, getContext());
        } else {
            itemView = (ChapterItemView) convertView;
        }
        
        // editMode is read at draw time, so a mode change shows only in rows drawn after it.
        itemView.bind(position, (CheckableItem) getItem(position), owner.editMode);
        return itemView;
    }
}
