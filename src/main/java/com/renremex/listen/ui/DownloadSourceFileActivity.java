/*
 * Batch-download screen for one Book. A toggle above a DownloadPanel marks or unmarks every entry,
 * and the header's right button is handed to the panel. start passes the book as the Serializable
 * "obj" extra, and onCreate builds the screen only when that extra is present.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.DownloadPanel;
import com.renremex.listen.model.Book;

import java.io.Serializable;

public class DownloadSourceFileActivity extends BaseHeadActivity implements CompoundButton.OnCheckedChangeListener {
	public static void start(Context context, Book book) {
		Intent intent = new Intent(context, DownloadSourceFileActivity.class);
		intent.putExtra("obj", book);
		context.startActivity(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both toggle states are forwarded, so unchecking clears every mark just as checking sets
		// them all.
		downloadPanel.setAllChecked(isChecked);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Serializable serializable = getIntent().getSerializableExtra("obj");
		// Returning here leaves only the base header, with no toggle or panel, and downloadPanel
		// stays null.
		if (serializable == null)
			return;

		titleView.setText("批量下载");
		backButton.setText("返回");
		rightButton.setText("下载");

		selectAllToggle = new ToggleButton(this);
		selectAllToggle.setText("标记全部");
		selectAllToggle.setTextOn("取消标记");
		selectAllToggle.setTextOff("标记全部");
		// A null button drawable removes the check indicator, so the toggle shows only its text on
		// the selector background.
		selectAllToggle.setButtonDrawable(null);
		selectAllToggle.setTextColor(this.getResources().getColor(
				R.color.text_orange));
		selectAllToggle.setBackgroundResource(R.drawable.right_btn_selector);
		// The toggle's label is swapped by setTextOn and setTextOff, so the handler only has to
		// pass the checked state along.
		selectAllToggle.setOnCheckedChangeListener(this);
		LinearLayout.LayoutParams toggleLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Right gravity places the toggle at the container's right edge above the panel.
		toggleLp.gravity = Gravity.RIGHT;
		contentContainer.addView(selectAllToggle, toggleLp);

		// rightButton is passed in after its label is set; this activity attaches no click
		// listener to it.
		downloadPanel = new DownloadPanel(this, (Book) serializable,
				rightButton);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		contentContainer.addView(downloadPanel, lp);
	}

	ToggleButton selectAllToggle;
	DownloadPanel downloadPanel;
}
