/*
 * Sends a previous-item request to PlayService2, using the controller's activity as the context.
 */
package com.renremex.listen;

import android.view.View;

import com.renremex.listen.service.PlayService2;

final class PrevClickListener implements View.OnClickListener {

	final PlayerController owner;
	PrevClickListener(PlayerController controller){
		owner = controller;
	}
	@Override
	public final void onClick(View v) {
		PlayService2.sendPrevious(owner.activity);
	}
}
