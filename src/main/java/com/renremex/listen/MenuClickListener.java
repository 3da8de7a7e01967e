/*
 * Opens a fresh volume popup centered in the player's window on each menu click and marks the menu
 * button as active. Its icon is restored through MenuDismissListener when the popup closes.
 */
package com.renremex.listen;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.renremex.listen.base.widget.VolumePopup;

final class MenuClickListener implements View.OnClickListener {

	final PlayerController owner;
	MenuClickListener(PlayerController controller){
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		VolumePopup popup = new VolumePopup(v.getContext());
		
		// 100 dp converted to pixels for this display, e.g. 200 at density 2.0.
		int margin = Math.round(TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						100.0F,
						owner.activity.getResources()
								.getDisplayMetrics()));
		
		popup.showAtLocation(owner.playButton,
				Gravity.CENTER, 0, 0);
		
		popup.postAutoDismiss();

		popup.setOnDismissListener(new MenuDismissListener(this));

		owner.menuButton
				.setBackgroundResource(R.drawable.volume_f);
	}

}
