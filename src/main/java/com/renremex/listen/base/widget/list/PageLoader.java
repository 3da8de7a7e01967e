/*
 * Scroll-driven pager for a ListView: it becomes the list's scroll listener and adds a
 * non-selectable footer that marks more data to come. onScroll records whether the last row is
 * visible, and a scroll-state change at the bottom while the footer is present starts loading page
 * + 1. loadingPage allows one PageLoadTask at a time; the task clears it on completion and reset
 * clears it on cancel. The scrolling flag feeds row binding, and returning to idle refreshes the
 * rows.
 */
package com.renremex.listen.base.widget.list;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 加载部件。
 * 
 */
public abstract class PageLoader implements AbsListView.OnScrollListener {

    private ListView listView;
    private View footerView;
    private int pageSize = 20;
    /**
     * Last page that loaded. It is 0 before any load, so the first bottom scroll asks for page 1.
     */
    int page;
    /**
     * While true, startLoad drops calls instead of queueing them, including reload's request for
     * page 1.
     */
    boolean loadingPage;
    /**
     * Set once a short page removed the footer; after that, bottom scrolling loads nothing more
     * until reset.
     */
    private boolean footerRemoved;
    private boolean scrolling;
    private boolean atBottom;
    protected PageCallback callback;
    protected EmptyView emptyView;
    private PageLoadTask loadTask;

    public PageLoader(ListView listView, EmptyView emptyView, View footerView) {
        this.listView = listView;
        this.footerView = footerView;
        this.loadingPage = false;
        this.footerRemoved = false;
        // Null data and isSelectable false keep the footer row from being clicked or selected.
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setOnScrollListener(this);
        this.emptyView = emptyView;
        this.page = 0;
        this.callback = null;
    }

    /**
     * 加载数据。
     * 
     * @param page
     *            页索引.
     * @param pageSize
     *            每页包含数量。
     * @return 结果集。
     */
    public abstract ArrayList loadData(int page, int pageSize);

    /**
     * 数据改变时调用。
     */
    public abstract void notifyDataChanged();

    /**
     * 设置列表视图当前页面索引。
     * 
     * @param page
     *            页面索引。
     */
    public final void setPage(int page) {
        this.page = page;
    }

    /**
     * 当数据加载完毕以后。
     * 
     * @param page
     *            页面索引。
     * @param pageSize
     *            页面大小。
     * @param results
     *            结果集。
     */
    public abstract void onDataLoaded(int page, int pageSize, ArrayList results);

    /**
     * 设置分页回调。
     * 
     * @param callback
     *            分页回调。
     */
    public final void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始加载。
     * 
     * @param page
     *            当前页面。
     * @param pageSize
     *            页面大小。
     */
    public final void startLoad(int page, int pageSize) {
        if (!this.loadingPage) {
            this.loadingPage = true;
            this.loadTask = new PageLoadTask(this, page, pageSize);
            this.loadTask.execute();
        }
    }

    /**
     * 列表是否正在滚动中。
     * 
     * @return 正在滚动中。
     */
    public final boolean isScrolling() {
        return this.scrolling;
    }

    /**
     * 去除脚部视图。
     */
    public final void hideFooter() {
        this.listView.removeFooterView(this.footerView);
        this.footerRemoved = true;
    }

    /**
     * 重置。
     */
    public final void reset() {
        // Removing before adding leaves exactly one footer, whether or not hideFooter ran.
        this.listView.removeFooterView(this.footerView);
        this.listView.addFooterView(this.footerView, null, false);
        this.footerRemoved = false;
        this.loadingPage = false;
        if (this.loadTask != null) {
            // A cancelled task skips the work in onPostExecute, so no stale page is applied after
            // the list is reset.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The footer counts as a row. With first 10, 8 visible and 18 total, the footer is on
        // screen and atBottom is true; an empty list (0 + 0 == 0) also counts.
        if (firstVisibleItem + visibleItemCount == totalItemCount) this.atBottom = true;
        else this.atBottom = false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked on every state change, including the start of a drag; repeats while a task runs
        // are dropped by startLoad.
        if (this.atBottom && !this.footerRemoved) {
            this.startLoad(this.page + 1, this.pageSize);
        }

        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            this.scrolling = false;
            // The list has come to rest, so rows are re-bound with isScrolling false.
            this.notifyDataChanged();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            this.scrolling = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            this.scrolling = true;
            break;
        default:
            break;
        }
    }
}
