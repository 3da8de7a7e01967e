/*
 * Scans a fixed external-storage directory in the background for local books. Each folder inside a
 * root subfolder that holds a book.info file and at least one .mp3 file becomes a DownloadItem.
 * Books are published as they are found, so onProgressUpdate adds each one to the panel's adapter
 * on the UI thread while the scan continues. onPreExecute clears the adapter first, and
 * cancellation is checked between root folders and between books.
 */
package com.renremex.listen.base.widget;

import android.os.AsyncTask;

import com.renremex.listen.model.Book;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 本地文件扫描任务。
 * 
 */
final class LocalBookScanTask extends AsyncTask {
	final DownloadManagerView panel;

	LocalBookScanTask(DownloadManagerView download) {
		super();
		this.panel = download;
	}

	private void scan(File scanningDirs) {
		File arr[] = scanningDirs.listFiles(new BookDirFilter(this));
		// Cancellation is checked between directories, so a cancelled scan stops after the current
		// book. An unreadable directory (null listing) holds no books.
		for (int j = 0; arr != null && j < arr.length && !isCancelled(); j++) {
			File dir = arr[j];
			File file = new File(dir, "book.info");
			if (file.exists()) {
				try {
					// book.info is parsed by Book.readFrom; its count is then replaced by the
					// number of .mp3 files in the folder.
					DataInputStream input = new DataInputStream(new FileInputStream(file));
					Book book = new Book();
					book.readFrom(input);
					book.count = dir.listFiles(new Mp3FileFilter(this)).length;
					input.close();
					// Folders with no .mp3 files are not published.
					if (book.count > 0)
						publishProgress(new Book[] { book });
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		String sdCard = "/sdcard/damilisten";
		File rootDir = new File(sdCard);
		// Only directories under the root are scanned; a missing root gives null and no results.
		File scanningDirs[] = rootDir.listFiles(new RootDirFilter(this));
		if (scanningDirs != null) {
			for (int i = 0; i < scanningDirs.length && !isCancelled(); i++) {
				scan(scanningDirs[i]);
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Void) obj);
		// After a scan that was not cancelled, sets the no-local-resources message on the empty
		// view, whether or not books were found.
		if (!isCancelled()) {
			this.panel.getEmptyView().showMessage("没有本地资源");
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.panel.adapter.clear();
		this.panel.getEmptyView().hideMessage();
	}

	@Override
	protected final void onProgressUpdate(Object voids[]) {
		Book[] book = (Book[]) voids;
		super.onProgressUpdate(book);
		DownloadItem item = new DownloadItem();
		item.book = book[0];
		// The cover path comes from the book's coverUrl; DownloadedBookView loads the cover from
		// this path.
		item.path = book[0].coverUrl;
		this.panel.adapter.add(item);
	}
}
