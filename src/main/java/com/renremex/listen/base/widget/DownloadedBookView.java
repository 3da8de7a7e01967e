/*
 * Renders one downloaded book in the download manager list: cover, title, downloaded chapter count
 * and an open button. When App is ready, bind takes the cover from App's coverCache, fetching it
 * asynchronously on a miss. The fetched bitmap comes back through onBitmapLoaded, which finds the
 * target ImageView by tag within the list, so a recycled row now showing another book is not
 * overwritten. The button passes this row's item to the panel's confirmDelete.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.App;
import com.renremex.listen.R;

import java.util.ArrayList;

/**
 * 下载管理器，已下载书籍项视图。
 * 
 */
final class DownloadedBookView extends LinearLayout implements View.OnClickListener,
		BitmapCallback {
	protected int position;// 项位置索引。
	protected DownloadItem row;// 项数据对象。
	final DownloadManagerView panel;
	public TextView title;// 标题。
	public TextView hintText;// 提示信息。
	public TextView countText;// 章节数。
	public Button openButton;

	public DownloadedBookView(DownloadManagerView downloadManagerPanel,
			Context context, ListView listView) {
		super(context);
		this.panel = downloadManagerPanel;
		inflate(this.getContext(), R.layout.download_book_item, this);
		this.listView = listView;
		this.cover = (ImageView) findViewById(R.id.image_cover);
		this.title = (TextView) findViewById(R.id.txt_title);
		this.countText = (TextView) findViewById(R.id.txt_count);
		this.hintText = (TextView) findViewById(R.id.txt_hint);
		this.openButton = (Button) findViewById(R.id.btn_open);
	}

	/**
	 * 绑定项数据。
	 * 
	 * @param i
	 * @param item
	 */
	public final void bind(int i, DownloadItem item) {
		this.position = i;
		this.row = item;
		// When App is not ready, the cover is removed from layout (8 is View.GONE) and its tag
		// cleared, so late bitmaps match nothing.
		if (App.getInstance().ready) {
			(this.cover).setVisibility(0);
			(this.cover).setTag(this.row.path);
			// An empty or null path shows the default cover without any fetch.
			if (TextUtils.isEmpty(this.row.path)) {
				(this.cover).setImageResource(R.drawable.book_bg2);
			} else {
				Bitmap bitmap = App.getInstance().coverCache
						.get(this.row.path);
				// On a cache miss, fetches with this view as the callback and shows a placeholder
				// meanwhile.
				if (bitmap == null) {
					App.getInstance().coverCache.fetch(
							this.row.path, this);
					(this.cover).setImageResource(R.drawable.loading_bg1);
				} else {
					(this.cover).setImageBitmap(bitmap);
				}
			}
		} else {
			(this.cover).setTag(null);
			(this.cover).setVisibility(8);
		}
		this.setBackgroundResource(R.drawable.subbackground_selector);
		this.openButton.setOnClickListener(this);
		(this.title).setText((CharSequence) row.book.name);
		(this.countText).setText("已下载" + row.book.count + "集");
		(this.hintText).setText("点击进入收听");
	}

	/**
	 * 图片加载回调
	 */
	@Override
	public final void onBitmapLoaded(Bitmap b, String key) {
		if (b != null) {
			// Searches by key rather than using this.cover, because this row may have been rebound
			// since the fetch; if no view carries the key, the bitmap is dropped.
			ImageView imgView = (ImageView) this.listView.findViewWithTag(key);
			if (imgView != null) {
				imgView.setImageBitmap(b);
			}
		}
	}

	@Override
	public final void onClick(View view) {
		// Wraps the single item in a list so the panel's multi-item confirmDelete can be reused.
		ArrayList ls = new ArrayList();
		ls.add(this.row);
		this.panel.confirmDelete(ls);
	}

	public ListView listView;
	public ImageView cover;
}
