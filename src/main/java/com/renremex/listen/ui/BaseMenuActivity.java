/*
 * Activity base that adds 主界面 and 退出 menu items. 主界面 returns to MainActivity and clears the
 * screens above it. 退出 builds a dialog whose message and buttons depend on whether playback and
 * the download service are running, and each button hands off to its own listener class.
 */
package com.renremex.listen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadManager;
import com.renremex.listen.R;
import com.renremex.listen.base.UMengActivity;
import com.renremex.listen.service.PlayService2;

/*
 * 
 * 带有“主界面”和“退出”菜单的Activity基类
 */
public class BaseMenuActivity extends UMengActivity
{
	/*
	 * 查询数据库中状态不为200的下载任务，将控制状态为0的任务的控制状态设为1
	 */
	protected final void pauseUnfinishedDownloads()
	{
		// Rows with status 200 are excluded; if the cursor is null, nothing happens.
		Cursor downloads = DownloadManager.getInstance(this).queryDownloads("downloads", "status <> 200");
		if (downloads != null)
		{
			// On an empty cursor this leaves it after the last row, so the loop never runs.
			downloads.moveToFirst();
			while (!downloads.isAfterLast())
			{
				DownloadInfo info = new DownloadInfo(this);
				info.loadFromCursor(downloads);
				// Only control 0 is changed to 1; all other control values are left alone.
				if (info.control == 0)
				{
					DownloadManager.getInstance(this).setControl(info.downloadId, 1);
				}
				downloads.moveToNext();
			}
			downloads.close();
		}
	}
	/**
	 * 新建主页面Intent， 添加Flags, 并附上额外信息：flag=1,最后销毁该Activity
	 */
	protected final void returnToMain()
	{
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Unlike the 主界面 menu item, this path adds the flag=1 extra.
		intent.putExtra("flag", 1);
		startActivity(intent);
		finish();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 0, 0, "主界面");
		menu.add(0, 1, 0, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		if (item.getItemId() == 0)
		{
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if (item.getItemId() == 1)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setIcon(R.drawable.icon);
			builder.setTitle("请选择操作");
			// The checks run in order: both active, then downloads only, then playback only, else
			// a plain exit prompt.
			if (PlayService2.isActive() && DownloadManager.getInstance(this).isServiceRunning())
			{
				builder.setMessage("有正在收听的书籍与下载任务，隐藏程序可继续收听与下载！");
				builder.setPositiveButton("退出", new BaseMenuStopAllListener(this));
				builder.setNeutralButton("隐藏", new BaseMenuCloseListener(this));
				builder.setNegativeButton("取消", null);
			}
			else if (DownloadManager.getInstance(this).isServiceRunning())
			{
				builder.setMessage("有文件正在下载，退出将中断下载，隐藏可继续后台下载文件！");
				builder.setPositiveButton("退出", new BaseMenuPauseDownloadsListener(this));
				builder.setNeutralButton("隐藏", new BaseMenuDismissListener(this));
				builder.setNegativeButton("取消", null);
			}
			else if (PlayService2.isActive())
			{
				builder.setMessage("隐藏可将程序继续进行听书!");
				builder.setPositiveButton("退出", new BaseMenuStopAndCloseListener(this));
				builder.setNeutralButton("隐藏", new BaseMenuHideListener(this));
				builder.setNegativeButton("取消", null);
			}
			else
			{
				builder.setMessage("是否确定退出" + getString(R.string.app_name) + "？");
				builder.setPositiveButton("退出", new BaseMenuExitListener(this));
				builder.setNegativeButton("取消", null);
			}
			builder.show();
		}
		// Every item, including the two handled here, also goes to the superclass.
		return super.onMenuItemSelected(featureId, item);
	}

}
