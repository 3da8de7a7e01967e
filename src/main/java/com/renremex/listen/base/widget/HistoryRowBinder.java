/*
 * Fills a history row. The title gets a local marker for SD-card files, and the second line shows
 * either live playback progress or the saved position.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.renremex.listen.R;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayService2;

final class HistoryRowBinder extends CheckableItemView {
	final HistoryView owner;

	public HistoryRowBinder(HistoryView owner, Context context, ListView listView) {
		super(owner, context, listView);
		this.owner = owner;
	}
	
	@Override
	public final void bind(int position, CheckableItem item, boolean checked) {
		super.bind(position, item, checked);
		if(((HistoryEntry)item.payload).sourceType == SourceType.SDCardFile) {
			titleView.setText(((HistoryEntry)item.payload).name + "[本地]");
		} else {
			titleView.setText(((HistoryEntry)item.payload).name);
		}
		// When this entry's current track is the one the play service holds, the row shows the
		// player's live position in blue; HistoryView rebinds rows on each progress callback, so
		// this text advances during play.
		if(PlayService2.isCurrentItem(((HistoryEntry)item.payload).getCurrentTrack())) {
			countView.setText("正在播放:" + NetworkUtil.formatDuration(PlayService2.getPlayer().getCurrentPosition()));
			memoView.setText("点击进入查看");
			countView.setTextColor(Color.BLUE);
		} else {
			// The colour is reset here because a recycled row may still be blue from an earlier
			// bind.
			countView.setTextColor(getContext().getResources().getColor(R.color.text_color));
			countView.setText("上次收听至第" + (((HistoryEntry)item.payload).getIndex() + 1) + "集" + ((HistoryEntry)item.payload).getPosition() / 1000 + "秒处");
			memoView.setText("点击继续收听");
		}
	}

}
