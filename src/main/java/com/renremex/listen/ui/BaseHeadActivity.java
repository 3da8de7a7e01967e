/*
 * Gives subclasses a common header: it installs activity_basehead and exposes its content
 * container, back and right buttons and title, for subclasses to fill after calling
 * super.onCreate.
 */
package com.renremex.listen.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renremex.listen.R;

/**
 * 对界面头部的动态改变
 *
 */
public class BaseHeadActivity extends BaseMenuActivity
{
	protected LinearLayout contentContainer;
	protected Button backButton, rightButton;
	protected TextView titleView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_basehead);
		contentContainer = (LinearLayout) findViewById(R.id.contentContainer);

		backButton = (Button) findViewById(R.id.backButton);
		// By default back closes the screen; subclasses can replace this listener.
		backButton.setOnClickListener(new FinishClickListener(this));

		rightButton = (Button) findViewById(R.id.rightButton);
		titleView = (TextView) findViewById(R.id.titleView);
	}
}
