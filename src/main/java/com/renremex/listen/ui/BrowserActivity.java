/*
 * Local file browser that lists the entries of one directory accepted by AudioFileFilter. The path
 * arrives in the "path" extra or in saved state and is shown in pathView. Navigation calls start
 * with a new path, and onNewIntent reloads if the existing instance receives it. On every resume
 * or new intent the list is rebuilt and sorted with FileNameComparator. Tapping a folder opens it;
 * tapping any other entry turns the whole current folder into a Book and passes it to
 * LCSourceFileActivity.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.tracker.Tracker;
import com.renremex.listen.R;
import com.renremex.listen.model.Book;
import com.renremex.listen.net.Logger;

import java.io.File;
import java.util.ArrayList;

public class BrowserActivity extends BaseHeadActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	ListView fileList;
	FileAdapter fileAdapter;
	String currentPath;
	TextView pathView;

	private void refreshList()
	{
		long time = System.currentTimeMillis();
		// Updates are held back during clear, add and sort, so the list redraws only once, at
		// notifyDataSetChanged.
		fileAdapter.setNotifyOnChange(false);
		fileAdapter.clear();
		loadFiles(new File(currentPath));
		fileAdapter.sort(new FileNameComparator(this));
		fileAdapter.notifyDataSetChanged();
		Logger.debug("time:" + (System.currentTimeMillis() - time) + "ms");
	}

	public static void start(Context context, String path)
	{
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("path", path);
		context.startActivity(intent);
	}

	private void restorePath(Bundle state)
	{
		currentPath = state.getString("path");
		pathView.setText(currentPath);
	}

	private void loadFiles(File parent)
	{
		// listFiles returns null when the path is not a readable directory; the list then stays
		// empty.
		File[] files = parent.listFiles(new AudioFileFilter(this));
		if (files != null)
		{
			for (File file : files)
			{
				fileAdapter.add(file.getName());
			}
		}
	}

	private boolean navigateUp()
	{
		// At the file-system root getParent returns null, so this returns false and back falls
		// through to the default handling.
		String parent = new File(currentPath).getParent();
		Logger.log("back:" + parent);
		if (!TextUtils.isEmpty(parent))
		{
			BrowserActivity.start(this, parent);
			return true;
		}
		return false;
	}

	public void onClick(View v)
	{
		navigateUp();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View.inflate(this, R.layout.browser_layout, contentContainer);
		backButton.setText("返回");
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("本地资源");
		backButton.setOnClickListener(new BrowserCloseListener(this));

		fileList = (ListView) findViewById(R.id.fileList);
		pathView = (TextView) findViewById(R.id.pathView);
		findViewById(R.id.upButton).setOnClickListener(this);
		fileAdapter = new FileAdapter(this, this, new ArrayList<String>());
		fileList.setAdapter(fileAdapter);
		fileList.setOnItemClickListener(this);
		// Saved state comes before the launch intent, so a recreated screen reopens the folder it
		// last showed.
		if (savedInstanceState != null)
		{
			restorePath(savedInstanceState);
		}
		else
		{
			restorePath(getIntent().getExtras());
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Entries are bare names, so each is resolved against currentPath.
		String fileName = (String) fileAdapter.getItem(position);
		File file = new File(currentPath, fileName);
		if (file.isDirectory())
		{
			BrowserActivity.start(this, file.getPath());
		}
		else
		{
			// 以当前目录作为一本书打开
			file = new File(currentPath);
			// The book stands for the folder: name is the folder's name, largeName its parent and
			// detail its full path.
			Book book = new Book();
			book.count = 0;
			book.name = file.getName();
			book.largeName = file.getParent();
			// The id is negative and taken from the folder's modification time. For example,
			// lastModified 1234567 gives 1234567 % 100000 = 34567, plus 1, so id -34568. The +1
			// keeps the id below zero even when the remainder is 0.
			book.id = -1 * ((int) (file.lastModified() % 100000) + 1);
			book.sortIndex = 0;
			book.detail = file.getPath();
			
			LCSourceFileActivity.startFromSource(this, book);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back climbs to the parent folder while there is one; only at the root does the
		// activity's default back run.
		if (keyCode == KeyEvent.KEYCODE_BACK && navigateUp())
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new path for restorePath.
		setIntent(intent);
		Logger.log(BrowserActivity.class, "onNewIntent");
		restorePath(getIntent().getExtras());
		refreshList();
	}

	protected void onPause()
	{
		super.onPause();
		Tracker.onPause(this);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		restorePath(savedInstanceState);
	}

	protected void onResume()
	{
		super.onResume();
		Tracker.onResume(this);
		// Reloads on every resume so that files added or removed while the screen was away show
		// up.
		refreshList();

	}

	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("path", currentPath);
	}
}
