/*
 * Dialog button handler that opens ReportActivity for the book whose playback failed, passing it
 * as the "data" extra; the service supplies both the context and the startActivity call.
 */
package com.renremex.listen.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.renremex.listen.ReportActivity;
import com.renremex.listen.model.BookInfo;

/**
 * 播放出错时打开报错界面的listener
 *
 */
final class ReportDialogListener implements DialogInterface.OnClickListener
{

	final PlayService2 service;

	private final BookInfo book;

	ReportDialogListener(PlayService2 service, BookInfo book)
	{
		this.service = service;
		this.book = book;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(service.getApplicationContext(), ReportActivity.class);
		intent.putExtra("data", book);
		// Needed because the activity is launched from a service context, which has no task of its
		// own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}

}
