package com.renremex.listen.base.widget.list;

import android.view.View;

/**
 * 空态部件接口。
 * 
 */
public interface EmptyView {

    /**
     * 显示正在加载信息。
     */
    public void showLoading();

    /**
     * 显示消息。
     * 
     * @param message
     *            正在加载进度消息。
     */
    public void showMessage(String message);

    /**
     * 显示加载错误。
     */
    public void showError();

    /**
     * 隐藏消息。
     */
    public void hideMessage();

    /**
     * 取得部件根视图。
     * 
     * @return 部件根视图。
     */
    public View getView();
}
