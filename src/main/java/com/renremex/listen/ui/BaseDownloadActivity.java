/*
 * Base for screens that track downloads: while resumed, the activity is both the ChangeNotifier's
 * observer and a DownloadManager listener, and onDownloadsChanged forwards each event to the
 * notifier's update. onPause undoes both registrations and then runs a last update.
 */
package com.renremex.listen.ui;

import android.os.Bundle;

import com.galritra.download.DownloadListener;
import com.galritra.download.DownloadManager;
import com.galritra.download.observer.ChangeNotifier;
import com.galritra.download.observer.ChangeObserver;

public abstract class BaseDownloadActivity extends BaseHeadActivity implements ChangeObserver, DownloadListener
{
	ChangeNotifier downloadHelper;

	@Override
	public final void onDownloadsChanged()
	{
		downloadHelper.update();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created in onCreate so that it exists before onResume registers the observer.
		downloadHelper = new ChangeNotifier();
	}

	protected void onPause()
	{
		super.onPause();
		downloadHelper.setObserver(null);
		DownloadManager.getInstance(this).removeListener(this);
		downloadHelper.update();
	}

	protected void onResume()
	{
		super.onResume();
		downloadHelper.setObserver(this);
		DownloadManager.getInstance(this).addListener(this);
	}
}
