package com.renremex.listen.ui;

import android.content.Context;

class MainUpdateListener implements android.wtrkvvetm.c {
	final MainActivity owner;

	MainUpdateListener(MainActivity owner) {
		this.owner = owner;
	}

	/**
	 * Only status 0 triggers an action; every other status is ignored silently.
	 */
	@Override
	public final void a(int status) {
		switch (status) {
		case 0:
			// The host activity is passed both as the Context argument and to the call on the
			// returned object.
			android.wtrkvvetm.b.a((Context) owner.getHostActivity()).a(owner.getHostActivity());
			break;
		}
	}
}
