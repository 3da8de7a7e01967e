/*
 * Loads one book's details by id, from the in-memory response cache when present and otherwise
 * over HTTP, then fills the BookDetail screen with cover, name, category, description and four
 * suggested books. doInBackground returns the raw JSON string, and onPostExecute parses it on the
 * UI thread and stores it in CacheManager only after every field has parsed, so a bad response is
 * never cached. An empty response or any JSON error ends in the failure text and a retry dialog.
 */
package com.renremex.listen;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renremex.listen.model.Book;
import com.renremex.listen.net.NetworkUtil;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BookInfoTask extends AsyncTask<Integer, Object, Object> {

	/**
	 * Set in doInBackground and read again in onPostExecute as the cache key.
	 */
	String url;
	final BookDetail detail;

	BookInfoTask(BookDetail detail) {
		this.detail = detail;
	}

	@Override
	protected final Object doInBackground(Integer... params) {
		url = "http://api.example/json/listen/listen_info.jsp?id=" + params[0];
		// cached response first, network only when nothing is cached
		String json = CacheManager.getInstance().get(url);
		if (TextUtils.isEmpty(json)) {

			// Reached for a null or empty cache entry; a null entity or a read error leaves json
			// null, which onPostExecute treats as failure.
			HttpEntity entity = NetworkUtil.httpGet(this.detail, url);

			if (entity != null) {
				try {
					json = EntityUtils.toString(entity);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return json;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String json = (String) result;
		super.onPostExecute(json);
		// A cancelled task leaves the screen untouched.
		if (isCancelled())
			return;

		if (!TextUtils.isEmpty(json)) {

			try {
				JSONObject root = new JSONObject(json);
				JSONObject bookJson = root.getJSONObject("obj");
				detail.book.coverUrl = bookJson.getString("picture");

				if (App.getInstance().ready) {
					detail.coverView.setTag(this.detail.book.coverUrl);
					if (TextUtils.isEmpty(this.detail.book.coverUrl)) {
						detail.coverView
								.setImageResource(R.drawable.nocover);
					} else {
						detail.coverView.setVisibility(View.VISIBLE);
						Bitmap cover = App.getInstance().coverCache
								.get(this.detail.book.coverUrl);
						if (cover == null) {
							// On a cache miss the detail screen is passed as the fetch callback,
							// and the loading drawable shows meanwhile.
							App.getInstance().coverCache.fetch(
									this.detail.book.coverUrl, this.detail);
							detail.coverView
									.setImageResource(R.drawable.loadincover);
						} else {
							detail.coverView.setImageBitmap(cover);
						}
					}

				} else {
					detail.coverView.setTag(null);
					detail.coverView.setVisibility(View.GONE);
				}

				detail.book.detail = bookJson.getString("memo");
				detail.book.count = bookJson.getInt("count");
				detail.book.sortIndex = bookJson.getInt("point");
				detail.book.name = bookJson.getString("name");
				detail.book.largeName = bookJson.getString("largeName");
				detail.book.smallName = bookJson.getString("smallName");

				detail.nameView.setText(detail.book.name);
				detail.categoryView.setText("所属分类:" + detail.book.largeName
						+ "\n共" + detail.book.count + "集");
				detail.detailView.setText(Html.fromHtml(detail.book.detail));

				detail.favoriteButton.setEnabled(true);
				detail.downloadButton.setEnabled(true);
				detail.playButton.setEnabled(true);
				JSONArray guessJson = root.getJSONArray("list");
				detail.guessView.setText("猜你喜欢:");

				// Exactly four suggestions are read; a list with fewer than four entries throws
				// JSONException, the fields set earlier stay filled, and the failure path still
				// runs.
				for (int i = 0; i < 4; i++) {
					JSONObject guess = guessJson.getJSONObject(i);

					Book book = new Book();
					book.largeName = detail.book.largeName;
					book.smallName = detail.book.smallName;
					book.id = guess.getInt("id");
					book.name = guess.getString("name");
					book.count = guess.getInt("count");
					book.coverUrl = guess.getString("picture");

					detail.guessBookViews[i].bind(book);

				}

				// Reached only when every lookup above succeeded, so only fully parsed responses
				// are cached under the request URL.
				CacheManager.getInstance().put(url, json);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		detail.detailView.setText("获取数据失败");
		detail.guessView = (TextView) detail.findViewById(R.id.commend);
		detail.guessView.setText("猜你喜欢:\n获取数据失败");
		BookDetail.showRetryDialog(detail);
	}

}
