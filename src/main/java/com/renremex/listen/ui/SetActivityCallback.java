package com.renremex.listen.ui;

class SetActivityCallback implements android.wtrkvvetm.i {
	final SetActivity owner;

	SetActivityCallback(SetActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void a(String err) {
	}

	/**
	 * Keeps the points value reported by the callback. Errors are ignored.
	 */
	@Override
	public final void a(String reason, int points) {
		owner.points = points;
	}

}
