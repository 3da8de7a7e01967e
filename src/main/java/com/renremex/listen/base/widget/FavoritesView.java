/*
 * Manageable list of favourite books backed by the database. loadFavorites rebuilds the adapter
 * from the stored favourites, and onResume calls it so the list is fresh each time the screen
 * returns. A tap opens either the history-based album screen or the book detail page. A long press
 * offers a menu whose handler depends on whether a history entry exists. Bulk deletion goes
 * through a confirmation dialog to removeChecked, and rows are built by FavoriteRowBinder.
 */
package com.renremex.listen.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.renremex.listen.App;
import com.renremex.listen.BookDetail;
import com.renremex.listen.base.LifecycleListener;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.ui.SoureFileActivity;

import java.util.Iterator;

public final class FavoritesView extends ManageableListLayout implements
		AdapterView.OnItemLongClickListener, LifecycleListener {
	
	@Override
	final CheckableItemView createItemView(Context context, ListView listView) {
		return new FavoriteRowBinder(this, context, listView);
	}
	
	public final void loadFavorites() {
		// Clearing first means repeated loads replace the list rather than append to it; every
		// item starts unchecked, so any earlier selection is dropped.
		adapter.clear();
		Iterator<Book> e = App.getInstance().getDatabase().getFavours().iterator();
		Book ent;
		CheckableItem item;
		while(e.hasNext()) {
			item = new CheckableItem();
			ent = e.next();
			item.payload = ent;
			item.imageUrl = ent.coverUrl;
			item.checked = false;
			adapter.add(item);
		}
	}
	
	public FavoritesView(Context context, RadioGroup radioGroup, Button top, Button bottom) {
		super(context, radioGroup, top, bottom);
		listView.getEmptyView().showMessage("没有任何收藏");
		listView.getListView().setOnItemLongClickListener(this);
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		Book book = ((Book) ((CheckableItem) this.adapter.getItem(position)).payload);
		HistoryEntry netBook = App.getInstance().getDatabase().findHistory(
				book.id, SourceType.NetBook);
		// The menu array and its listener are chosen together; the two arrays differ in length, so
		// each listener's switch indices match only its own array.
		if(netBook == null)
			dialog.setItems(new String[] { "进入播放列表", "取消收藏" },
					new FavoriteItemDialogListener(this, book));
		else
			dialog.setItems(new String[] { "继续播放", "进入播放列表", "取消收藏" },
				new FavoriteNetItemDialogListener(this, netBook, book));
		
		dialog.setNegativeButton("取消", null);
		dialog.show();
		return true;
	}

	@Override
	protected final void onItemClicked(WidgetArrayAdapter adapter, int position) {
		Book book = (Book) ((CheckableItem) adapter.getItem(position)).payload;
		HistoryEntry netBook = App.getInstance().getDatabase().findHistory(
				book.id, SourceType.NetBook);
		// A book that has listening history resumes through the album screen, while one without
		// history goes to the detail page.
		if (netBook != null) {
			SoureFileActivity.startForAlbum(getContext(), netBook);
		} else {
			BookDetail.start(getContext(), book);
		}
	}

	@Override
	final void deleteSelected() {
		if(countSelected() == 0)
			showToast("没有任何选中项");
		else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setTitle("提示");
			dialog.setMessage("是否要取消选中的收藏书籍？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", new FavoriteDeleteConfirmListener(this));
			dialog.show();
		}
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onResume() {
		loadFavorites();
	}

	final void removeChecked() {
		// Walks from the end so that removing an item does not shift the indices still to be
		// visited.
		for(int i = adapter.getCount() - 1; i >= 0; i--) {
			if(((CheckableItem)adapter.getItem(i)).checked) {
				CheckableItem item = (CheckableItem)adapter.getItem(i);
				App.getInstance().getDatabase().deleteFavour(((Book)item.payload).id);
				adapter.remove(item);
			}
		}
	}

	@Override
	public final void onDestroy() {
	}
}
