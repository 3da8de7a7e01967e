package com.galritra.download.observer;

/**
 * Told on the UI thread that the downloads changed.
 */
public interface ChangeObserver {

    /**
     * Called once for each batch of changes that ChangeNotifier collects.
     */
    void refresh();
}
