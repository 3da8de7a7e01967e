package com.renremex.listen.service;

import android.content.DialogInterface;

final class StopDialogListener implements DialogInterface.OnClickListener
{

	final PlayService2 service;

	StopDialogListener(PlayService2 service)
	{
		this.service = service;
	}

	public final void onClick(DialogInterface d, int i)
	{
		// Stopping goes through PlayService2 so that all stop handling stays in one place.
		PlayService2.stopFromDialog(service);
	}

}
