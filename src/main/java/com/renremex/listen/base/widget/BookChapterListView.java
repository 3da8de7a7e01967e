/*
 * Shows a book's chapters as a list loaded in pages of 20 through the inherited pageLoader, and
 * starts playback from a chosen row. onDataLoaded runs after each page arrives: it recomputes the
 * page count, hides the footer once every chapter is loaded, and runs the pending Runnable in
 * posting. loadPlayback and jumpToChapter set that Runnable before restarting the load, so
 * resuming or jumping waits until the needed rows exist. playFrom and ResumePlaybackRunnable both
 * build a Playlist from every loaded row and hand it to PlayService2.
 */
package com.renremex.listen.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renremex.listen.App;
import com.renremex.listen.ReportActivity;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookInfo;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.service.PlayService2;
import com.renremex.listen.ui.SoureFileActivity;

import java.util.ArrayList;

public class BookChapterListView extends ChapterListView {

	/**
	 * Null unless the view was created with a SoureFileActivity as its context; while null,
	 * playFrom never sends play.
	 */
	SoureFileActivity activity;
	/**
	 * History entry being resumed. While it is non-null, reload replays it instead of doing a
	 * plain reload. ResumePlaybackRunnable clears it after sending play.
	 */
	protected HistoryEntry playback = null;
	/**
	 * One-shot action run by onDataLoaded after the next load that returns non-null results, then
	 * cleared.
	 */
	private Runnable posting = null;

	public BookChapterListView(Context context, Book book) {
		super(context, book);
		if (context instanceof SoureFileActivity)
			activity = (SoureFileActivity) context;
		super.pageLoader.startLoad(1, 20);
	}

	@Override
	protected View getItemView(int position, View convertView, boolean isScrolling) {
		ChapterItemView itemView;
		// Reuses a recycled row when the list offers one, so each row view is rebound rather than
		// rebuilt.
		if (convertView == null)
			itemView = new ChapterItemView(this, getContext());
		else
			itemView = (ChapterItemView) convertView;
		itemView.bind(position, (ChapterItem) getAdapter().getItem(position));
		return itemView;
	}

	/**
	 * The playlist holds only rows already loaded, so position indexes both the adapter and the
	 * playlist; playback starts at offset 0.
	 */
	public final void playFrom(int position) {
		Playlist playlist = new Playlist(book, SourceType.NetBook);
		playlist.getItems().clear();
		for (int i = 0; i < getAdapter().getCount(); i++)
			playlist.getItems().add(
					((ChapterItem) getAdapter().getItem(i)).chapter);

		playlist.select(position, 0);
		// Without a SoureFileActivity, or when checkAccess refuses the playlist, nothing plays.
		if (activity != null && activity.checkAccess(playlist))
			PlayService2.sendPlay(getContext(), playlist);
	}

	@Override
	public void onDataLoaded(int page, int pageSize,
			ArrayList results) {
		super.onDataLoaded(page, pageSize, results);
		// Rounds the row count up to pages of 20. For example, 45 rows give 2 full pages plus 1
		// partial, so the page is set to 3; 40 rows give exactly 2.
		int fullPages = getAdapter().getCount() / 20;
		int partialPage;
		if (getAdapter().getCount() % 20 == 0)
			partialPage = 0;
		else
			partialPage = 1;
		super.pageLoader.setPage(partialPage + fullPages);
		// The footer hides only when the loaded count equals book.count exactly.
		if (getAdapter().getCount() == book.count)
			super.pageLoader.hideFooter();
		// A null result leaves posting armed for a later load.
		if (results != null && posting != null) {
			posting.run();
			posting = null;
		}
		// A sortIndex or count of -1 queues the warning dialog 100 ms later, and it is queued
		// again on every load.
		if (book.sortIndex == -1 || book.count == -1)
			postDelayed(new PirateWarningRunnable(this), 100L);
	}

	/**
	 * Clears the list, remembers the entry and arms ResumePlaybackRunnable, which onDataLoaded
	 * runs once the reload returns rows.
	 */
	public final void loadPlayback(HistoryEntry playback) {
		reset();
		this.playback = playback;
		posting = new ResumePlaybackRunnable(this);
		super.pageLoader.startLoad(1, 0);
	}

	public final void reportChapter(int position) {
		ChapterItem item = (ChapterItem) getAdapter().getItem(position);
		BookInfo bookInfo = new BookInfo();
		bookInfo.id = book.id;
		bookInfo.name = book.name;
		bookInfo.count = item.chapter.id;
		bookInfo.url = item.chapter.name;
		bookInfo.memo = item.chapter.picture;
		bookInfo.picture = item.chapter.url;
		ReportActivity.start(getContext(), bookInfo);
	}

	@Override
	public void reload() {
		// A pending history entry survives a reload by being replayed through loadPlayback.
		if (playback == null)
			super.reload();
		else
			loadPlayback(playback);
	}

	@Override
	protected final void initViews() {
		super.initViews();
	}

	public final void jumpToChapter(int chapterInput) {
		// Input is 1-based; 0, negatives and numbers past book.count only show a toast.
		if (chapterInput <= 0 || chapterInput > book.count) {
			Toast.makeText(getContext(), "请输入正确章节数", Toast.LENGTH_SHORT).show();
			return;
		}
		int selectPosition = chapterInput - 1;
		// Armed first so the reload branch leaves it pending. The already-loaded branch clears it
		// because the selection happens at once.
		posting = new JumpToRunnable(this, selectPosition);
		if (selectPosition < getAdapter().getCount()) {
			getListView().setSelection(selectPosition);
			posting = null;
		} else {
			reset();
			Toast.makeText(getContext(), "正在为你跳转，请稍后", Toast.LENGTH_SHORT)
					.show();
			// Loads enough rows to include the target. For chapter 45 (position 44), 45 rows are
			// needed, which is 2 full pages plus 1, so 60 rows are requested from page 1.
			int fullPages = (selectPosition + 1) / 20;
			int partialPage;

			if ((selectPosition + 1) % 20 == 0)
				partialPage = 0;
			else
				partialPage = 1;
			super.pageLoader.startLoad(1, (partialPage + fullPages) * 20);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Playing overwrites any existing history for this book, so the user must confirm first
		// when one exists.
		if (App.getInstance().getDatabase()
				.findHistory(book.id, SourceType.NetBook) != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("注意");
			builder.setMessage("此操作会覆盖该书籍的收听记录！确定仍然继续？");
			builder.setPositiveButton("确定", new PlayConfirmListener(this,
					position));
			builder.setNegativeButton("取消", null);
			builder.show();
		} else {
			playFrom(position);
		}
	}
}
