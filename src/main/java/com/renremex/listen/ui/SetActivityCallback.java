package com.renremex.listen.ui;

/**
 * Points callback that stores each reported points value in SetActivity.points; an error does
 * nothing and keeps the last value.
 */
class SetActivityCallback implements android.adpromo.PointsCallback {
	final SetActivity owner;

	SetActivityCallback(SetActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(String err) {
	}

	@Override
	public final void onPoints(String reason, int points) {
		owner.points = points;
	}

}
