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
		// The "线路设置" button opens the network line chooser.
		PlayService2.showLineDialog(service);
	}

}
