/*
 * Sends a stop request to PlayService2, using the owning controller's activity as the context.
 */
package com.renremex.listen;

import android.view.View;

import com.renremex.listen.service.PlayService2;

final class StopClickListener implements View.OnClickListener {

	final PlayerController owner;
	StopClickListener(PlayerController controller){
		owner=controller;
	}
	@Override
	public final void onClick(View v) {
		PlayService2.sendStop(owner.activity);
	}
}
