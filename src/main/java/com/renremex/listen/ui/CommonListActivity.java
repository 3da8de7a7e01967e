/*
 * Shows either a category list or a book list under the shared header, chosen by an integer
 * action. The static launch helpers put "action" and a BookType "obj" into the intent. onCreate
 * reads them back through restoreState, builds a list view for that action and adds it to
 * contentContainer. onSaveInstanceState writes the same two keys, so a recreated activity rebuilds
 * the same screen. When AppConnect reports that ads should show, a vertical side tab is laid over
 * the window, and onDestroy resets the list view.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.BaseBookListView;
import com.renremex.listen.base.widget.CategoryListView;
import com.renremex.listen.base.widget.list.AsynListView;
import com.renremex.listen.model.BookType;

import java.io.Serializable;

public class CommonListActivity extends BaseHeadActivity {
	public static void start(Context context) {
		// start passes a null item, which only action 0 tolerates, because actions 1 and 2 read
		// item.name in onCreate.
		launch(context, 0, null);
	}

	// action: 0 = category list, 1 = book list of a type, 2 = book list with search button
	private static void launch(Context context, int action, BookType item) {
		Intent intent = new Intent(context, CommonListActivity.class);
		intent.putExtra("action", action);
		// The BookType goes in as a Serializable extra and restoreState reads it back with
		// getSerializable. A null item stores a null value under "obj".
		intent.putExtra("obj", item);
		context.startActivity(intent);
	}

	public static void startWithSearch(Context context, BookType item) {
		launch(context, 2, item);
	}

	private void restoreState(Bundle savedInstanceState) {
		// getInt returns 0 when the key is absent, so a bundle without "action" falls back to the
		// category list.
		action = savedInstanceState.getInt("action");
		Serializable serializable = savedInstanceState.getSerializable("obj");
		// A null entry leaves item unchanged, so the later call from onRestoreInstanceState cannot
		// wipe an item that is already loaded.
		if (serializable != null)
			item = (BookType) serializable;
	}

	public static void startWithList(Context context, BookType item) {
		launch(context, 1, item);
	}

	int action;
	BookType item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backButton.setText("返回");
		rightButton.setVisibility(View.INVISIBLE);
		// Saved state wins over the launch intent, so a recreated screen keeps the action and item
		// it had when it was saved.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			restoreState(getIntent().getExtras());
		}

		switch (action) {
		case 1:
			titleView.setText(item.name);
			// Action 1 builds the same CategoryListView type as action 0, for the given item, but
			// shows no search button.
			listView = new CategoryListView(this, item);
			break;
		case 0:
			titleView.setText("分类");
			rightButton.setText("搜索");
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(searchListener);
			listView = new CategoryListView(this, item);
			break;
		case 2:
			titleView.setText(item.name);
			rightButton.setText("搜索");
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(searchListener);
			BaseBookListView listViewController = new BaseBookListView(this, item);
			// Only the action 2 list is registered for the activity's lifecycle callbacks; the
			// category views of actions 0 and 1 are not.
			addLifecycleListener(listViewController);
			listView = listViewController;
			break;
		}

		LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		// Weight 1 with fill-parent sizes lets the list take all the space left in
		// contentContainer.
		contentContainer.addView(listView, listLp);

		// side tab that opens the app recommendation list
		if (getWindow().getDecorView() instanceof FrameLayout) {
			if (android.adpromo.AppConnect.getInstance(
					this).isShowAd()) {
				FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
				RelativeLayout relativeLayout = new RelativeLayout(this);
				// The full-window RelativeLayout is stacked over the existing content, so the tab
				// floats above the list rather than taking layout space.
				decorView.addView(relativeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

				TextView adView = new TextView(this);
				adView.setTextColor(0xFFFF6633);
				// Newlines stack the four characters vertically, producing a narrow upright tab.
				adView.setText("应\n用\n推\n荐");
				adView.setGravity(Gravity.CENTER_HORIZONTAL);
				adView.setBackgroundResource(R.drawable.ad_right);
				adView.setOnClickListener(new RecommendClickListener(this));

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// These rules pin the tab to the parent's left edge and centre it vertically.
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				relativeLayout.addView(adView, lp);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listView != null) {
			// The null check covers the case where onCreate never created a list, and clearing the
			// field drops the reference once reset has run.
			listView.reset();
			listView = null;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate has built the views, so it refreshes only the action and item
		// fields; it does not rebuild the list.
		restoreState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("action", action);
		// item can be null here (action 0 via start); restoreState skips the null when reading it
		// back.
		outState.putSerializable("obj", item);
	}

	AsynListView listView;
	/**
	 * The listener is built when the activity object is constructed, before onCreate, and is
	 * shared by actions 0 and 2.
	 */
	View.OnClickListener searchListener = new SearchClickListener(this);
}
