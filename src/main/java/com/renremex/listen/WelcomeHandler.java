/*
 * Handler for the welcome screen. A message with what 0 opens MainActivity and finishes the
 * welcome activity; any other message is ignored.
 */
package com.renremex.listen;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renremex.listen.ui.MainActivity;

final class WelcomeHandler extends Handler {
	final Welcome welcome;

	WelcomeHandler(Welcome welcome) {
		super();
		this.welcome = welcome;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(welcome, MainActivity.class);
			welcome.startActivity(intent);
			welcome.finish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
