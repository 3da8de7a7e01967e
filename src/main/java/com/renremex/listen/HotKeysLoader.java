/*
 * Background thread that downloads the hot search keys JSON and saves it as keys.json in the app's
 * private files. The file is written only when the body is non-empty and parses as a JSON array
 * whose every element has a string "name". When the body can't be read or fails those checks, the
 * exception is logged and the file is not opened.
 */
package com.renremex.listen;

import android.content.Context;
import android.text.TextUtils;

import com.renremex.listen.net.NetworkUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotKeysLoader extends Thread {

	final SearchActivity activity;

	HotKeysLoader(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();

		HttpEntity entity = NetworkUtil.httpGet(this.activity, "http://api.example/json/listen/hot_keys.jsp");

		if (entity != null) {
			try {
				String json = EntityUtils.toString(entity);

				if (!TextUtils.isEmpty(json)) {

					// parsing validates the response before it is saved
					JSONArray array = new JSONArray(json);
					int size = array.length();

					// An element missing "name" throws JSONException here, which skips the write.
					for (int i = 0; i < size; i++) {
						JSONObject item = array.getJSONObject(i);
						String key = item.getString("name");
					}

					// MODE_PRIVATE replaces the file instead of appending to it.
					BufferedWriter writer = new BufferedWriter(
							new OutputStreamWriter(this.activity.openFileOutput(
									"keys.json", Context.MODE_PRIVATE)));
					try {
						writer.write(json);
						writer.flush();
					} finally {
						// Closing in finally releases the file even when the write fails.
						writer.close();
					}
				}

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
