/*
 * Chapter list in which the user ticks chapters to download, with the checked flags kept on the
 * adapter's ChapterItem entries rather than in the rows. Rows come from DownloadItemView. The
 * external download button shows the checked count, which the rows, AdapterChangeObserver and
 * setAllChecked keep current. Pressing that button hands each checked chapter to the application's
 * download starter and then closes the hosting Activity.
 */
package com.renremex.listen.base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;

import java.util.ArrayList;

public final class DownloadPanel extends ChapterListView implements View.OnClickListener {
	Button downloadButton;
	
	/**
	 * Counts by scanning every adapter item from the end; with no adapter it returns 0.
	 */
	public final int getCheckedCount() {
		int c = 0;
		if(getAdapter() != null)
			for(int i = getAdapter().getCount() - 1; i >= 0; i--)
				if(((ChapterItem)getAdapter().getItem(i)).checked)
					c++;
		return c;
	}
	
	@Override
	public final void reload() {
		pageLoader.startLoad(1, 0);
	}
	
	@Override
	protected final View getItemView(int position, View convertView,
			boolean isScrolling) {
		DownloadItemView itemView;
		if(convertView == null)
			itemView = new DownloadItemView(this, getContext());
		else
			itemView = (DownloadItemView)convertView;
		itemView.bind(position, (ChapterItem)getAdapter().getItem(position));
		return itemView;
	}

	public DownloadPanel(Context context, Book album, Button downloadButton) {
		super(context, album);
		super.initialize();
		this.downloadButton = downloadButton;
		this.downloadButton.setOnClickListener(this);
		this.getAdapter().registerDataSetObserver(new AdapterChangeObserver(this));
		pageLoader.startLoad(1, 0);
	}
	
	@Override
	public final void onDataLoaded(int page, int pageSize,
			ArrayList results) {
		super.onDataLoaded(page, pageSize, results);
		// A null results list means nothing arrived, so loading is only marked complete when data
		// came back.
		if(results != null)
			pageLoader.hideFooter();
	}

	@Override
	public final void onClick(View v) {
		if(getCheckedCount() == 0) {
			Toast.makeText(getContext(), "未选中如何选项", Toast.LENGTH_SHORT).show();
		} else {
			App application = App.getInstance();
			// Items are visited in list order, so downloads are requested in the order the
			// chapters are shown.
			for(int i = 0, iCount = getAdapter().getCount() - 1; i <= iCount; i++) {
				if(((ChapterItem)getAdapter().getItem(i)).checked)
					application.startDownload(((ChapterItem)getAdapter().getItem(i)).chapter);
			}
			Toast.makeText(getContext(), "开始下载...", Toast.LENGTH_SHORT).show();
			// The panel is only finished when its context is an Activity; any other context is
			// left as it is.
			if(getContext() instanceof Activity)
				((Activity)getContext()).finish();
		}
	}

	public final void setAllChecked(boolean checked) {
		for(int i = getAdapter().getCount() - 1; i >= 0; i--)
			((ChapterItem)getAdapter().getItem(i)).checked = checked;
		getAdapter().notifyDataSetChanged();
		downloadButton.setText("下载(" + getCheckedCount() + ")");
	}
}
