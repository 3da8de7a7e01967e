package com.renremex.listen.service;

import android.content.DialogInterface;

/**
 * The button index is ignored; the line chooser opens for the service given.
 */
final class LineSettingsListener implements DialogInterface.OnClickListener
{

	final PlayService2 service;

	LineSettingsListener(PlayService2 service)
	{
		this.service = service;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// The "线路设置" button opens the network line chooser.
		PlayService2.showLineDialog(service);
	}

}
