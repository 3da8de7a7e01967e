/*
 * Handler that answers every message, whatever its code, by calling the controller's startBlink,
 * which keeps the blink cycle going.
 */
package com.renremex.listen;

import android.os.Handler;
import android.os.Message;

final class BlinkHandler extends Handler {
	final PlayerController owner;

	BlinkHandler(PlayerController controller) {
		owner = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.startBlink();
	}
}
