/*
 * Positive-button handler of the stop-playback warning from HistoryView.confirmStopPlayback. It
 * opens the history entry's screen, sending network books through the album screen and other
 * sources through the local history screen.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.SoureFileActivity;

final class HistoryPlayConfirmListener implements
		DialogInterface.OnClickListener {
	final HistoryView owner;
	private final HistoryEntry entry;

	HistoryPlayConfirmListener(HistoryView owner, HistoryEntry entry) {
		super();
		this.owner = owner;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(entry.sourceType == SourceType.NetBook)
			SoureFileActivity.startForAlbum(owner.getContext(), entry);
		else
			LCSourceFileActivity.startForHistory(owner.getContext(), entry);
	}
}
