package android.adpromo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Builds and shows the full-screen ad dialog on the given activity.
 */
final class ScreenDialogTask implements Runnable {
	final AppConnect manager;
	final Activity activity;
	final Bitmap bitmap;
	final ScreenAd ad;

	ScreenDialogTask(AppConnect manager, Activity activity, Bitmap bitmap, ScreenAd ad) {
		this.manager = manager;
		this.activity = activity;
		this.bitmap = bitmap;
		this.ad = ad;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(AppConnect.getToastMessage(manager))) {
			Toast.makeText(activity, AppConnect.getToastMessage(manager), Toast.LENGTH_LONG).show();
		}

		int dialogTheme = AppConnect.getDialogTheme(manager);
		// -1 means no custom theme: the translucent full-screen theme is used with an opaque
		// background (alpha 255). A custom theme gets a transparent background (alpha 0).
		if (dialogTheme == -1) {
			manager.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			manager.dialog = new Dialog(activity, dialogTheme);
		}

		// 在dialog中加入广告View
		int dialogLayoutId = activity.getResources().getIdentifier("android_ad_screen_dialog_layout", "layout",
			activity.getPackageName());
		manager.dialog.setContentView(dialogLayoutId);

		// 设置广告图片
		int imageId = activity.getResources().getIdentifier("screenImage", "id", activity.getPackageName());

		ImageView view = (ImageView)manager.dialog.findViewById(imageId);
		view.setImageBitmap(bitmap);
		// 响应图像或关闭事件
		view.setOnClickListener(new DialogClickListener(this));

		// 获取关闭图标
		int closeId = activity.getResources().getIdentifier("dismiss", "id", activity.getPackageName());
		manager.imageView = (ImageView)manager.dialog.findViewById(closeId);
		// The close icon starts hidden; AdHandler shows it 1000 ms later if requestId still
		// matches.
		manager.imageView.setVisibility(View.INVISIBLE);
		Message msg = new Message();
		msg.what = manager.requestId;
		manager.handler.sendMessageDelayed(msg, 1000);

		manager.imageView.setOnClickListener(new ScreenCloseListener(this));

		int dlgParentId = activity.getResources().getIdentifier("dlg_parent", "id", activity.getPackageName());
		RelativeLayout parent = (RelativeLayout)manager.dialog.findViewById(dlgParentId);
		if (dialogTheme == -1) {
			parent.getBackground().setAlpha(255);
		} else {
			parent.getBackground().setAlpha(0);
		}

		manager.dialog.setCancelable(true);
		manager.dialog.setOnDismissListener(new ScreenDismissListener(this));
		// show() can throw if the activity's window is already gone; the error is only logged.
		try {
			manager.dialog.show();
		} catch (Exception e) {
			AdLogger.error(e.getMessage());
			e.printStackTrace();
		}
	}
}
