/*
 * One row of the download list, showing title, byte sizes, percent and a state button. bindTask
 * may run repeatedly on the same view. The three click listeners are created once and read the
 * task field when clicked, so they act on the most recently bound task.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadStatus;
import com.renremex.listen.R;

final class DownloadItemView extends LinearLayout {
	TextView titleText;
	TextView percentText;
	TextView sizeText;
	ProgressBar progressBar;
	TextView actionButton;
	DownloadInfo task;
	View.OnClickListener pauseListener = new PauseDownloadClickListener(this);
	View.OnClickListener resumeListener = new ResumeDownloadClickListener(this);
	View.OnClickListener retryListener = new RetryDownloadClickListener(this);
    final DownloadManagerActivity activity;
	public DownloadItemView(DownloadManagerActivity activity, Context context) {
		super(context);
		this.activity = activity;
		View.inflate(context, R.layout.downloadmanager_item, this);
		actionButton = (TextView) findViewById(R.id.action);
		titleText = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_holo_light));
		sizeText = (TextView) findViewById(R.id.sizeInfo);
		percentText = (TextView) findViewById(R.id.percent);
	}

	public final void bindTask(DownloadInfo task) {
		this.task = task;
		titleText.setText(task.title);
		int progress = 0;
		if (task.totalBytes > 0) {
			// 512 of 2048 bytes gives 512*100/2048 = 25, shown as 25%. With a zero or unknown
			// total, the bar stays at 0 and the size reads as unknown.
			progress = (int) (task.currentBytes * 100 / task.totalBytes);
			sizeText.setText(Formatter.formatFileSize(getContext(), task.currentBytes) + "/"
					+ Formatter.formatFileSize(getContext(), task.totalBytes));
		} else {
			sizeText.setText("未知");
		}
		progressBar.setProgress(progress);
		percentText.setText(progress + "%");
		// control 1 means paused
		if (this.task.control == 1) {
			actionButton.setText("暂停中");
			actionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.state_pause, 0, 0);
			actionButton.setOnClickListener(resumeListener);
		} else if (DownloadStatus.isInterrupted(task.status)) {
			actionButton.setText("下载中断");
			actionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.state_breakoff, 0, 0);
			actionButton.setOnClickListener(retryListener);
			// Overwrites the size text set above, so interrupted rows show a resume prompt instead
			// of byte counts.
			sizeText.setText("点击续传");
		} else {
			actionButton.setText("下载中");
			actionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.state_downloading, 0, 0);
			actionButton.setOnClickListener(pauseListener);
		}
	}


}
