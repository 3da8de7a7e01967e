package com.renremex.listen.base.widget.list;

/**
 * 分页回调。
 * 
 */
public interface PageCallback {
}
