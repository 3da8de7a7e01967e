/*
 * Lists download tasks from a cursor over rows whose status is not 200 and lets the user control
 * them. onCreate queries the cursor, hands it to DownloadAdapter and shows it in an EmptyListView
 * with a hint line below. showTaskMenu loads one row into a DownloadInfo and opens a five-item
 * dialog handled by DownloadMenuListener. applyBatchAction walks every adapter row to pause or
 * resume all tasks. refresh requeries the same cursor the adapter reads, so the list follows
 * changes.
 */
package com.renremex.listen.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadManager;
import com.galritra.download.DownloadStatus;
import com.renremex.listen.base.widget.list.EmptyListView;

public class DownloadManagerActivity extends BaseDownloadActivity {
	EmptyListView list;
	Cursor cursor;

	final void showTaskMenu(int position) {
		DownloadInfo info = new DownloadInfo(this);
		// The cast expects getItem to return the cursor positioned on that row, which
		// loadFromCursor then copies into info.
		info.loadFromCursor((Cursor) adapter.getItem(position));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择操作");
		String pauseOrResume;
		// The first entry depends on state: control 1 offers continuing, an interrupted status
		// offers resuming the transfer, and any other state offers pausing.
		if (info.control == 1) {
			pauseOrResume = "继续下载";
		} else {
			pauseOrResume = DownloadStatus.isInterrupted(info.status) ? "点击续传"
					: "暂停下载";
		}
		builder
				.setItems(new String[] { pauseOrResume, "删除下载", "全部开始",
						"全部暂停", "删除全部" }, new DownloadMenuListener(this,
						info));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	// pause == 1 pauses every running task, otherwise every task is resumed
	final void applyBatchAction(int pause) {
		DownloadInfo info = new DownloadInfo(this);
		// A single DownloadInfo is reused and reloaded for each row, so nothing from one task
		// carries into the next.
		for (int i = 0; i < adapter.getCount(); i++) {
			info.loadFromCursor((Cursor) adapter.getItem(i));
			if (pause == 1) {
				if (info.control == 0) {
					DownloadManager.getInstance(this).setControl(
							info.downloadId, 1);
				}
			} else {
				if (info.control == 1) {
					DownloadManager.getInstance(this).setControl(
							info.downloadId, 0);
				}
				// A resume can issue two calls for one task. For example, a row with control 1 and
				// an interrupted status gets setControl(id, 0) and then resumeDownload(id).
				if (DownloadStatus.isInterrupted(info.status)) {
					DownloadManager.getInstance(this).resumeDownload(
							info.downloadId);
				}
			}
		}
	}

	DownloadAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("下载");
		backButton.setText("返回");
		rightButton.setVisibility(View.INVISIBLE);

		cursor = DownloadManager.getInstance(this).queryDownloads("downloads",
				"status <> 200");
		// The managed cursor follows the activity lifecycle until onDestroy stops managing it.
		startManagingCursor(cursor);

		list = new DownloadListView(this, this);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		contentContainer.addView(list, lp);
		TextView warning = new TextView(this);
		warning.setText("注:点击任务可进行更多操作!");
		warning.setTextColor(Color.RED);
		contentContainer.addView(warning, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// The adapter shares the field cursor, so cursor.requery in refresh updates what the list
		// shows.
		adapter = new DownloadAdapter(this, this, cursor);
		list.getListView().setAdapter(adapter);
		list.getEmptyView().showMessage("没有下载任务");
	}

	@Override
	protected void onDestroy() {
		// Managing stops before the close, so the activity does not touch a closed cursor later in
		// its lifecycle.
		stopManagingCursor(cursor);
		cursor.close();
		super.onDestroy();
	}

	@Override
	public final void refresh() {
		cursor.requery();
	}
}
