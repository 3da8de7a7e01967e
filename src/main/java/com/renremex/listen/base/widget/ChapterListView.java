/*
 * Fetches one page of a book's chapter feed, from CacheManager when the request is cached and
 * otherwise over HTTP. It then parses the JSON into TrackInfo chapters wrapped in ChapterItem
 * rows. Each chapter is also appended to the book's items, and the book's sortIndex and count are
 * set from the feed, so the shared Book collects chapters as pages load. loadData returns null
 * when the request, the read or the parse fails.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.App;
import com.renremex.listen.CacheManager;
import com.renremex.listen.PayloadCodec;
import com.renremex.listen.base.widget.list.AsynListView;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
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
 * Chapter list of one book: loads ChapterItem rows from the chapter feed. It starts no load by
 * itself; subclasses start the pages they need (size 0 asks for every chapter).
 */
public abstract class ChapterListView extends AsynListView {

	/**
	 * Shared with loadData, which writes sortIndex, count and items on it.
	 */
	Book book;

	public ChapterListView(Context context, Book book) {
		super(context);
		this.book = book;
	}

	/**
	 * Setup hook for subclasses; the list, footer and adapter are already built by the
	 * EmptyListView constructor.
	 */
	protected void initialize() {
	}

	@Override
	protected final ArrayList loadData(int page, int pageSize) {
		ArrayList chapterList = new ArrayList();
		StringBuilder urlBuf = new StringBuilder();
		urlBuf.append(
				"http://api.example/json/listen/listen_file_enc.jsp?listenId=")
				.append(book.id).append("&p=").append(page).append("&size=")
				.append(pageSize).append("&netType=");
		if (NetworkUtil.isWifiEnabled(getContext())) {
			urlBuf.append(App.getInstance().getManager().getUserNetType());
		} else {
			urlBuf.append(NetworkUtil.getCarrierType(getContext()));
		}
		// The cache key is the URL without the key parameter, so a page is found again in the
		// cache whatever getAppId returns.
		String origin = urlBuf.toString();
		String url = urlBuf.append("&key")
				.append("=").append(CheckHelper.getAppId(getContext()))
				.toString();
		// 从缓存里读取列表
		String chapterListXml = CacheManager.getInstance().get(origin);
		// A request is made only when the cache entry is missing or empty; a cached body is never
		// checked again against the server.
		if (TextUtils.isEmpty(chapterListXml)) {
			HttpEntity entity = NetworkUtil.httpGet(getContext(), url);
			if (entity == null) {
				return null;
			}
			try {
				// On ParseException or IOException the body stays null, and the check below
				// returns null.
				chapterListXml = EntityUtils.toString(entity);
			} catch (ParseException e) {
				Logger.error(ChapterListView.class, e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Logger.error(ChapterListView.class, e.getMessage());
				e.printStackTrace();
			}
		}

		if (TextUtils.isEmpty(chapterListXml)) {
			return null;
		}

		Logger.debug(ChapterListView.class, chapterListXml);
		JSONObject xmljson;
		try {
			// A JSONException makes the whole page null, but chapters parsed before it remain in
			// book.getItems().
			xmljson = new JSONObject(chapterListXml);
			JSONArray list;
			JSONObject item;
			// The feed's point is stored as the book's sortIndex.
			book.sortIndex = xmljson.getInt("point");
			book.count = xmljson.getInt("count");
			list = xmljson.getJSONArray("list");
			for (int i = 0, c = list.length(); i < c; i++) {
				item = list.getJSONObject(i);
				TrackInfo chapter = new TrackInfo();

				chapter.id = item.getInt("id");
				chapter.name = item.getString("fileName");
				String staticSrc = item.getString("url");
				// The url field is decoded by PayloadCodec, and the bytes are turned into a String
				// in the platform's default charset.
				String value = new String(PayloadCodec.decode(staticSrc));
				chapter.url = value;
				chapter.picture = item.getString("fileSize");
				// Absolute index in the book. For example, page 2 with pageSize 20 makes item 0
				// index 20. With size 0 the index is just i.
				chapter.setProgress((page - 1) * pageSize + i);
				chapter.setBook(book);
				ChapterItem data = new ChapterItem();
				data.checked = false;
				data.chapter = chapter;
				chapterList.add(data);

				book.getItems().add(chapter);
			}
			// A body is cached only after it has parsed completely.
			CacheManager.getInstance().put(origin, chapterListXml);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(ChapterListView.class, e.getMessage());
			chapterList = null;
		}
		return chapterList;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows that handle their own clicks need nothing here.
	}
}
