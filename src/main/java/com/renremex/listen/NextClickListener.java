/*
 * Asks PlayService2 to skip to the next item, using the controller's activity as the context.
 */
package com.renremex.listen;

import android.view.View;

import com.renremex.listen.service.PlayService2;

final class NextClickListener implements View.OnClickListener {
	final PlayerController owner;
	NextClickListener(PlayerController controller){
		owner = controller;
	}
	@Override
	public final void onClick(View v) {
		PlayService2.sendNext(owner.activity);
	}

}
