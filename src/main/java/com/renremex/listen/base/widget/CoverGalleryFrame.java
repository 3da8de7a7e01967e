/*
 * A banner carousel of recommendations. The data comes from the cached file recommends.json, and a
 * RecommendLoaderThread is started alongside the read. initView inflates the layout, fills a
 * CoverPagerAdapter through loadRecommends and binds it to a SlowGallery. A Handler then runs this
 * view every 10 seconds to step to the next item. Manual selection restarts the timer, and
 * detaching from the window stops it. A TagLayout shows one dot per real item and highlights the
 * dot for the current one.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renremex.listen.BookDetail;
import com.renremex.listen.R;
import com.renremex.listen.model.Recommendation;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoverGalleryFrame extends FrameLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, Runnable {
	/**
	 * Parsed Recommendation objects. loadRecommends copies them into the adapter.
	 */
	List recommends =  new ArrayList();
	/**
	 * Drives the 10-second auto-advance, with this view as the posted Runnable.
	 */
	Handler handler = new Handler();
	TagLayout tagLayout;
	CoverPagerAdapter adapter;
	SlowGallery gallery;
	TextView titleView;

	public CoverGalleryFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CoverGalleryFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Returns true only if the "list" array parsed completely. The list is cleared only when json
	 * is non-empty. For null or empty input it returns false and keeps the previous entries.
	 */
	private boolean parseRecommends(String json) {
		if (!TextUtils.isEmpty(json))
			try {
				recommends.clear();

				// Expects an object shaped like {"list":[...]}, with one Recommendation per
				// element.
				JSONArray array = new JSONObject(json).getJSONArray("list");
				for (int i = 0, len = array.length(); i < len; ++i)
					recommends.add(Recommendation.fromJson(array.getJSONObject(i)));
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return false;
	}

	private void initView() {
		inflate(getContext(), R.layout.galleryframe_layout, this);
		titleView = (TextView)findViewById(R.id.cover_name);
		gallery = (SlowGallery)findViewById(R.id.gallery1);
		tagLayout = (TagLayout)findViewById(R.id.tagLayout);
		// The adapter takes this frame as its owner.
		adapter = new CoverPagerAdapter(this, getContext());
		new RecommendLoaderThread(this).start();
		// Shows whatever the cache file holds right away, without waiting for the loader thread.
		loadRecommends();
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
		handler.postDelayed(this, 10000);
	}

	/**
	 * If the file is missing, json stays null and parsing fails. The error is logged, and the
	 * adapter is still rebuilt from the current recommends list.
	 */
	final void loadRecommends() {
		String json = null;
		try {
			json = NetworkUtil.readStream(getContext().openFileInput("recommends.json"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.warn(e.getMessage());
		}
		if (!parseRecommends(json))
			Logger.error("网络数据缓存错误");
		adapter.clear();
		// With notify-on-change turned off, the adds below don't refresh the gallery one at a
		// time. A single notifyDataSetChanged follows them.
		adapter.setNotifyOnChange(false);
		for (int i = 0; i < recommends.size();++i)
			adapter.add((Recommendation)recommends.get(i));
		adapter.notifyDataSetChanged();
		// Uses the adapter's real count, not its reported size, so there is one dot per
		// recommendation.
		tagLayout.setItems(adapter.getRealCount(), getResources().getDrawable(R.drawable.point_n), getResources().getDrawable(R.drawable.point_s));
	}

	/**
	 * A listenId of 0 opens the item's url in an external viewer. Any other id opens that book's
	 * detail page.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Recommendation recommendation = adapter.getRealItem(position);
		if (recommendation.listenId == 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(recommendation.url));
			getContext().startActivity(intent);
		} else {
			BookDetail.startById(getContext(), recommendation.listenId);
		}
	}

	/**
	 * Re-posting here means a manual swipe or an auto step delays the next auto step by a full 10
	 * seconds.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		handler.removeCallbacks(this);
		handler.postDelayed(this, 10000);
		// The gallery position is taken modulo the real count to find the dot. For example, with 5
		// items, position 7 selects dot 2.
		tagLayout.setSelectedIndex(position % adapter.getRealCount());
		Recommendation recommendation = (Recommendation)parent.getItemAtPosition(position);
		titleView.setText(recommendation.memo);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	/**
	 * The callback is removed before posting, so attaching never queues the runnable twice.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeCallbacks(this);
		handler.postDelayed(this, 10000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Off screen (page left or screen closed) the carousel stops; it starts again when shown.
		handler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Moves forward one position with animation. The selection then triggers onItemSelected, which
	 * also re-posts the runnable.
	 */
	@Override
	public void run() {
		int position = gallery.getSelectedItemPosition() + 1;
		gallery.setSelection(position, true);
		handler.postDelayed(this, 10000);
	}
}
