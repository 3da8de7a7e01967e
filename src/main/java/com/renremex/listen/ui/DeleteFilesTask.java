/*
 * Deletes the files behind every checked row off the UI thread, then drops those rows from the
 * adapter. The work is split by thread: onPreExecute shows a non-cancelable progress bar,
 * doInBackground removes files and publishes one name per file, and onPostExecute removes the
 * collected items and dismisses the dialog.
 */
package com.renremex.listen.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.renremex.listen.App;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DeleteFilesTask extends AsyncTask {

    final ChapterListController owner;
    
    /**
     * Items whose files were deleted, collected in the background and removed from the adapter
     * only on the UI thread.
     */
    List deletedItems;
    ProgressDialog progressDialog;

    DeleteFilesTask(ChapterListController owner) {
        super();
        deletedItems = new ArrayList();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object params[]) {

        // Scans from the last row to the first, so progress messages name files bottom-up; no rows
        // are removed here, so indexes stay valid throughout the scan.
        for (int i = owner.adapter.getCount() - 1; i >= 0; i--) {
            if (((CheckableItem) owner.adapter.getItem(i)).checked) {
                CheckableItem item = (CheckableItem) owner.adapter.getItem(i);
                deletedItems.add(item);
                TrackInfo trackinfo = (TrackInfo) item.payload;
                publishProgress(new String[] { trackinfo.name });
                // A browsed folder (book id < 0) keeps its files at their own paths.
                if (trackinfo.getBook().id < 0) new File(trackinfo.url).delete(); else App.getInstance().deleteBookFile(trackinfo);
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Removing here rather than inside the loop keeps adapter changes, and the redraws they
        // notify, on the UI thread.
        for (Iterator iterator = deletedItems.iterator(); iterator.hasNext();)
            owner.adapter.remove((CheckableItem) iterator.next());
        
        progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.getContext());
        progressDialog.setTitle("删除进度");
        progressDialog.setMessage("删除下载文件...");
        // The bar's maximum is owner.getSelectedCount(), one step per deleted file.
        progressDialog.setMax(owner.getSelectedCount());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override
    protected final void onProgressUpdate(Object values[]) {
        String names[] = (String[]) values;
        super.onProgressUpdate(names);
        progressDialog.setMessage((new StringBuilder("正在删除文件:")).append(names[0]).toString());
        progressDialog.incrementProgressBy(1);
    }
}
