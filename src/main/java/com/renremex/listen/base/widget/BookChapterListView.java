package com.renremex.listen.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renremex.listen.App;
import com.renremex.listen.CacheManager;
import com.renremex.listen.PayloadCodec;
import com.renremex.listen.ReportActivity;
import com.renremex.listen.base.widget.list.AsynListView;
import com.renremex.listen.base.widget.list.PageLoader;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookInfo;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayService2;
import com.renremex.listen.ui.SoureFileActivity;
import com.tools.CheckHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged chapter list of one book, with page size 20 throughout.
 */
public class BookChapterListView extends AsynListView {

	SoureFileActivity activity;
	Book book;
	protected HistoryEntry playback = null;
	private Runnable posting = null;

	public BookChapterListView(Context context, Book b) {
		super(context);
		if (context instanceof SoureFileActivity)
			activity = (SoureFileActivity) context;
		book = b;
		// The first load starts at page 1 with 20 items per page.
		super.pageLoader.startLoad(0x00000001, 20);
	}

	@Override
	protected View getItemView(int i, View view, boolean test) {
		ChapterItemView bookCV;
		if (view == null)
			bookCV = new ChapterItemView(this, getContext());
		else
			bookCV = (ChapterItemView) view;
		bookCV.bind(i, (ChapterItem) getAdapter().getItem(i));
		return bookCV;
	}

	public final void playFrom(int position) {
		// The playlist is rebuilt from every chapter loaded so far, so positions match adapter
		// indexes.
		Playlist playlist = new Playlist(book, SourceType.NetBook);
		playlist.getTracks().clear();
		for (int i = 0; i < getAdapter().getCount(); i++)
			playlist.getTracks().add(
					((ChapterItem) getAdapter().getItem(i)).chapter);

		playlist.select(position, 0);
		// Playback starts only when hosted by SoureFileActivity and checkAccess allows this
		// playlist.
		if (activity != null && activity.checkAccess(playlist))
			PlayService2.start(getContext(), playlist);
	}

	@Override
	public void onDataLoaded(int page, int pageSize,
			ArrayList arrayList) {
		super.onDataLoaded(page, pageSize, arrayList);
		PageLoader pageLoader = super.pageLoader;
		// The next page is the number of full pages plus one for a partial page, e.g. 45 items
		// gives 2 + 1 = 3.
		int i = getAdapter().getCount() / 20;
		int j;
		if (getAdapter().getCount() % 20 == 0)
			j = 0;
		else
			j = 1;
		pageLoader.setPage(j + i);
		// The footer is hidden once the loaded count reaches the book's total.
		if (getAdapter().getCount() == book.count)
			super.pageLoader.hideFooter();
		// A pending action (resume or jump) runs once, only after a load that returned data.
		if (arrayList != null && posting != null) {
			posting.run();
			posting = null;
		}
		// A value of -1 in point or count from the server shows the warning dialog after a short
		// delay.
		if (book.sortIndex == -1 || book.count == -1)
			postDelayed(new PirateWarningRunnable(this), 100L);
	}

	/**
	 * Clears the list and loads again, then resumes the saved playback once data arrives.
	 */
	public final void loadPlayback(HistoryEntry playback) {
		reset();
		this.playback = playback;
		posting = new ResumePlaybackRunnable(this);
		super.pageLoader.startLoad(1, 0);
	}

