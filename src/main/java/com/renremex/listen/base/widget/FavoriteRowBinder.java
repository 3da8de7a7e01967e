/*
 * Fills a favourites row with the book's name and a progress line, which is looked up from the
 * history table on every bind.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.widget.ListView;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;

final class FavoriteRowBinder extends CheckableItemView {
	final FavoritesView owner;

	protected FavoriteRowBinder(FavoritesView owner, Context context, ListView listView) {
		super(owner, context, listView);
		this.owner = owner;
	}

	@Override
	public final void bind(int position, CheckableItem item, boolean checked) {
		super.bind(position, item, checked);
		titleView.setText(((Book) item.payload).name);
		HistoryEntry entry = App.getInstance().getDatabase()
				.findHistory(((Book) item.payload).id, SourceType.NetBook);
		if(entry != null) {
			// Shows the episode as 1-based and the position in whole seconds: index 2 and position
			// 65432 ms give episode 3 at 65 seconds, because integer division drops the remainder.
			countView.setText("上次收听至第" + (entry.getIndex() + 1) + "集" + entry.getPosition() / 1000 + "秒处");
			memoView.setText("点击继续收听");
		} else {
			countView.setText("无收听记录");
			memoView.setText("点击收听");
		}
		
	}

}
