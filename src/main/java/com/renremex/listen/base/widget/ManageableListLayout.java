/*
 * Base frame for a list that switches between browsing and a manage mode for deleting checked
 * items. It builds the list view and a WidgetArrayAdapter, and drives an external toggle button, a
 * cancel button and a sort group. In browse mode the toggle reads manage and cancel is hidden; in
 * manage mode the toggle shows the selected count and triggers deleteSelected. Subclasses supply
 * row views, deletion and item-click handling; initButtons must be called to attach listeners and
 * set the first labels.
 */
package com.renremex.listen.base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renremex.listen.base.widget.list.EmptyListView;
import com.renremex.listen.net.Logger;

/**
 * 应用可管理列表布局,管理筛选按钮及列表。
 * 
 */
public abstract class ManageableListLayout extends FrameLayout implements
		View.OnClickListener {
	/**
	 * Count shown on the toggle in manage mode; it is only changed through setSelectedCount, not
	 * recomputed here.
	 */
	private int selectedCount;
	protected boolean managing = false;// 是否为管理状态。
	protected Button toggleButton;// 编辑按钮。
	protected Button cancelButton;// 取消按钮。
	protected RadioGroup sortGroup;

	private void refreshView() {
		updateButtons();
		// Notifies the adapter so every row redraws for the new mode.
		adapter.notifyDataSetChanged();
	}

	private void updateButtons() {
		if (managing) {
			// 管理状态
			toggleButton.setText("删除(" + selectedCount + ")");
			cancelButton.setText("取消");
			cancelButton.setVisibility(Button.VISIBLE);
			// INVISIBLE hides the sort group while keeping its space in the layout.
			sortGroup.setVisibility(Button.INVISIBLE);
		} else {
			// 非管理状态
			toggleButton.setText("管理");
			cancelButton.setText("返回");
			cancelButton.setVisibility(Button.GONE);
			sortGroup.setVisibility(Button.VISIBLE);
		}
	}

	protected final void showToast(String message) {
		// 设置弹出框代码
		Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public final void setSelectedCount(int count) {
		this.selectedCount = count;
		updateButtons();
	}

	/**
	 * 数据改变的回调。
	 */
	protected abstract void onItemClicked(WidgetArrayAdapter adapter, int position);

	WidgetArrayAdapter adapter;

	/**
	 * Walks every adapter item, each of which must be a CheckableItem; returns 0 before the
	 * adapter exists.
	 */
	public final int countSelected() {
		int count = 0;
		if (adapter != null) {
			for (int i = adapter.getCount() - 1; i >= 0; i--) {
				if (((CheckableItem) adapter.getItem(i)).checked) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * 构造函数
	 * 
	 * @param toggle
	 *            编辑按钮。
	 * @param cancel
	 *            取消按钮。
	 */
	public ManageableListLayout(Context context, RadioGroup sortGroup,
			Button toggle, Button cancel) {
		super(context);
		toggleButton = toggle;
		cancelButton = cancel;
		this.sortGroup = sortGroup;
		listView = new ItemClickListView(this, getContext());
		addView(listView);
		adapter = new WidgetArrayAdapter(this, getContext(),
				listView.getListView());
		listView.getListView().setAdapter(adapter);
		adapter.registerDataSetObserver(new AdapterDataObserver(this));
	}

	/**
	 * 初始化组件。
	 */
	public final void initButtons() {
		toggleButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		updateButtons();
	}

	EmptyListView listView;

	abstract CheckableItemView createItemView(Context context, ListView listView);

	/**
	 * 删除已选中项。
	 */
	abstract void deleteSelected();

	/**
	 * 按钮点击。
	 */
	@Override
	public void onClick(View v) {
		Logger.debug("onClick");
		// The first press of the toggle enters manage mode and the second deletes. Any other
		// clicked view, meaning the cancel button, leaves manage mode, or finishes the host
		// Activity when not managing.
		if (v.getId() == toggleButton.getId()) {
			if (managing) {
				deleteSelected();
			} else {
				managing = true;
				refreshView();
			}
		} else if (managing) {
			managing = false;
			refreshView();
		} else if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}
}
