/*
 * Row view for the download list that shows one chapter's name and a size line, with a checkbox
 * whose state is written straight into the bound ChapterItem. Tapping anywhere on the row flips
 * the checkbox, and each flip refreshes the count on the owning panel's button.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renremex.listen.R;
import com.renremex.listen.model.TrackInfo;

final class DownloadItemView extends LinearLayout implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	TextView nameView;
	TextView sizeView;
	CheckBox checkBox;
	int position;
	ChapterItem item;
	final DownloadPanel p;
	
	public final void bind(int position, ChapterItem item) {
		this.item  = item;
		this.position = position;
		TrackInfo ent = item.chapter;
		setTag(item.chapter.id);
		// The listener is detached before setChecked so that restoring a recycled row's saved
		// state does not fire onCheckedChanged and rewrite the item or the button label.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setTag(position);
		checkBox.setChecked(this.item.checked);
		checkBox.setOnCheckedChangeListener(this);
		nameView.setText(ent.name);
		sizeView.setText("文件大小:" + ent.picture);
		setOnClickListener(this);
	}
	
	public DownloadItemView(DownloadPanel panel, Context context) {
		super(context);
		p = panel;
		inflate(getContext(), R.layout.downloadsourcefile_item, this);
		nameView = (TextView) findViewById(R.id.name_view);
		sizeView = (TextView) findViewById(R.id.extra_view);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		this.setBackgroundResource(R.drawable.b140);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.item.checked = isChecked;
		p.downloadButton.setText("下载(" + p.getCheckedCount() + ")");
	}

	@Override
	public final void onClick(View v) {
		// Toggling the checkbox here routes through onCheckedChanged, so the item flag and the
		// label update in one place.
		this.checkBox.setChecked(!this.item.checked);
	}
}
