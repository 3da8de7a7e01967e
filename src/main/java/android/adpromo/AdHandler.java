package android.adpromo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Bound to the main looper so that showing the close icon runs on the UI thread.
 */
final class AdHandler extends Handler {
	final AppConnect manager;

	AdHandler(AppConnect manager) {
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages whose what differs from the current requestId are ignored.
		if (msg.what == manager.requestId && manager.imageView != null) {
			manager.imageView.setVisibility(View.VISIBLE);
		}
	}
}
