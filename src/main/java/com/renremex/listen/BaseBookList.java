/*
 * Base for list controllers that hold their Context weakly, own an adapter, and handle item clicks
 * on the ListView they are bound to.
 */
package com.renremex.listen;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renremex.listen.model.BookType;

import java.lang.ref.WeakReference;

public abstract class BaseBookList implements AdapterView.OnItemClickListener {
	protected ArrayAdapter adapter;
	protected WeakReference contextRef;
	protected ExpandablePanel panel;
	protected ListView listView;
	protected BookType selectedItem;

    /**
     *  当前的模式，类型选择或书籍选择
     */
    public int mode;

	public BaseBookList(Context context) {
		this.contextRef = new WeakReference(context);
		this.selectedItem = null;
	}

	/**
	 * Subclasses must assign adapter before this runs, because it is handed to the ListView here.
	 * The panel's root serves as the list's empty view.
	 */
	public final void setup(ListView listView,ExpandablePanel panel) {
		this.listView = listView;
		this.panel = panel;
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
		listView.setEmptyView(panel.getRoot());
		panel.showContent();
	}
	
}
