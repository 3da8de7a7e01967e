/*
 * Lists entry names under the activity's current path, giving each a folder or music icon.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renremex.listen.R;

import java.io.File;
import java.util.List;

final class FileAdapter extends ArrayAdapter {
	final BrowserActivity activity;

	public FileAdapter(BrowserActivity activity, Context context, List list) {
		super(context, 0, list);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as is; inflation happens only for new rows.
			convertView = LayoutInflater.from(activity).inflate(R.layout.browser_item, null);
		}
		String path = (String) getItem(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		// Items are names relative to currentPath and are checked on disk at each bind. Anything
		// that is not a directory gets the music icon, a missing path included.
		if (new File(activity.currentPath, path).isDirectory()) {
			icon.setImageResource(R.drawable.dir);
		} else {
			icon.setImageResource(R.drawable.music);
		}
		TextView content = (TextView) convertView.findViewById(R.id.content);
		content.setText(path);
		return convertView;
	}

};
