// Stand-in for the feedback SDK's com.feedback.b_2 (outside code that can't be had). a(activity, style)
// is where the SDK shows replies to the feedback that this install sent; the stub server keeps no replies,
// so it shows none. uid and request serve BaseBookList's sending: the install id is a random UUID kept in
// the preferences "feedback".
package com.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public final class b_2 {
	static final String SERVER = "http://feedback.example/feedback/";
	static final String TAG = "feedback";

	private b_2() {
	}

	public static void a(Activity activity, a_2 style) {
	}

	static String uid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}

	/**
	 * GET, or POST of a form body when body isn't null; the text of a 200 answer.
	 */
	static String request(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != 200)
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
