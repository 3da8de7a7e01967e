/*
 * Shows the about screen inside the shared header layout and fills a text view with the app label
 * and version name read from the package manager.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renremex.listen.R;

/**
 * 关于界面
 *
 */
public class AboutActivity extends BaseHeadActivity
{
	TextView versionText;
	public static final void start(Context cxt)
	{
		cxt.startActivity(new Intent(cxt, AboutActivity.class));
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This only works after super.onCreate, which sets the header layout and assigns
		// contentContainer.
		View.inflate(this, R.layout.activity_about, contentContainer);
		titleView.setText("关于");
		backButton.setText("返回");
		rightButton.setVisibility(View.INVISIBLE);

		versionText = (TextView) findViewById(R.id.versionText);
		try
		{
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String appName = getPackageManager().getApplicationLabel(pinfo.applicationInfo).toString();
			versionText.setText(appName+" V" + pinfo.versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package lookup fails, the version text keeps whatever the layout gave it.
			e.printStackTrace();
		}
	}
}
