/*
 * Receives the AppConnect update-check result for MainActivity; on status 0 it saves the tagUpdate
 * flag, then shows the update dialog.
 */
package com.renremex.listen.ui;


class MainUpdateListener implements android.adpromo.UpdateListener {
	final MainActivity owner;

	MainUpdateListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onUpdateResult(int status) {
		// Every status other than 0 is ignored here, with no message shown.
		switch (status) {
		case 0:
			new com.renremex.listen.AppSettings(owner).setFlag("tagUpdate", true);
			android.adpromo.AppConnect.getInstance(owner.getHostActivity()).showUpdateDialog(owner.getHostActivity());
			break;
		}
	}
}
