/*
 * Builds list rows for a BaseBookList. It switches between category rows and book rows by the
 * owner's mode. Book covers come from the app's cover cache: missing ones are requested from the
 * cache and patched into the row when they arrive.
 */
package com.renremex.listen;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookType;

final class BookArrayAdapter extends ArrayAdapter implements BitmapCallback {
	final BaseBookList owner;
	private Context context;

	public BookArrayAdapter(BaseBookList owner, Context context) {
		super(context, 0);
		this.owner = owner;
		this.context = context;
	}

	/**
	 * Cache callback: it finds the cover ImageView by its url tag. If a row was recycled for
	 * another book after the fetch started, its tag no longer matches, so that row is left alone.
	 */
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			ImageView coverView = (ImageView) this.owner.listView
					.findViewWithTag(url);
			if (coverView != null) {
				coverView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// The layout is picked from mode only when inflating, so a recycled view is reused as
			// it is, whatever mode it was built for.
			view = View.inflate(this.context,
					this.owner.mode == 1 ? R.layout.type_item
							: R.layout.book_item, null);
		} else {
			view = convertView;
		}
		BookType bookType = (BookType) this.getItem(position);
		((TextView) view.findViewById(R.id.book_type_name)).setText(bookType.name);
		TextView textView = (TextView) view.findViewById(R.id.detail);
		// Mode 1 shows a category with its book count. Any other mode casts the item to Book and
		// shows its detail and cover.
		if (this.owner.mode == 1) {
			textView.setText("共" + bookType.count + "部");
		} else {
			Book book = (Book) bookType;
			textView.setText(book.detail);
			ImageView imageView = (ImageView) view.findViewById(R.id.cover);
			
			if(App.getInstance().ready){
				// The tag is what onBitmapLoaded searches by. It is set before any fetch starts,
				// so the callback can find this view.
				imageView.setTag(book.coverUrl);
				if (TextUtils.isEmpty(book.coverUrl)) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.nocover);
				}else {
					imageView.setVisibility(View.VISIBLE);
					Bitmap bitmap = App.getInstance().coverCache.get(book.coverUrl);
					if (bitmap == null) {
						App.getInstance().coverCache.fetch(book.coverUrl, this);
						imageView.setImageResource(R.drawable.loadincover); // 等待中
					} else {
						imageView.setImageBitmap(bitmap);
					}
				}
			}else{
				imageView.setTag(null);
				imageView.setVisibility(View.GONE);
			}

		}
		return view;
	}
}
