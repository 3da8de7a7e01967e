/*
 * Performs one page fetch: onPreExecute shows the loading state, doInBackground calls the loader's
 * loadData off the UI thread, and onPostExecute applies the result on the UI thread. It then
 * clears loadingPage so the next startLoad can run.
 */
package com.renremex.listen.base.widget.list;

import android.os.AsyncTask;

import java.util.ArrayList;

final class PageLoadTask extends AsyncTask {

    final PageLoader loader;
    int page;
    int pageSize;

    public PageLoadTask(PageLoader loader, int page, int pageSize) {

        this.loader = loader;
        this.page = page;
        this.pageSize = pageSize;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(Object... params) {

        return this.loader.loadData(this.page, this.pageSize);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A task cancelled by reset applies nothing, so its rows cannot land in the cleared list.
        if (!this.isCancelled()) {
            ArrayList results = (ArrayList) result;
            if (results != null) {
                // The page counter advances only on success, so after a failed page 3 the next
                // bottom scroll asks for page 3 again.
                this.loader.page = this.page;
                // With pageSize 20, a page of 7 removes the footer and stops further scroll loads.
                if (results.size() < this.pageSize) {
                    this.loader.hideFooter();
                }
                if (results.size() == 0 && this.page == 1) {
                    this.loader.emptyView.showMessage("暂无数据");
                }
            }
            else if (this.page == 1) {
                this.loader.emptyView.showError();
            }
            this.loader.onDataLoaded(this.page, this.pageSize, results);
            this.loader.loadingPage = false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        this.loader.emptyView.showLoading();
    }

}
