/*
 * Renders one chapter row and wires its buttons. bind sets the title, status and play button from
 * PlayService2's current item and state. When the row's checkbox is ticked, bind also shows an
 * actions area whose button follows the App's download state. The click listeners hold this row
 * and read its item and position at click time, so one set serves every rebind of a recycled view.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayService2;

/**
 * 单个章节项显示组件。
 * 
 */
public final class ChapterItemView extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	ChapterItem item;// 数据对象。
	int position;
	TextView status;
	Button actionButton;// 文件下载/管理/删除。
	Button errorButton;// 报错按钮。
	Button playButton;// 播放按钮。
	View actions;

	/**
	 * Built once per view; each listener reads the row's current item and position when clicked,
	 * so it stays valid after rebinding.
	 */
	View.OnClickListener downloadClick = new DownloadClickListener(this);
	View.OnClickListener manageClick = new ManageClickListener(this);
	View.OnClickListener deleteClick = new DeleteClickListener(this);
	View.OnClickListener playClick = new PlayClickListener(this);
	View.OnClickListener stopClick = new StopClickListener(this);
	View.OnClickListener pauseClick = new PauseClickListener(this);
	View.OnClickListener resumeClick = new ResumeClickListener(this);
	ImageView icon;
	BookChapterListView listView;
	CheckBox checkBox;
	TextView title;
	View root;

	public ChapterItemView(BookChapterListView listView, Context context) {
		super(context);
		inflate(this.getContext(), R.layout.sourefile_item, this);
		this.listView = listView;
		this.root = findViewById(R.id.layout_root);
		this.icon = (ImageView) findViewById(R.id.image_play);
		this.title = (TextView) findViewById(R.id.txt_chapter_name);
		this.status = (TextView) findViewById(R.id.txt_status);
		this.checkBox = (CheckBox) findViewById(R.id.check_box);
		this.actions = findViewById(R.id.layout_actions);
		this.playButton = (Button) findViewById(R.id.btn_play);
		this.actionButton = (Button) findViewById(R.id.btn_download);
		this.errorButton = (Button) findViewById(R.id.btn_error);
	}

	/**
	 * 绑定数据,以及点击事件。
	 * 
	 * @param pos
	 * @param itemData
	 */
	public final void bind(int pos, ChapterItem itemData) {
		this.item = itemData;
		this.position = pos;
		TrackInfo chapterInfo = itemData.chapter;
		setTag(itemData.chapter.id);
		// The listener is detached before setChecked, so restoring the stored state does not fire
		// onCheckedChanged and rebind recursively.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(itemData.checked);
		if (itemData.checked) {
			actions.setVisibility(View.VISIBLE);
			// State 0 gets download, 1 gets manage and 2 gets delete. Any other value keeps the
			// text and listener left by the previous bind.
			switch (App.getInstance().getDownloadState(chapterInfo)) {
			case 0:
				actionButton.setText("下载");
				actionButton.setOnClickListener(downloadClick);
				break;
			case 1:
				actionButton.setText("管理");
				actionButton.setOnClickListener(manageClick);
				break;
			case 2:
				actionButton.setText("删除");
				actionButton.setOnClickListener(deleteClick);
			}
		} else {
			actions.setVisibility(View.GONE);
		}
		checkBox.setOnCheckedChangeListener(this);
		this.title.setText(chapterInfo.name);
		// The icon is hidden by default and shown only for the current item.
		this.icon.setVisibility(View.GONE);
		if (PlayService2.isCurrentItem(chapterInfo)) {
			// State 6 offers stop, state 3 offers resume, and any other state offers pause.
			if (PlayService2.getState() == 6) {
				playButton.setText("停止");
				playButton.setOnClickListener(stopClick);
			} else if (PlayService2.getState() == 3) {
				playButton.setText("继续");
				playButton.setOnClickListener(resumeClick);
			} else {
				playButton.setText("暂停");
				playButton.setOnClickListener(pauseClick);
			}
			this.status.setText("正在播放...");
			this.icon.setVisibility(View.VISIBLE);
			title.setTextColor(getResources().getColor(
					R.color.subtitle_text_color));
			// The error button is visible only on the row that is currently playing.
			this.errorButton.setVisibility(View.VISIBLE);
		} else {// 直接收听
			playButton.setText("播放");
			playButton.setOnClickListener(playClick);
			status.setText("点击免费收听");
			title.setTextColor(getResources().getColor(
					R.color.title_text_color));
			errorButton.setVisibility(View.GONE);
		}
		errorButton.setText("报错");
		errorButton.setOnClickListener(this);
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Stores the check in the shared item so it survives recycling, then rebinds to show or
		// hide the actions area.
		item.checked = isChecked;
		bind(position, item);
	}

	@Override
	public final void onClick(View view) {
		// Only the error button uses this view as its listener; the other buttons have their own.
		if (view.getId() == this.errorButton.getId()) {
			listView.reportChapter(position);
		}
	}
}
