/*
 * Handles the AppConnect update-check result for SetActivity: status 0 records tagUpdate,
 * refreshes the status and shows the update dialog, while statuses 1 to 3 each show a toast.
 */
package com.renremex.listen.ui;


class SetActivityUpdateListener implements android.adpromo.UpdateListener {
	final SetActivity owner;

	SetActivityUpdateListener(SetActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onUpdateResult(int status) {
		switch (status) {
		case 0:
			owner.settings.setFlag("tagUpdate", true);
			owner.refreshStatus();
			android.adpromo.AppConnect.getInstance(owner.activity).showUpdateDialog(owner.activity);
			break;
		case 1:
			owner.showToast("没有新版本");
			break;
		case 2:
			owner.showToast("连接网络失败,请重试");
			break;
		case 3:
			owner.showToast("检测更新失败");
			// Any other status falls through with no action.
			break;
		}
	}
}
