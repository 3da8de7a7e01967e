package com.renremex.listen.service;

import android.content.DialogInterface;

/**
 * 
 * 网络线路选择监听器
 *
 */
final class LineChoiceListener implements DialogInterface.OnClickListener
{

	/**
	 * The chosen line is stored in this service's playConfig; index 0 is the first line in the
	 * list.
	 */
	final PlayService2 service;

	LineChoiceListener(PlayService2 service)
	{
		this.service = service;
	}

	/**
	 * 选择网络线路
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The list index "which" is stored directly as the user net type.
		service.playConfig.setUserNetType(which);
		// The dialog is closed as soon as a choice is made, with no confirm button.
		dialog.dismiss();
	}

}