	@Override
	protected final ArrayList loadData(int page, int pageSize) {
		ArrayList chapterList = new ArrayList();
		StringBuilder urlBuf = new StringBuilder();
		urlBuf.append(
				"http://api.example/json/listen/listen_file_enc.jsp?listenId=")
				.append(book.id).append("&p=").append(page).append("&size=")
				.append(pageSize).append("&netType=");
		if (NetworkUtil.isWifiEnabled2(getContext())) {
			urlBuf.append(App.getInstance().getManager().getNetType());
		} else {
			urlBuf.append(NetworkUtil.getCarrierType(getContext()));
		}
		// The cache key is the URL without the key parameter, so the cached list does not depend
		// on the app id.
		String origin = urlBuf.toString();
		String url = urlBuf.append("&key")
				.append("=").append(CheckHelper.getAppId(getContext()))
				.toString();
		// 从缓存里读取列表
		String chapterListXml = CacheManager.getInstance().get(origin);
		if (TextUtils.isEmpty(chapterListXml)) {
			HttpEntity entity = NetworkUtil.httpGet(getContext(), url);
			if (entity == null) {
				return null;
			}
			try {
				chapterListXml = EntityUtils.toString(entity);
			} catch (ParseException e) {
				Logger.error(BookChapterListView.class, e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Logger.error(BookChapterListView.class, e.getMessage());
				e.printStackTrace();
			}
		}

		// A failed download or parse error leaves the text empty, which ends the load with null.
		if (TextUtils.isEmpty(chapterListXml)) {
			return null;
		}

		Logger.debug(BookChapterListView.class, chapterListXml);
		JSONObject xmljson;
		try {
			xmljson = new JSONObject(chapterListXml);
			JSONArray list;
			JSONObject item;
			// The book's point and count are updated from each page's response.
			book.sortIndex = xmljson.getInt("point");
			book.count = xmljson.getInt("count");
			list = xmljson.getJSONArray("list");
			for (int i = 0, c = list.length(); i < c; i++) {
				item = list.getJSONObject(i);
				TrackInfo chapter = new TrackInfo();

				chapter.id = item.getInt("id");
				chapter.name = item.getString("fileName");
				String staticSrc = item.getString("url");
				// Chapter URLs arrive encoded and are decoded before use.
				String value = new String(PayloadCodec.decode(staticSrc));
				chapter.url = value;
				chapter.picture = item.getString("fileSize");
				// The chapter's progress value is its overall index, e.g. page 2 with size 20
				// gives 20 + i.
				chapter.setProgress((page - 1) * pageSize + i);
				chapter.setBook(book);
				ChapterItem data = new ChapterItem();
				data.checked = false;
				data.chapter = chapter;
				chapterList.add(data);

				// Every loaded chapter is also added to the book's item list, so repeated loads
				// add it again.
				book.getItems().add(chapter);
			}
			// The response is cached only after the whole page parses.
			CacheManager.getInstance().put(origin, chapterListXml);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(BookChapterListView.class, e.getMessage());
			// A parse error returns null for the whole page, discarding chapters parsed before it.
			chapterList = null;
		}
		return chapterList;
	}

	/**
	 * Fields are stored in BookInfo slots that differ from their names: count holds the chapter
	 * id, url the name, memo the file size, picture the URL.
	 */
	public final void reportChapter(int position) {
		ChapterItem i = (ChapterItem) getAdapter().getItem(position);
		BookInfo bookInfo = new BookInfo();
		bookInfo.id = book.id;
		bookInfo.name = book.name;
		bookInfo.count = i.chapter.id;
		bookInfo.url = i.chapter.name;
		bookInfo.memo = i.chapter.picture;
		bookInfo.picture = i.chapter.url;
		ReportActivity.start(getContext(), bookInfo);
	}

	@Override
	public void reload() {
		// While a saved playback is pending, reload restores it instead of a plain reload.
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
		// Input is 1-based and must lie in 1..book.count.
		if (chapterInput <= 0 || chapterInput > book.count) {
			Toast.makeText(getContext(), "请输入正确章节数", Toast.LENGTH_SHORT).show();
			return;
		}
		int selectPosition = chapterInput - 1;
		posting = new JumpToRunnable(this, selectPosition);
		// A chapter already loaded is selected at once, and the pending jump is dropped.
		if (selectPosition < getAdapter().getCount()) {
			getListView().setSelection(selectPosition);
			posting = null;
		} else {
			reset();
			Toast.makeText(getContext(), "正在为你跳转，请稍后", Toast.LENGTH_SHORT)
					.show();
			PageLoader pageLoader = super.pageLoader;
			// Otherwise the list is reset and loaded in one request large enough to include the
			// target, rounded up to whole pages, e.g. index 45 loads 60 items.
			int start = selectPosition / 20;
			int j;

			if (selectPosition % 20 == 0)
				j = 0;
			else
				j = 1;
			pageLoader.startLoad(1, (j + start) * 20);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// When a saved playback exists for this book, the user must confirm before it is
		// overwritten.
		if (App.getInstance().getDatabase()
				.findPlayback(book.id, SourceType.NetBook) != null) {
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
