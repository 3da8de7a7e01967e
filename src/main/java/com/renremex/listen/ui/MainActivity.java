/*
 * An ActivityGroup that hosts four tabs (bookshelf, online books, local files and settings), each
 * running an activity through the local activity manager. onCreate runs the startup calls, builds
 * the tabs and, on the first setup, sets App.ready from the network state or asks about no-image
 * mode. It then selects the tab named by the "tab" extra, and onNewIntent repeats that for later
 * intents. The back key opens an exit dialog whose buttons depend on whether playback and
 * downloads are running. The protected final helpers expose the host activity, a pause of
 * unfinished downloads, and finishing.
 */
package com.renremex.listen.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadManager;
import com.renremex.listen.App;
import com.renremex.listen.AppSettings;
import com.renremex.listen.R;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayService2;
import com.feedback.a_2;
import com.feedback.b_2;

public class MainActivity extends ActivityGroup {
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch with flag 1 only finishes this activity, skipping all setup (onNewIntent does the same).
		if (getIntent().getIntExtra("flag", 0) == 1) {
			finish();
			return;
		}

		com.a.a.a.a(this);
		com.a.a.a.d(this);

		b_2.a(this, a_2.AlertDialog);
		android.adpromo.AppConnect.getInstance(this).init(this,
				new MainUpdateListener(this));

		// appConfig is read before the network check below, which uses it.
		appConfig = App.getInstance().getManager();

		setContentView(R.layout.main);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The TabHost needs setup with the local activity manager before tabs can take intents as
		// content.
		tabHost.setup(this.getLocalActivityManager());

		// Tags "0" to "3" are the values the "tab" extra must use; for example, "2" selects the
		// local files tab.
		TabHost.TabSpec tabSpec = this.tabHost.newTabSpec("0")
				.setContent(new Intent(this, BookshelfActivity.class))
				.setIndicator(indicator("书架", R.drawable.tab1_selector, "0"));
		this.tabHost.addTab(tabSpec);

		tabSpec = this.tabHost.newTabSpec("1")
				.setContent(new Intent(this, BookOnlineActivity.class))
				.setIndicator(indicator("书城", R.drawable.tab2_selector, "1"));
		this.tabHost.addTab(tabSpec);

		tabSpec = this.tabHost.newTabSpec("2")
				.setContent(new Intent(this, LocalBookActivity.class))
				.setIndicator(indicator("本地文件", R.drawable.tab3_selector, "2"));
		this.tabHost.addTab(tabSpec);

		tabSpec = this.tabHost.newTabSpec("3");
		tabSpec.setContent(new Intent(this, SetActivity.class));
		tabSpec.setIndicator(indicator("功能设置", R.drawable.tab4_selector, "3"));
		this.tabHost.addTab(tabSpec);

		// The flag starts false on every new instance and is set only here, so this block runs
		// once per instance.
		if (!this.tabsInitialized) {
			this.tabsInitialized = true;
			// Wi-Fi sets ready to true at once. On another connection with images enabled, the
			// dialog listeners decide; with images already disabled, ready becomes false.
			if (com.renremex.listen.net.NetworkUtil.isWifiEnabled(this))
				App.getInstance().ready = true;
			else {
				boolean image = !this.appConfig.isImageDisabled();

				// on a mobile connection, offer to switch to the no-image mode
				if (image) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("注意");
					builder.setMessage("检测到您正在使用GPRS网络，是否切换至无图模式，更加节省流量，访问速度更快。");
					builder.setPositiveButton("切换", new MainFlagOffListener(
							this));
					builder.setNegativeButton("取消", new MainFlagOnListener(this));
					builder.show();
				} else {
					App.getInstance().ready = false;
				}
			}
		}

		applyTabFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		android.adpromo.AppConnect.getInstance(this).close();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("请选择操作");

		// Branches are checked from most to least busy. Only this first case shows its dialog and
		// returns early; the others share the show call at the end.
		if (PlayService2.isActive()
				&& DownloadManager.getInstance(this).isServiceRunning()) {
			builder.setMessage("有正在收听的书籍与下载任务，隐藏程序可继续收听与下载！");
			builder.setPositiveButton("退出", new MainStopPlaybackListener(this));
			builder.setNeutralButton("隐藏", new MainCloseListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
			return;
		} else if (DownloadManager.getInstance(this).isServiceRunning()) {
			builder.setMessage("有文件正在下载，退出将中断下载，隐藏可继续后台下载文件！");
			builder.setPositiveButton("退出", new MainPauseDownloadsExitListener(this));
			builder.setNeutralButton("隐藏", new MainCloseDialogListener(this));
			builder.setNegativeButton("取消", null);

		} else if (PlayService2.isActive()) {
			builder.setMessage("隐藏可将程序继续进行听书!");
			builder.setPositiveButton("退出", new MainStopAndCloseListener(this));
			builder.setNeutralButton("隐藏", new MainHideListener(this));
			builder.setNegativeButton("取消", null);
		} else {
			builder.setMessage("是否确定退出" + getString(R.string.app_name) + "？");
			builder.setPositiveButton("退出", new MainExitListener(this));
			builder.setNegativeButton("取消", null);
		}

		builder.show();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getIntExtra("flag", 0) == 1) {
			finish();
			return;
		}
		// The new intent is stored first because applyTabFromIntent reads it through getIntent.
		setIntent(intent);
		applyTabFromIntent();
	}

	private boolean tabsInitialized = false;

	/**
	 * 实现TabHost的子标签的样式设置 其中包含标签名与图标
	 */
	private View indicator(String label, int imgId, String tag) {
		View view = View.inflate(this, R.layout.tabspec_item, null);
		TextView textView = (TextView) view.findViewById(R.id.tabTextView);
		textView.setText(label);
		ImageView tabImage = (ImageView) view.findViewById(R.id.tabImageView);
		tabImage.setBackgroundResource(imgId);
		// The indicator's tag matches its TabSpec tag.
		view.setTag(tag);
		return view;
	}

	private void applyTabFromIntent() {
		String initTab = getIntent().getStringExtra("tab");
		// A missing or empty "tab" extra leaves the current tab selected.
		if (!TextUtils.isEmpty(initTab)) {
			tabHost.setCurrentTabByTag(initTab);
		}
	}

	protected final Activity getHostActivity() {
		return this;
	}

	protected final void pauseUnfinishedDownloads() {
		// This is the same query as the download screen, so rows with status 200 are left alone.
		Cursor cursor = DownloadManager.getInstance(this).queryDownloads("downloads", "status <> 200");
		DownloadInfo info;
		if (cursor != null) {
			// On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				info = new DownloadInfo(this);
				info.loadFromCursor(cursor);
				// Only tasks with control 0 are set to 1; tasks already at 1 are not written
				// again.
				if (info.control == 0) {
					DownloadManager.getInstance(this).setControl(info.downloadId, 1);
				}
				cursor.moveToNext();
			}
			// The cursor is closed here because this method opens it and does not hand it to the
			// activity to manage.
			cursor.close();
		}
	}

	protected final void exitActivity() {
		finish();
	}

	AppSettings appConfig;
}
