package com.renremex.listen.service;

import android.content.DialogInterface;

/**
 * 
 * 定时关闭时长选择监听器
 *
 */
final class SleepTimerChoiceListener implements DialogInterface.OnClickListener
{

	final PlayService2 service;

	SleepTimerChoiceListener(PlayService2 service)
	{
		this.service = service;
	}

	/**
	 * 选择关闭时长
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The list index "which" is stored directly as the duration value.
		service.sleepTimer.setDurationMinutes(which);
		// The dialog is closed as soon as a choice is made, with no confirm button.
		dialog.dismiss();
	}

}
