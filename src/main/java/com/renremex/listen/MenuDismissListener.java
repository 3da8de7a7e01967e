/*
 * Resets the player's menu button background when the volume popup that MenuClickListener opened
 * is dismissed.
 */
package com.renremex.listen;

import android.widget.PopupWindow;

final class MenuDismissListener implements
		PopupWindow.OnDismissListener {
	final MenuClickListener owner;
	MenuDismissListener(MenuClickListener listener){
		owner = listener;
	}
	@Override
	public final void onDismiss() {
		owner.owner.menuButton
				.setBackgroundResource(R.drawable.volume_n);
	}
}
