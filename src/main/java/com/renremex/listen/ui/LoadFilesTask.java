/*
 * Fills the activity's file list from a folder on disk in the background, then sorts the list and
 * can resume playback. onPreExecute empties the adapter and shows a loading state. doInBackground
 * lists the filtered children and publishes each one as a TrackInfo, and onProgressUpdate wraps
 * each in an unchecked CheckableItem on the UI thread. onPostExecute sorts, plays the pending
 * entry if one was given, and switches the empty view to its no-resources message.
 */
package com.renremex.listen.ui;

import android.os.AsyncTask;
import android.text.format.Formatter;

import com.renremex.listen.App;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.net.Logger;

import java.io.File;

final class LoadFilesTask extends AsyncTask {

    final LCSourceFileActivity activity;
    /**
     * History entry to resume once loading ends; null means nothing is played.
     */
    protected HistoryEntry pendingEntry;
    
    public LoadFilesTask(LCSourceFileActivity activity, HistoryEntry pendingEntry) {
        super();
        this.activity = activity;
        this.pendingEntry = pendingEntry;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.fileListView.adapter.clear();
        activity.fileListView.listView.getEmptyView().showLoading();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        File file;
        
        // A negative id means a folder picked by the user: largeName is the parent path and name is
        // the folder.
        if (activity.source.id < 0) {
            file = new File(activity.source.largeName, activity.source.name);
            Logger.debug(file.toString());
        } else {
            file = App.getBookDir(activity.source);
        }

        // listFiles returns null when the folder does not exist or cannot be read; in that case
        // nothing is published and the list stays empty.
        File[] children = file.listFiles(new Mp3FileFilter(this));
        
        if (children != null) {
            if (activity.source.id >= 0) {
                for (int i = 0; i < children.length; i++) {
                    TrackInfo trackinfo = TrackInfo.loadFromFile(children[i]);
                    trackinfo.setBook(activity.source);

                    publishProgress(new TrackInfo[] { trackinfo });
                }
            } else {
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    TrackInfo trackinfo = new TrackInfo();
                    // Ids and progress values follow listing order: the third child gets id 2 and
                    // progress 2.
                    trackinfo.id = i;
                    trackinfo.name = child.getName();
                    trackinfo.url = child.getPath();
                    // picture carries the human-readable size that rows show after the size label.
                    trackinfo.picture = Formatter.formatFileSize(activity, child.length());
                    trackinfo.setProgress(i);
                    trackinfo.setBook(activity.source);

                    publishProgress(new TrackInfo[] { trackinfo });
                }
                // The browsed folder's count is taken from the number of files listed.
                activity.source.count = children.length;
            }
        }
        
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object values[]) {
        TrackInfo tracks[] = (TrackInfo[]) values;
        super.onProgressUpdate(tracks);
        
        CheckableItem item = new CheckableItem();
        item.checked = false;
        item.payload = tracks[0];
        activity.fileListView.adapter.add(item);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        
        if (activity.source.id >= 0) {
            // Runs after every add has arrived. Book tracks are sorted by id, browsed files by
            // name.
            activity.fileListView.adapter.sort(new ItemIdComparator(this));
        } else {
            activity.fileListView.adapter.sort(new ItemNameComparator(this));
        }
        
        if (pendingEntry != null) {
            activity.playEntry(pendingEntry.getCurrentTrack(),
                    pendingEntry.getPosition());
        }
        
        activity.fileListView.listView.getEmptyView().showMessage("没有本地资源");
    }
}
