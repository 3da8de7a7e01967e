// Stand-in for the feedback SDK's screen com.feedback.BaseBookList (outside code that can't be had;
// not com.renremex.listen.BaseBookList). showFeedback(activity) lets the user type feedback and sends
// it to the stub server, which keeps it:
//   POST http://feedback.example/feedback/send, form body uid=<install id, see b_2>&content=<text>
//   (application/x-www-form-urlencoded, UTF-8); a 200 answer means it was kept.
package com.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

public final class BaseBookList {

	private BaseBookList() {
	}

	public static void showFeedback(final Activity activity) {
		final EditText input = new EditText(activity);
		input.setHint("请输入您的意见或建议");
		input.setMinLines(4);
		new AlertDialog.Builder(activity).setTitle("建议反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() > 0)
							send(activity, text);
					}
				}).setNegativeButton("取消", null).show();
	}

	private static void send(final Activity activity, final String text) {
		final String uid = b_2.uid(activity);
		new Thread() {
			@Override
			public void run() {
				boolean sent;
				try {
					b_2.request(b_2.SERVER + "send", "uid=" + uid + "&content=" + URLEncoder.encode(text, "UTF-8"));
					sent = true;
				} catch (Exception e) {
					Log.w(b_2.TAG, "feedback not sent: " + e);
					sent = false;
				}
				final String message = sent ? "反馈已发送，谢谢！" : "发送失败，请稍后重试。";
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
