/*
 * A background task run on confirmed download items. A modal horizontal progress dialog is shown
 * before it starts. On a worker thread it lists each book's .mp3 files and passes each one, with
 * its book, to App.importBook, reporting the file name as progress. When it finishes, the items
 * are removed from the owner's adapter and the dialog is dismissed.
 */
package com.renremex.listen.base.widget;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class DeleteFilesTask extends AsyncTask {
	final DownloadManagerView owner;
	ProgressDialog progressDialog;
	List items;
	
	public DeleteFilesTask(DownloadManagerView downloadManagerView, List files) {
		owner = downloadManagerView;
		items = files;
	}
	
	/**
	 * Adds up book.count over all items; the sum is used as the progress bar maximum.
	 */
	private int totalSize() {
		int total = 0;
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			DownloadItem item = (DownloadItem)iterator.next();
			total += item.book.count;
		}
		return total;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			DownloadItem item = (DownloadItem)iterator.next();
			Book book = item.book;
			// Lists only names ending in .mp3, through Mp3Filter, in the book's directory.
			File[] list = App.getBookDir(book).listFiles(new Mp3Filter(this));
			for (int i = 0; i < list.length; i++) {
				publishProgress(new String[]{list[i].getName()});
				// Each file is handed to importBook, paired with its book, after its name is
				// published.
				App.getInstance().importBook(list[i], book);
			}
		}
		return null;
	}
	
	/**
	 * Runs on the UI thread, so removing items from the adapter is allowed here.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void)result);
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			DownloadItem item = (DownloadItem)iterator.next();
			owner.adapter.remove(item);
		}
		progressDialog.dismiss();
	}
	
	/**
	 * Not cancelable, so the dialog stays up until onPostExecute dismisses it.
	 */
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(owner.getContext());
		progressDialog.setTitle("删除进度");
		progressDialog.setMessage("删除下载文件...");
		progressDialog.setMax(totalSize());
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.show();
	}
	
	/**
	 * Each update shows the current file name and moves the bar forward by one.
	 */
	@Override
	protected final void onProgressUpdate(Object... progress) {
		String[] strings = (String[])progress;
		super.onProgressUpdate(strings);
		progressDialog.setMessage("正在删除文件:" + strings[0]);
		progressDialog.incrementProgressBy(1);
	}
}
