/*
 * Manageable list of playback history entries from the database, which also acts as the play
 * callback while resumed. onResume reloads the list and registers the view, and onPause
 * unregisters it, so progress and state callbacks only redraw rows while the screen is active.
 * Taps and the first long-press menu item go through playOrOpen. The long-press menu for network
 * entries with a valid id adds a favourite toggle. Bulk deletion asks for confirmation first, then
 * removeChecked deletes from the database and the adapter.
 */
package com.renremex.listen.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.renremex.listen.App;
import com.renremex.listen.base.LifecycleListener;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.service.PlayCallback;
import com.renremex.listen.service.PlayService2;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.SoureFileActivity;

import java.util.Iterator;

public final class HistoryView extends ManageableListLayout implements AdapterView.OnItemLongClickListener, PlayCallback, LifecycleListener
{
	
	/**
	 * Picks the screen for an entry. If the entry is the play service's current source, its
	 * playlist screen opens. If the service state is 0, the user must confirm first. Otherwise the
	 * entry's history screen opens directly. Network books and other sources use separate activity
	 * classes.
	 */
	void playOrOpen(HistoryEntry entry) {
		if(entry.sourceType == SourceType.NetBook) {
			if(PlayService2.isCurrentSource(entry.id)) {
				SoureFileActivity.startForBook(getContext(), (Book)entry);
			} else if(PlayService2.getState() == 0) {
				confirmStopPlayback(entry);
			} else {
				SoureFileActivity.startForAlbum(getContext(), entry);
			}
		} else {
			if(PlayService2.isCurrentSource(entry.id)) {
				LCSourceFileActivity.startFromSource(getContext(), (Book)entry);
			} else if(PlayService2.getState() == 0) {
				confirmStopPlayback(entry);
			} else {
				LCSourceFileActivity.startForHistory(getContext(), entry);
			}
		}
	}
	
	private void confirmStopPlayback(HistoryEntry entry) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setTitle("提示");
		dialog.setMessage("打开历史记录会停止当前播放内容!");
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定", new HistoryPlayConfirmListener(this, entry));
		dialog.show();
	}

	/**
	 * Clears and then refills, so each call replaces the list; every item starts unchecked.
	 */
	final void loadHistory() {
		adapter.clear();
		Iterator<HistoryEntry> e = App.getInstance().getDatabase().getHistory().iterator();
		HistoryEntry ent;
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

	/**
	 * Receives message 1 from HistoryNetItemDialogListener after a favourite toggle; it may be
	 * null, which that listener checks before sending.
	 */
	Handler handler;
	
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public HistoryView(Context context, RadioGroup radioGroup, Button top, Button bottom) {
		super(context, radioGroup, top, bottom);
		listView.getEmptyView().showMessage("没有播放记录");
		listView.getListView().setOnItemLongClickListener(this);
	}

	@Override
	public final void onPause() {
		App.getInstance().setPlayCallback(null);
	}

	@Override
	public final void onResume() {
		this.loadHistory();
		App.getInstance().setPlayCallback(this);
	}

	@Override
	public final void onStateChanged(int state) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onBuffering(Playlist playlist, int percent) {
	}

	@Override
	public final void onProgress(Playlist playlist, int position) {
		// Rebinding every row lets HistoryRowBinder refresh the live position of the entry that is
		// playing.
		adapter.notifyDataSetChanged();
	}

	@Override
	final void deleteSelected() {
		if(countSelected() == 0)
			showToast("没有任何选中项");
		else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setTitle("提示");
			dialog.setMessage("是否要删除选中的播放记录？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", new HistoryDeleteConfirmListener(this));
			dialog.show();
		}
	}

	final void removeChecked() {
		// Iterates backwards so that removals do not shift the indices still to be visited.
		for(int i = adapter.getCount() - 1; i >= 0; i--) {
			if(((CheckableItem)adapter.getItem(i)).checked) {
				CheckableItem item = (CheckableItem)adapter.getItem(i);
				App.getInstance().getDatabase().deleteHistory((HistoryEntry)item.payload);
				adapter.remove(item);
			}
		}
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		HistoryEntry entry = (HistoryEntry)((CheckableItem)adapter.getItem(position)).payload;
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setTitle("请选择");
		// Only network entries with a non-negative id get the favourite toggle; both its label and
		// the listener's flag come from one database query.
		if(entry.id >= 0 && entry.sourceType == SourceType.NetBook) {
			boolean favorites = false;
			Cursor cursor = App.getInstance().getDatabase().queryFavour(entry.id);
			// A null cursor counts as not a favourite; a non-null cursor is closed once its row
			// count has been read.
			if(cursor != null) {
				favorites = cursor.getCount() > 0;
				cursor.close();
			}
			dialog.setItems(new String[] { "继续播放", (favorites ? "取消收藏" : "收藏"), "进入播放列表", "删除记录" }
				, new HistoryNetItemDialogListener(this, entry, favorites));
		} else {
			dialog.setItems(new String[] { "继续播放", "进入播放列表", "删除记录" },
					new HistoryItemDialogListener(this, entry));
		}
		dialog.setNegativeButton("取消", null);
		dialog.show();
		return true;
	}

	@Override
	protected final void onItemClicked(WidgetArrayAdapter adapter, int position) {
		HistoryEntry entry = (HistoryEntry)((CheckableItem)adapter.getItem(position)).payload;
		playOrOpen(entry);
	}
	
	@Override
	final CheckableItemView createItemView(Context context, ListView listView){
		return new HistoryRowBinder(this, context, listView);
	}

	@Override
	public final void onDestroy() {
		
	}

}
