/*
 * Chapter list for one book, loaded by LoadFilesTask, with a playback control panel. The activity
 * serves as the app's PlayCallback only between onResume and onPause. The "action" extra says what
 * "obj" holds: 0 a Book, 1 a Playlist, 2 a HistoryEntry. For actions 1 and 2 the fields are copied
 * into a new Book kept as source. playEntry builds a playlist from every row shown, locates the
 * chosen track and sends it to PlayService2; play callbacks go to PlayerController, and state
 * changes also redraw the list.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.renremex.listen.App;
import com.renremex.listen.PlayerController;
import com.renremex.listen.R;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.net.Logger;
import com.renremex.listen.service.PlayCallback;
import com.renremex.listen.service.PlayService2;

import java.io.Serializable;

public class LCSourceFileActivity extends BaseHeadActivity implements
		PlayCallback {

	public static void startFromSource(Context context, Book book) {
		Intent intent = new Intent(context, LCSourceFileActivity.class);
		intent.putExtra("action", 0);
		intent.putExtra("obj", book);
		context.startActivity(intent);
	}

	public static void startForHistory(Context context, HistoryEntry entry) {
		Intent intent = new Intent(context, LCSourceFileActivity.class);
		intent.putExtra("action", 2);
		intent.putExtra("obj", entry);
		context.startActivity(intent);
	}

	@Override
	public final void onStateChanged(int state) {
		controller.onStateChanged(state);
		// The adapter is redrawn after each state change so the rows reflect the new playback
		// state.
		fileListView.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onBuffering(Playlist playlist, int percent) {
		controller.onBuffering(playlist, percent);
	}

	final void playEntry(TrackInfo trackInfo, int position) {
		int id = trackInfo.id;
		Playlist playlist = new Playlist(source, SourceType.SDCardFile);
		// Clearing first leaves the playlist holding exactly the rows added in the loop, in list
		// order, so index lines up with its items.
		playlist.getItems().clear();

		int index = -1;
		for (int i = 0; i < fileListView.adapter.getCount(); i++) {
			TrackInfo info = (TrackInfo) ((CheckableItem) fileListView.adapter
					.getItem(i)).payload;
			// No break is used, so the last matching row wins. With row ids 5, 7, 7 and
			// trackInfo.id 7, index ends at 2.
			if (source.id >= 0 && info.id == id) {
				index = i;
			}
			// sources without an id are matched by file name
			if (source.id < 0) {
				if (info.name.equals(trackInfo.name)) {
					index = i;
				}
			}
			playlist.getItems().add(info);
		}

		// index stays -1 when no row matches, and then nothing is sent to the service.
		if (index >= 0) {
			playlist.select(index, position);
			PlayService2.sendPlay(this, playlist);
		} else {
			showToast("没有找到对应章节,可能文件已经被删除");
		}
	}

	@Override
	public final void onProgress(Playlist playlist, int position) {
		controller.onProgress(playlist, position);
	}

	ChapterListController fileListView;
	PlayerController controller;
	int action;
	Book source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("目录");
		backButton.setText("返回");
		rightButton.setText("管理");

		// control_panel comes from activity_sourcefile, which the setContentView override always
		// loads.
		controller = new PlayerController(this, findViewById(R.id.control_panel));

		fileListView = new ChapterListController(this, this, rightButton,backButton);
		fileListView.bindListeners();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		contentContainer.addView(fileListView, lp);


		Bundle extras = getIntent().getExtras();
		// The extras are read without a null check; both static starters always put "action".
		action = extras.getInt("action");
		if (action == 0) {
			Serializable obj = extras.getSerializable("obj");
			if (obj != null)
				source = (Book) obj;
			new LoadFilesTask(this, null).execute();
		}else if(1==action){
			// Action 1 expects a Playlist under "obj"; neither static starter here uses it.
			Playlist playlist=(Playlist)getIntent().getSerializableExtra("obj");
			source=new Book();
			source.id=playlist.id;
			source.name=playlist.name;
			source.count=playlist.count;
			source.type=playlist.type;
			source.coverUrl=playlist.coverUrl;
			source.detail=playlist.detail;
			source.largeName=playlist.largeName;
			source.children=playlist.children;
			source.sortIndex=playlist.sortIndex;
			source.smallName=playlist.smallName;
			
			new LoadFilesTask(this, null).execute();
		} else if (2==action) {
			HistoryEntry entry=(HistoryEntry)getIntent().getSerializableExtra("obj");
			source=new Book();
			source.id=entry.id;
			source.name=entry.name;
			source.count=entry.count;
			source.type=entry.type;
			source.coverUrl=entry.coverUrl;
			source.detail=entry.detail;
			source.largeName=entry.largeName;
			source.children=entry.children;
			source.sortIndex=entry.sortIndex;
			source.smallName=entry.smallName;
			
			// Only the history path passes its entry to LoadFilesTask; actions 0 and 1 pass null.
			new LoadFilesTask(this, entry).execute();
		}

		Logger.log(SoureFileActivity.class, "Action:" + action
				+ source.toString());
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared on pause, so playback events stop reaching a screen that is not
		// in front.
		App.getInstance().setPlayCallback(null);
		PlayerController.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.getInstance().setPlayCallback(this);
		// Controls are refreshed on resume to catch up with playback changes that happened while
		// this was not the callback.
		controller.refreshControls();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Any requested layout is replaced by the activity_sourcefile layout.
		super.setContentView(R.layout.activity_sourcefile);
	}
}
