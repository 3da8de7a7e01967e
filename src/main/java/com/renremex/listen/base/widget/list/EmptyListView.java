/*
 * A RelativeLayout holding a full-size ListView and a centred empty-state view that the ListView
 * shows while it has no items. Item clicks go to this object, so concrete subclasses supply
 * onItemClick. reload is empty here and is what the retry button calls.
 */
package com.renremex.listen.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renremex.listen.R;

/**
 * 含空态视图部件。
 * 
 */
public abstract class EmptyListView extends RelativeLayout implements AdapterView.OnItemClickListener {

    protected ListView listView;
    protected EmptyView emptyView;

    public EmptyListView(Context context) {
        this(context, null);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs from the constructor, so an override executes before the subclass's own field
        // initializers and must not rely on them.
        this.initViews();
    }

    /**
     * 初始化视图。
     */
    protected void initViews() {
        listView = new ListView(this.getContext());
        listView.setOnItemClickListener(this);
        // 空态视图
        this.emptyView = new DefaultEmptyView(this, View.inflate(this.getContext(), R.layout.listview_loading,
                null));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        // Added before the list, so the full-size list is drawn over it.
        this.addView(this.emptyView.getView(), params);

        params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(listView, params);
        // From here on the ListView toggles this view: it is shown while the adapter is empty and
        // hidden otherwise.
        listView.setEmptyView(this.emptyView.getView());
    }

    /**
     * 重新加载数据。
     */
    public void reload() {

    }

    /**
     * 获得当前列表视图。
     * 
     * @return 列表视图。
     */
    public final ListView getListView() {
        return this.listView;
    }

    /**
     * 获取空白部件。
     * 
     * @return 空白部件。
     */
    public final EmptyView getEmptyView() {
        return this.emptyView;
    }
}
