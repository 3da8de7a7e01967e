/*
 * Local-resources tab showing a DownloadManagerView that receives the activity's lifecycle events.
 * The header's back button opens the download manager and the right button browses a fixed folder.
 * The back key is passed to the parent activity, and the same ad side tab as the list screens is
 * laid over the window when AppConnect allows it.
 */
package com.renremex.listen.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galritra.download.DownloadManager;
import com.renremex.listen.R;
import com.renremex.listen.base.widget.DownloadManagerView;

public class LocalBookActivity extends BaseHeadActivity implements
		android.view.View.OnClickListener {
	DownloadManagerView downloadView;

	@Override
	public void onBackPressed() {
		// Inside MainActivity's tab host the parent is that group, so the back key opens its exit
		// dialog.
		getParent().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Both header buttons share this listener, so the view id tells which one was tapped.
		if(v.getId()==backButton.getId()){
			DownloadManager.getInstance(this).openDownloadManager();
		}else if (v.getId()==rightButton.getId()) {
			// The browser opens at this fixed path.
			BrowserActivity.start(this, "/sdcard/damilisten");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("本地资源");
		backButton.setText("下载管理");
		rightButton.setText("添加");
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		downloadView = new DownloadManagerView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		contentContainer.addView(downloadView, lp);
		// Registering the view lets it follow the activity's lifecycle.
		addLifecycleListener(downloadView);

		// side tab that opens the app recommendation list
		if (getWindow().getDecorView() instanceof FrameLayout) {
			if (android.adpromo.AppConnect.getInstance(this)
					.isShowAd()) {
				FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
				RelativeLayout adView = new RelativeLayout(this);
				// The full-window RelativeLayout is stacked over the content, so the tab floats
				// above the download list.
				decorView.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

				TextView adTxt = new TextView(this);
				adTxt.setTextColor(0xFFFF6633);
				adTxt.setText("应\n用\n推\n荐");
				adTxt.setGravity(Gravity.CENTER_HORIZONTAL);
				adTxt.setBackgroundResource(R.drawable.ad_right);
				// The click is handled by LocalBookClickListener, unlike the list screen's
				// RecommendClickListener.
				adTxt.setOnClickListener(new LocalBookClickListener(this));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// These rules pin the tab to the left edge and centre it vertically.
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				adView.addView(adTxt, params);
			}
		}
	}
}
