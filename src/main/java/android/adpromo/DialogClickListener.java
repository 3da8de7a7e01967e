package android.adpromo;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Tap on the screen ad image.
 */
final class DialogClickListener implements View.OnClickListener {
	final ScreenDialogTask task;

	DialogClickListener(ScreenDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		// With confirmDownload set, a confirm dialog opens first. Both of its buttons, and any
		// other dismiss, also close the screen ad dialog through DialogDismissListener.
		if (task.ad.confirmDownload) {
			final Dialog dialog =
				new Dialog(task.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			int dialogLayoutId = task.activity.getResources().getIdentifier("android_ad_dlg_confirm",
				"layout", task.activity.getPackageName());
			dialog.setContentView(dialogLayoutId);

			// 设置按钮
			int titleId = task.activity.getResources().getIdentifier("txtTitle", "id", task.activity.getPackageName());
			((TextView)dialog.findViewById(titleId)).setText("确定下载" + task.ad.appName + "吗？");
			dialog.findViewById(task.activity.getResources().getIdentifier("btnLeft", "id",
					task.activity.getPackageName())).setOnClickListener(new ConfirmDownloadListener(this, dialog));
			dialog.findViewById(task.activity.getResources().getIdentifier("btnRight", "id",
					task.activity.getPackageName())).setOnClickListener(new ConfirmCancelListener(this, dialog));

			dialog.setOnDismissListener(new DialogDismissListener(this));
			dialog.show();
		} else if (task.manager.dialog.isShowing()) {
			task.manager.dialog.dismiss();
			task.manager.dialog = null;
			AppConnect.showScreenAd(task.activity, task.ad);
		} else {
			task.manager.dialog = null;
			AppConnect.showScreenAd(task.activity, task.ad);
		}
	}
}
