/*
 * Sends a user's book request message to the report endpoint with type 10 on a background thread,
 * then shows a confirmation dialog on success or a short toast on failure. Success means only that
 * httpGet returned a non-null entity; the response body is not read.
 */
package com.renremex.listen;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renremex.listen.net.NetworkUtil;

import java.net.URLEncoder;

final class BookRequestTask extends AsyncTask<Object, Object, Object> {

	final RequestBook activity;
	String message;

	public BookRequestTask(RequestBook activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		// The one-argument encode uses the platform default charset.
		String encoded = URLEncoder.encode(message);

		if (NetworkUtil.httpGet(this.activity.getApplicationContext(),
				"http://api.example/json/listen/report.jsp?type=10&message=" + encoded) != null) {
			return true;
		}

		return false;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		if (success) {
			String title = "提交";
			String msg = "提交成功，请过几天后再搜索该书！";
			String option = "确定";

			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(option, null);
			builder.show();
		} else {
			Toast.makeText(this.activity,
					"提交失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}

	}
}
