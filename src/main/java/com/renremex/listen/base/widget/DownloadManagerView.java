/*
 * A list screen of downloaded books, shown through a FileListAdapter. It implements
 * LifecycleListener: onResume registers a download-completed receiver and rescans, onPause
 * unregisters it, and onDestroy cancels any running scan. Rescans run as a LocalBookScanTask, and
 * a new one cancels the old one first. Deleting goes through a confirm dialog, then a
 * DeleteFilesTask.
 */
package com.renremex.listen.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.base.LifecycleListener;
import com.renremex.listen.base.widget.list.EmptyListView;
import com.renremex.listen.ui.LCSourceFileActivity;

import java.util.List;

public final class DownloadManagerView extends EmptyListView implements LifecycleListener {
	public DownloadManagerView(Context context) {
		super(context);
		// The adapter field initializer has already run after super(context), so adapter is not
		// null here.
		getListView().setAdapter(adapter);
	}

	LocalBookScanTask scanTask;
	DownloadCompleteReceiver downloadReceiver;
	/**
	 * Built during field initialization, after the superclass constructor, so getContext and
	 * getListView are already available.
	 */
	FileListAdapter adapter = new FileListAdapter(this, getContext(), getListView());

	/**
	 * Cancels any scan still running before starting a new one, so only the latest scan is live.
	 */
	final void reloadFiles() {
		if (scanTask != null) scanTask.cancel(true);
		scanTask = new LocalBookScanTask(this);
		scanTask.execute(new Void[0]);
	}

	/**
	 * Unregisters the receiver that onResume registered. Calls must alternate resume then pause,
	 * because unregistering a receiver that isn't registered throws.
	 */
	@Override
	public final void onPause() {
		getContext().unregisterReceiver(downloadReceiver);
	}
	
	/**
	 * Deletion starts only when the positive button is pressed. Cancel has no listener and just
	 * closes the dialog.
	 */
	final void confirmDelete(List files) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("警告");
		builder.setMessage("此操作同时会删除该书所有本地文件，确定删除？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DeleteConfirmListener(this, files));
		builder.show();
	}

	@Override
	public final void onDestroy() {
		if (scanTask != null) scanTask.cancel(true);
	}

	@Override
	public final void onResume() {
		// The receiver is created once and reused for each registration.
		if (downloadReceiver == null) downloadReceiver = new DownloadCompleteReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.galritra.download.action.DOWNLOAD_COMPLETED");
		// Registration happens before the rescan, so a download that finishes during the scan
		// still triggers a reload.
		getContext().registerReceiver(downloadReceiver, intentFilter);
		reloadFiles();
	}

	/**
	 * Opens the source-file screen for the tapped item's book.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		DownloadItem item = (DownloadItem)adapter.getItem(position);
		LCSourceFileActivity.startFromSource(getContext(), item.book);
	}
}
