/*
 * Hosts a chapter list in a frame and drives two toolbar buttons with two modes: browse (manage
 * and back) and edit (delete with a count, and cancel). The constructor wires the list, adapter
 * and data observer. bindListeners must be called afterwards to attach click handling and set the
 * first labels. Deletion asks for confirmation before DeleteConfirmListener takes over. Scroll
 * state is forwarded to the activity's controller, which is reset while the list moves and
 * refreshed once it settles.
 */
package com.renremex.listen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.base.widget.list.EmptyListView;

final class ChapterListController extends FrameLayout implements View.OnClickListener,
		OnScrollListener {
	EmptyListView listView;
	ChapterListAdapter adapter;
	protected Button actionButton, secondaryButton;
	protected boolean isScrolling = false, editMode = false;
	final LCSourceFileActivity activity;

	public ChapterListController(LCSourceFileActivity activity, Context context, Button actionButton,
			Button secondaryButton) {
		super(context);
		this.activity = activity;
		this.actionButton = actionButton;
		this.secondaryButton = secondaryButton;
		listView = new SelectListView(this, context);
		listView.getListView().setOnScrollListener(this);
		addView(listView);
		adapter = new ChapterListAdapter(this, getContext(), listView.getListView());
		listView.getListView().setAdapter(adapter);
		adapter.registerDataSetObserver(new AdapterDataObserver(this));
	}

	/**
	 * Cached count shown in the delete label. It changes only through setSelectedCount and is not
	 * recomputed by updateButtons, so it can differ from getSelectedCount until the setter runs.
	 */
	private int selectedCount;

	/**
	 * Runs on every mode switch: relabels the buttons, then makes the list rebind its rows.
	 */
	private void refreshView() {
		updateButtons();
		adapter.notifyDataSetChanged();
	}

	private void updateButtons() {
		if (editMode) {
			actionButton.setText("删除(" + selectedCount + ")");
			secondaryButton.setText("取消");
		} else {
			actionButton.setText("管理");
			secondaryButton.setText("返回");
		}
	}

	/**
	 * Counts checked rows by scanning every adapter item, so each item must be a CheckableItem;
	 * with no adapter the result is 0.
	 */
	public final int getSelectedCount() {
		int n = 0;
		if (adapter != null) {
			for (int i = adapter.getCount() - 1; i >= 0; i--) {
				CheckableItem c = (CheckableItem) adapter.getItem(i);
				if (c.checked) {
					n++;
				}
			}
		}
		return n;
	}

	public final void setSelectedCount(int count) {
		this.selectedCount = count;
		updateButtons();
	}

	public final void bindListeners() {
		actionButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		updateButtons();
	}

	@Override
	public final void onClick(View v) {
		// The buttons are told apart by view id; any other clicked view takes the secondary-button
		// path.
		if (v.getId() == actionButton.getId()) {
			if (editMode) {
				// Uses a fresh scan rather than the cached selectedCount, so an empty selection
				// shows a toast and no dialog.
				if (getSelectedCount() == 0) {
					activity.showToast("没有任何选中项");
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle("警告");
				builder.setMessage("此操作同时会删除该书所有本地文件，确定删除？");
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DeleteConfirmListener(this));
				builder.show();
			} else {
				editMode = true;
				refreshView();
			}
		} else {
			if (editMode) {
				editMode = false;
				refreshView();
			} else {
				// Outside edit mode the secondary button closes the screen, but only when the
				// context is an Activity.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// A touch scroll followed by a fling calls reset only once, because isScrolling stays
			// true between them. The return to idle then calls refreshControls once.
			if (!isScrolling) {
				activity.controller.reset();
			}
			isScrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (isScrolling) {
				activity.controller.refreshControls();
			}
			isScrolling = false;
			break;
		}
	}
}
