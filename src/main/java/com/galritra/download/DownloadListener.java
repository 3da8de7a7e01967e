package com.galritra.download;

/**
 * 自定义接口，监听下载变化
 */
public interface DownloadListener {

    /**
     * 当下载发生变化时调用
     */
    void onDownloadsChanged();
}
