/*
 * A layout of five navigation buttons inflated from clover_view, with the view itself as the click
 * handler for all of them. Each click starts a different screen. The "latest" and "hot" buttons
 * both open the common list screen in search mode, passing a BookType built on the spot with a
 * fixed id, name and type. The category button opens the same screen without a BookType.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renremex.listen.R;
import com.renremex.listen.model.BookType;
import com.renremex.listen.ui.BookshelfActivity;
import com.renremex.listen.ui.CommonListActivity;
import com.renremex.listen.ui.SubjectActivity;

public class CloverView extends RelativeLayout implements View.OnClickListener {
	/**
	 * The field names differ from the layout ids: subject is topic_button, category is type_button
	 * and bookshelf is bookcase_button.
	 */
	protected Button subjectButton, hotButton, latestButton, categoryButton, bookshelfButton;

	public CloverView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The layout is inflated into this view first, so the findViewById calls below can find the
	 * buttons.
	 */
	public CloverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.clover_view, this);
		subjectButton = (Button)findViewById(R.id.topic_button);
		latestButton = (Button)findViewById(R.id.latest_button);
		hotButton = (Button)findViewById(R.id.hot_button);
		categoryButton = (Button)findViewById(R.id.type_button);
		bookshelfButton = (Button)findViewById(R.id.bookcase_button);
		subjectButton.setOnClickListener(this);
		latestButton.setOnClickListener(this);
		hotButton.setOnClickListener(this);
		categoryButton.setOnClickListener(this);
		bookshelfButton.setOnClickListener(this);
	}

	/**
	 * Dispatches on the clicked view's id. An id that matches no case is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_button:
			SubjectActivity.start(getContext());
			break;
		case R.id.latest_button:
			// A BookType with id -1, type 1 and count 0, labelled with its Chinese display name.
			BookType bookType = new BookType();
			bookType.id = -1;
			bookType.name = "最新添加";
			bookType.type = 1;
			bookType.count = 0;
			CommonListActivity.startWithSearch(getContext(), bookType);
			break;
		case R.id.hot_button:
			// Reuses the local variable from the latest case, with id -2 in place of -1.
			bookType = new BookType();
			bookType.id = -2;
			bookType.name = "最热列表";
			bookType.type = 1;
			bookType.count = 0;
			CommonListActivity.startWithSearch(getContext(), bookType);

			break;
		case R.id.type_button:
			CommonListActivity.start(getContext());
			break;
		case R.id.bookcase_button:
			BookshelfActivity.start(getContext());
			break;
		}
	}


}
