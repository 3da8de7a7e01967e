/*
 * Holds one book row's views and fills them from a Book, using the shared cover cache and acting
 * as the callback for covers that must be fetched. The cover view's tag carries the URL last
 * bound, so a bitmap that arrives after the row was rebound to another book is dropped.
 */
package com.renremex.listen;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.model.Book;

public final class BookViewHolder implements BitmapCallback {

	private View view;
	private TextView titleView;
	private TextView countView;
	private ImageView coverView;

	public BookViewHolder(View view) {
		this.view = view;
		this.titleView = ((TextView) view.findViewById(R.id.title_text));
		// Selected state is what a TextView needs to run a marquee, if the layout sets one.
		this.titleView.setSelected(true);
		this.countView = ((TextView) view.findViewById(R.id.count_text));
		this.countView.setSelected(true);
		this.coverView = (ImageView) view.findViewById(R.id.cover_image);
	}

	public final View getView() {
		return this.view;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		// A null bitmap leaves the loading drawable in place.
		if ((this.coverView != null) && (bitmap != null)
				&& (url.equals(this.coverView.getTag())))
			this.coverView.setImageBitmap(bitmap);
	}

	public final void bind(Book book) {
		// The root view's tag holds the Book itself, which click handlers such as
		// BookSelectListener read back.
		this.view.setTag(book);
		this.titleView.setText(book.name);
		countView.setText("共" + book.count + "集");
		this.view.setVisibility(View.VISIBLE);

		// Set before the load so onBitmapLoaded can check the URL.
		this.coverView.setTag(book.coverUrl);
		if (TextUtils.isEmpty(book.coverUrl)) {
			this.coverView.setImageResource(R.drawable.nocover);
		} else {
			coverView.setVisibility(View.VISIBLE);

			Bitmap cover = App.getInstance().coverCache.get(book.coverUrl);
			if (cover == null) {
				App.getInstance().coverCache.fetch(book.coverUrl, this);
				// The indicator drawable shows until the bitmap arrives through onBitmapLoaded.
				this.coverView.setImageResource(R.drawable.loadincover);
			} else {
				this.coverView.setImageBitmap(cover);
			}
		}
	}

}
