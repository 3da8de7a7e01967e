/*
 * Abstract paged list that subclasses finish by supplying getItemView and loadData. initViews
 * wires an adapter and an AsynListLoader, which adds a loading footer and listens to scrolling.
 * reload requests page 1 of 20 rows, and reaching the bottom requests the following page until a
 * short page removes the footer. Each finished page reaches onDataLoaded, where page 1 replaces
 * the rows and later pages are appended.
 */
package com.renremex.listen.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.renremex.listen.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 异步列表控件。
 * 
 */
public abstract class AsynListView extends EmptyListView implements AdapterView.OnItemClickListener {

    protected AsynListAdapter adapter;
    protected PageLoader pageLoader;

    public AsynListView(Context context) {
        this(context, null);
    }

    public AsynListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsynListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyListView#initViews()
     */
    @Override
    protected void initViews() {
        // Must come first because it creates listView and emptyView, which the loader constructor
        // below uses.
        super.initViews();
        this.adapter = new AsynListAdapter(this, this.getContext());
        // The loader adds the footer in its constructor, before setAdapter below; older ListView
        // versions reject footers added after an adapter is set.
        this.pageLoader = new AsynListLoader(this, this.listView, this.emptyView, View.inflate(this.getContext(),
                R.layout.listview_footer_loading_bar, null));
        listView.setAdapter(this.adapter);
    }

    /**
     * isScrolling is the loader's isScrolling() value, which is true while the list is touch-scrolling
     * or flinging.
     */
    protected abstract View getItemView(int position, View convertView, boolean isScrolling);

    /**
     * Called on a background thread. Returning null marks a failed load, which shows the error
     * view on page 1, and returning fewer than pageSize items marks the last page.
     */
    protected abstract ArrayList loadData(int page, int pageSize);

    public void onDataLoaded(int page, int pageSize, ArrayList results) {
        // Page 1 clears the list even when results is null, so a failed first load leaves the list
        // empty.
        if (page == 1) this.adapter.clear();
        if (results != null) {
            for (Iterator iterator = results.iterator(); iterator.hasNext();) {
                Object object = iterator.next();
                this.adapter.add(object);
            }
        }
    }

    /**
     * 列表复位。
     */
    public final void reset() {
        this.pageLoader.reset();
        this.adapter.clear();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyListView#reload()
     */
    @Override
    public void reload() {
        this.pageLoader.startLoad(1, 20);
    }

    /**
     * 获取当前Adapter。
     * 
     * @return 当前Adapter.
     */
    public final ArrayAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * 设置分页回调。
     * 
     * @param callback
     *            分页回调。
     */
    public final void setCallback(PageCallback callback) {
        this.pageLoader.setCallback(callback);
    }
}
