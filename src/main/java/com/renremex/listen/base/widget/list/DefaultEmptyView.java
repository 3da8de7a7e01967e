/*
 * Drives the placeholder for an empty list: one inflated root holding a loading panel, with a
 * progress indicator and message text, and an error panel with network-settings and retry buttons.
 * showLoading and showError make the root visible with only one panel shown, while showMessage
 * reuses the loading panel without the progress indicator. The buttons reach the owning list
 * through the two listener classes, which read owner.
 */
package com.renremex.listen.base.widget.list;

import android.view.View;
import android.widget.TextView;

import com.renremex.listen.R;

/**
 * 空白部件默认实现。
 * 
 */
public final class DefaultEmptyView implements EmptyView {
    public View loadingView;
    public View errorView;
    public TextView messageView;
    private View rootView;
    final EmptyListView owner;

    public DefaultEmptyView(EmptyListView owner, View view) {
        this.owner = owner;
        this.rootView = view;
        // Stays hidden until a show method runs or until the ListView, which uses this root as its
        // empty view, shows it.
        this.rootView.setVisibility(View.GONE);
        this.loadingView = this.rootView.findViewById(R.id.llyt_loading);
        this.errorView = this.rootView.findViewById(R.id.llyt_fail);
        this.errorView.setVisibility(View.GONE);

        // The message text sits inside the loading panel, so hiding that panel also hides the
        // message.
        messageView = (TextView) this.loadingView.findViewById(R.id.txt_find);

        errorView.findViewById(R.id.btn_setnet).setOnClickListener(new WirelessSettingsClickListener(this));
        errorView.findViewById(R.id.btn_load_refr).setOnClickListener(new RetryClickListener(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyView#showLoading()
     */
    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        messageView.setText("正在努力为您加载列表，请稍候！");
        errorView.setVisibility(View.GONE);

        rootView.setVisibility(View.VISIBLE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyView#showError()
     */
    @Override
    public final void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        rootView.setVisibility(View.VISIBLE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyView#getView()
     */
    @Override
    public final View getView() {
        return this.rootView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyView#showMessage(java.lang.String)
     */
    @Override
    public final void showMessage(String message) {
        // Leaves the root's visibility alone, so the message appears only if the root is already
        // shown, as it is after showLoading.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        messageView.setText(message);
        errorView.setVisibility(View.GONE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renremex.listen.base.widget.list.EmptyView#hideMessage()
     */
    @Override
    public final void hideMessage() {
        // Only the loading panel is hidden; the root and the error panel keep their state.
        loadingView.setVisibility(View.GONE);
    }

}
