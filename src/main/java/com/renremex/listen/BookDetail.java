/*
 * Detail screen for one book, taken from the "book" extra or from saved state under the same key.
 * It fills its header, favourite toggle and four recommendation slots, and starts a BookInfoTask
 * for the book id to fetch the remaining details. The favourite button reads and writes the
 * favourites table on each click. Play either reopens the book's source screen or starts it from a
 * stored or new listening-history entry. The running lookup is kept in loadTask so a reload or
 * destroy can cancel it.
 */
package com.renremex.listen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.adpromo.AppConnect;

import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.service.PlayService2;
import com.renremex.listen.ui.BaseHeadActivity;
import com.renremex.listen.ui.SoureFileActivity;
import com.renremex.util.BitmapCallback;

public class BookDetail extends BaseHeadActivity implements View.OnClickListener, BitmapCallback {
	Button favoriteButton;
	TextView detailView, categoryView, guessView;

	Book book;
	TextView nameView;
	ImageView coverView;
	
	
	/**
	 * Resets the three text fields to their placeholders and cancels any lookup still running, so
	 * at most one lookup task started here is live at a time.
	 */
	final void loadDetail() {
		categoryView.setText("所属分类:未知");
		detailView.setText("正在获取...");
		guessView.setText("猜你喜欢:正在获取...");
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = new BookInfoTask(this).execute(new Integer[] { book.id });
	}

	/**
	 * The Book carries only its id; every other field keeps its default until detail data fills
	 * it.
	 */
	public static void startById(Context context, int bookId) {
		Book book = new Book();
		book.id = bookId;
		start(context, book);
	}

	/**
	 * The "book" extra key must match the one read by restoreBook and written by
	 * onSaveInstanceState.
	 */
	public static void start(Context context, Book book) {
		context.startActivity(new Intent(context, BookDetail.class).putExtra(
				"book", book));
	}

	private void restoreBook(Bundle savedState) {
		book = (Book) savedState.getSerializable("book");

	}

	// 获取简介失败时提示重试
	static void showRetryDialog(BookDetail detail) {
		// Retry is handled by RetryClickListener on this screen; cancel only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(detail);
		builder.setTitle("提示");
		builder.setMessage("获取书本简介失败，请重试");
		builder.setPositiveButton("重试", new RetryClickListener(detail));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	BookViewHolder[] guessBookViews;
	private AsyncTask loadTask;
	View downloadButton, playButton;

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		// A null bitmap is ignored, so the cover keeps whatever image it already shows.
		if (coverView != null) {
			if (bitmap != null) {
				coverView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.rightButton:
			boolean favourite = false;
			// The book counts as a favourite when the favourites query returns at least one row; a
			// null cursor counts as not favourite.
			Cursor cursor = App.getInstance().getDatabase().queryFavour(book.id);
			if (cursor != null) {
				favourite = cursor.getCount() > 0;
				cursor.close();
			}
			if (favourite) {
				App.getInstance().getDatabase().deleteFavour(book.id);
				// After the toggle, the label names the action now available, so removal shows the
				// add label.
				favoriteButton.setText("收藏");
			} else {
				App.getInstance().getDatabase().saveFavour(book);
				favoriteButton.setText("取消收藏");
				Toast.makeText(this, "已收藏，请到书架-我的收藏中查看",Toast.LENGTH_SHORT).show();
				
			}

			break;
		case R.id.download: {
			SoureFileActivity.startForBook(this, book);
		}
			break;
		case R.id.play: {
			// When the player's current source is this book, the source screen opens for the book
			// directly, without consulting history.
			if (PlayService2.isCurrentSource(book.id)) {
				SoureFileActivity.startForBook(this, book);
			} else {
				HistoryEntry history = App
						.getInstance()
						.getDatabase()
						.findHistory(book.id, SourceType.NetBook);
				// With no stored history, an entry is built from the book's own fields and
				// selected at position 0, 0 before the album screen starts.
				if (history == null) {
					history = new HistoryEntry();
					history.sourceType = SourceType.NetBook;
					history.id = book.id;
					history.name = book.name;
					history.detail = book.detail;
					history.smallName = book.smallName;
					history.largeName = book.largeName;
					history.count = book.count;
					history.sortIndex = book.sortIndex;
					history.coverUrl = book.coverUrl;
					history.select(0, 0);
				}
				SoureFileActivity.startForAlbum(this, history);
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View.inflate(this, R.layout.book_detail_layout, contentContainer);
		// A saved state takes precedence over the launch intent, so a recreated screen keeps the
		// book it was showing.
		if (savedInstanceState != null) {
			restoreBook(savedInstanceState);
		} else {
			restoreBook(this.getIntent().getExtras());
		}

		titleView.setText("书本详情");

		backButton.setText("返回");
		rightButton.setText("收藏");
		favoriteButton = rightButton;

		boolean favourite = false;
		Cursor cursor = App.getInstance().getDatabase().queryFavour(book.id);
		if (cursor != null) {
			favourite = cursor.getCount() > 0;
			cursor.close();
		}
		// The label is set from the stored favourite state before the button is wired, matching
		// the toggle logic in onClick.
		favoriteButton.setText(favourite ? "取消收藏" : "收藏");
		favoriteButton.setOnClickListener(this);
		
		// The favourite, download and play buttons are left disabled here.
		favoriteButton.setEnabled(false);

		downloadButton = findViewById(R.id.download);
		downloadButton.setOnClickListener(this);
		downloadButton.setEnabled(false);
		playButton = findViewById(R.id.play);
		playButton.setOnClickListener(this);
		playButton.setEnabled(false);

		HistoryEntry history = App.getInstance().getDatabase()
				.findHistory(book.id, SourceType.NetBook);
		// A stored history entry for this book turns the play button into a continue-playing
		// button.
		if (history != null) {
			((Button) playButton).setText("继续播放");
		}

		coverView = (ImageView) findViewById(R.id.cover);

		nameView = (TextView) findViewById(R.id.title);
		nameView.setText(book.name);
		categoryView = (TextView) findViewById(R.id.category);
		categoryView.setText("所属分类:未知");
		detailView = (TextView) findViewById(R.id.detail);
		detailView.setText("正在获取...");
		guessView = (TextView) findViewById(R.id.commend);
		guessView.setText("猜你喜欢:正在获取...");

		// Four recommendation slots start hidden and share one click listener.
		guessBookViews = new BookViewHolder[4];

		BookSelectListener listener = new BookSelectListener(this);
		for (int i = 0; i < 4; i++) {
			// Relies on commendItem0 through commendItem0+3 being consecutive resource ids in the layout.
			guessBookViews[i] = new BookViewHolder(findViewById(R.id.commendItem0 + i));
			BookViewHolder holder = guessBookViews[i];
			holder.getView().setVisibility(View.GONE);

			holder.getView().setOnClickListener(listener);
		}

		findViewById(R.id.more_container).setVisibility(View.GONE);

		View moreButton = findViewById(R.id.more);
		// The recommendation button shows only when ads are shown; otherwise it is hidden.
		if (AppConnect.getInstance(this).isShowAd()) {
			((Button)moreButton).setText("应用推荐");
			moreButton.setOnClickListener(new DetailActionListener(this));
		} else {
			moreButton.setVisibility(View.GONE);
		}
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		// Cancels a lookup still running when the screen goes away.
		if (loadTask != null)
			loadTask.cancel(true);
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the book again from the same "book" key that onSaveInstanceState writes.
		restoreBook(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("book", book);
	}
}
