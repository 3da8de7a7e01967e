/*
 * Submits a problem report for one book and file, with a report type and a free-text message, on a
 * background thread, then toasts success or failure. Success means only that httpGet returned a
 * non-null entity.
 */
package com.renremex.listen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renremex.listen.net.NetworkUtil;

import java.net.URLEncoder;

final class ReportTask extends AsyncTask<Object, Object, Object> {

	final ReportActivity activity;
	int bookId;
	int fileId;
	int reportType;
	String message;

	public ReportTask(ReportActivity activity, int bookId, int fileId,
			int reportType, String message) {
		this.activity = activity;
		this.bookId = bookId;
		this.fileId = fileId;
		this.reportType = reportType;
		this.message = message;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		// The one-argument encode uses the platform default charset, and the numeric ids go into
		// the URL unencoded.
		String encoded = URLEncoder.encode(message);

		if (NetworkUtil.httpGet(
				this.activity.getApplicationContext(),
				"http://api.example/json/listen/report.jsp?lid=" + bookId
						+ "&fid=" + fileId + "&type=" + reportType
						+ "&message=" + encoded) != null) {
			return true;
		}

		return false;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		if (success) {
			Toast.makeText(this.activity,
					"感谢您的反馈,我们会尽快处理.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity,
					"提交反馈失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}

	}
}
