/*
 * Central application object that keeps a static self-reference and the shared database, cover
 * cache and login helper, and manages track audio downloads. Each track's files live under
 * /sdcard/damilisten/<book largeName>/<book id>, which getBookDir builds for all the download,
 * state and delete methods. A task is found in DownloadManager's "downloads" table by matching its
 * key to the track id. startDownload adds a task or reuses one, and it restarts a task that
 * finished but whose file is gone. getDownloadState and deleteBookFile read and clear the same
 * task and the same "<track id>.mp3" file.
 */
package com.renremex.listen;

import android.app.Application;
import android.database.Cursor;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadManager;
import com.galritra.download.DownloadStatus;
import com.renremex.listen.db.ListenDatabaseHelper;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayCallback;
import com.renremex.listen.sign.LoginHelper;
import com.renremex.util.ImageCache;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class App extends Application {

	private ListenDatabaseHelper database;

	public ImageCache coverCache;
	public LoginHelper loginHelper;
	public static int pageSize = 20;

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static App instance;

	public static App getInstance() {
		return instance;
	}

	/**
	 * For example, largeName "abc" and id 42 give /sdcard/damilisten/abc/42.
	 */
	public static File getBookDir(Book book) {
		return new File(new File("/sdcard/damilisten"), book.largeName + "/" + book.id);

	}

	/**
	 * Writes book.info and "<track id>.info" only when they are missing, so existing files are
	 * never overwritten; returns true whenever the directory exists, even if a write failed and
	 * only printed its stack trace.
	 */
	private static boolean prepareBookDir(TrackInfo info) {
		boolean ready = false;
		File bookDir = getBookDir(info.getBook());
		if (!bookDir.exists()) {
			bookDir.mkdirs();
		}
		if (bookDir.exists()) {
			File tempFile = new File(bookDir, "book.info");
			if (!tempFile.exists()) {
				try {
					DataOutputStream dos = new DataOutputStream(new FileOutputStream(tempFile));
					info.getBook().writeTo(dos);
					dos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			tempFile = new File(bookDir, info.id + ".info");
			if (!tempFile.exists()) {
				try {
					DataOutputStream dos = new DataOutputStream(new FileOutputStream(tempFile));
					info.writeTo(dos);
					dos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ready = true;
		}

		return ready;
	}

	/**
	 * Only the first matching row is loaded; null means no task has this track id as its key.
	 */
	private DownloadInfo findDownloadTask(TrackInfo info) {
		DownloadInfo entry = null;
		DownloadManager dm = DownloadManager.getInstance(this);
		Cursor cursor = dm.queryDownloads("downloads", "key = " + info.id);

		if (cursor != null && cursor.moveToFirst()) {
			entry = new DownloadInfo(this);
			entry.loadFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return entry;
	}

	public final long deleteDownload(long did) {
		DownloadManager dm = DownloadManager.getInstance(this);
		// Returns the result of removeDownload, the number of rows removed.
		return dm.removeDownload(did);
	}

	/**
	 * A new task stores the track id as its key, saves "<track id>.mp3" in the book directory, and
	 * uses the track and book names as title and description.
	 */
	public final long startDownload(TrackInfo info) {
		long id = 0;

		DownloadInfo entry = findDownloadTask(info);
		if (entry == null) {
			id = DownloadManager.getInstance(this).enqueueDownload(String.valueOf(info.id), info.url,
					getBookDir(info.getBook()), info.id + ".mp3", info.name, info.getBook().name);
		} else {
			// An existing task that is still running or unfinished keeps its id and is not queued
			// again.
			id = entry.downloadId;
			// 已完成但文件丢失时重新下载
			if (DownloadStatus.isCompleted(entry.status)
					&& !new File(entry.filePath, entry.fileName).exists()) {
				DownloadManager.getInstance(this).removeDownload(id);
				id = DownloadManager.getInstance(this).enqueueDownload(String.valueOf(info.id),
						info.url, getBookDir(info.getBook()), info.id + ".mp3", info.name,
						info.getBook().name);
			}
		}

		// Returns 0 when no task was created or found, and in that case the book directory and
		// info files are not prepared.
		if (id > 0) {
			prepareBookDir(info);
		}

		return id;
	}

	protected PlayCallback playCallback;

	public final void setPlayCallback(PlayCallback playCallback) {
		this.playCallback = playCallback;
	}

	/**
	 * Loads a track from the file, attaches the book, then removes that track's download task and
	 * mp3; returns true even when the file gives no track.
	 */
	public final boolean importBook(File file, Book book) {
		TrackInfo track = TrackInfo.loadFromFile(file);
		if (track!=null) {
			track.setBook(book);
			deleteBookFile(track);
		}
		return true;
	}

	// 0:未下载 1:下载中 2:已下载
	public final int getDownloadState(TrackInfo info) {
		int state = 0;

		DownloadInfo entry = findDownloadTask(info);
		// With no task, the state depends only on whether "<track id>.mp3" exists in the book
		// directory.
		if (entry == null) {
			File file = App.getBookDir(info.getBook());
			file = new File(file, info.id + ".mp3");
			if (!file.exists())
				state = 0;
			else
				state = 2;
		} else if (DownloadStatus.isCompleted(entry.status)) {
			if (new File(entry.filePath, entry.fileName).exists()) {
				state = 2;
			} else {
				state = 0;
			}
		} else {
			// Any status that isCompleted rejects is reported as 1.
			state = 1;
		}
		return state;
	}

	public final ListenDatabaseHelper getDatabase() {
		return database;
	}

	public AppSettings manager;

	/**
	 * Created on first call and reused afterwards.
	 */
	public final AppSettings getManager() {
		if (manager == null) {
			manager = new AppSettings(this);
		}
		return manager;
	}

	public boolean ready = true;

	/**
	 * Returns true whether or not a task existed or the file was actually deleted.
	 */
	public final boolean deleteBookFile(TrackInfo info) {
		DownloadInfo entry = findDownloadTask(info);
		if (entry != null) {
			DownloadManager.getInstance(this).removeDownload(entry.downloadId);
		}
		File file = App.getBookDir(info.getBook());
		file = new File(file, info.id + ".mp3");
		file.delete();
		return true;
	}

	public final ImageCache getCoverCache() {
		return coverCache;
	}

	public final PlayCallback getPlayCallback() {
		return playCallback;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		database = new ListenDatabaseHelper(this);
		// The cover cache directory is fixed and independent of any book.
		coverCache = new ImageCache(getApplicationContext(), new File("/sdcard/damilisten/cover/"));
		loginHelper = new LoginHelper(this);
		playCallback = null;
	}
}
