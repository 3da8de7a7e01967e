/*
 * Search screen. It shows up to ten keyword chips, read from a cached keys.json file or, failing
 * that, from a bundled raw resource. Tapping a chip or the search button runs a search. A search
 * hides the chips, shows the SearchPanel in its waiting state, and hands the keyword to the
 * panel's SearchController. Pressing back while results show hides the panel, clears the input and
 * replays the chips' fade animation instead of leaving. A HotKeysLoader is started at the end of
 * onCreate.
 */
package com.renremex.listen;

import android.adpromo.AdUtils;
import android.adpromo.AppConnect;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renremex.listen.net.Logger;
import com.renremex.listen.ui.BaseHeadActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseHeadActivity implements View.OnClickListener {
	static Integer[] textColors = {0xFF000000,0xFFFF0000,0xFF0000FF,0xFFFF00FF};
	static Integer[] textSizes = {20,20,20,18,18,18,16,16,16,16};
	
	SearchPanel searchPanel;
	KeywordPanel keywordPanel;
	ArrayList keywords = new ArrayList();
	EditText keywordInput;
	Button searchButton;
	
	private InputMethodManager imm;
	
	public static void start(Context context) {
		Intent intent = new Intent(context,SearchActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Returns true only for non-empty content that parses fully. The list is cleared first, so a
	 * failure part way leaves it partly filled and returns false. onCreate then parses the
	 * fallback into it, which clears it again.
	 */
	private boolean parseKeywords (String content) {
		if (!TextUtils.isEmpty(content)) {
			try {
				keywords.clear();
				JSONArray array = new JSONArray(content);
				int len = array.length();
				for (int i = 0 ; i < len; i++) {
					keywords.add(array.getJSONObject(i).getString("name"));
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		return false;
	}
	
	/**
	 * Input is trimmed first, so a keyword of spaces only shows the toast and runs no search.
	 */
	private void search(String keyword) {
		keyword = keyword.trim();
		if (TextUtils.isEmpty(keyword)) {
			showToast("关键字不能为空！");
		} else {
			
			keywordPanel.layout.setVisibility(View.INVISIBLE);
			searchPanel.setVisible(View.VISIBLE);
			searchPanel.loader.contentView.findViewById(R.id.search_loader_progress).setVisibility(View.VISIBLE);
			TextView textView = (TextView) searchPanel.loader.contentView.findViewById(R.id.search_loader_text);
			textView.setTextSize(14);
			textView.setText("请稍候...");
	        // Removes any click handler from the status text while loading.
	        textView.setOnClickListener(null);
			searchPanel.loader.showContent();
			searchPanel.countText.setText("");
			
			searchPanel.controller.search(keyword);
			hideKeyboard();
			
		}
	}
	
	@Override
	public void onClick(View v) {
		// Any other clicked view is taken as a keyword chip: its text is copied into the input and
		// then searched.
		if (v.getId() == searchButton.getId()) {
			search(keywordInput.getText().toString());
		} else {
			TextView textView = (TextView) v;
			keywordInput.setText(textView.getText());
			search(keywordInput.getText().toString());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View.inflate(this, R.layout.search_layout, contentContainer);
		
		imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		titleView.setText("搜索");
        backButton.setText("返回");
        // The right button is shown with a SearchActionListener only when isShowAd is true.
        // Otherwise it is made invisible but keeps its space in the layout.
        if (AppConnect.getInstance(this).isShowAd()) {
        rightButton.setText("应用推荐");
        rightButton.setOnClickListener(new SearchActionListener(this));
        } else {
        	rightButton.setVisibility(View.INVISIBLE);
        }
        
        keywordInput = (EditText)findViewById(R.id.keyword);	
        searchButton = (Button) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
		
        keywordPanel = new KeywordPanel(this,(ViewGroup) findViewById(R.id.tipword_layout));
        searchPanel = new SearchPanel(this,findViewById(R.id.result_layout));
        searchPanel.setVisible(View.GONE);
        
		// 优先读取网络缓存的关键字，失败时使用内置的关键字
		String content = null;
		// A missing file is logged and leaves content null. parseKeywords rejects null, so the
		// built-in list is used.
		try {
			content = AdUtils.readText(openFileInput("keys.json"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
		}
		
		if (!parseKeywords(content)) {
			Logger.warn("网络数据缓存错误");
			content = AdUtils.readText(getResources().openRawResource(R.raw.defoutkeys));
			parseKeywords(content);
		}
		Random random = new Random(System.currentTimeMillis());
		
		// Assumes layout ids textView0..textView9 exist; a shorter keyword list fills only the first places.
		for (int i = 0; i < 10 && i < keywords.size(); i++) {
			TextView textView = (TextView) findViewById(getResources().getIdentifier("textView" + i, "id", getPackageName()));
			textView.setOnClickListener(this);
			
			int colorIndex = random.nextInt(4);
			textView.setText((CharSequence)keywords.get(i));
			textView.setShadowLayer(2, 2, 2, Color.GRAY);
			textView.setBackgroundResource(R.drawable.rounded_rect_key);
		}
		
		new HotKeysLoader(SearchActivity.this).start();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while results are visible. Otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchPanel.rootView.getVisibility() == View.VISIBLE) {
				searchPanel.setVisible(View.INVISIBLE);
				keywordInput.setText("");
				KeywordPanel panel = this.keywordPanel;
				Random random = new Random(System.currentTimeMillis());
				// Unlike onCreate, all ten chips are restyled here, however many keywords were
				// loaded.
				for (int i = 0; i < 10; i++) {
					int identifier = panel.activity.getResources().getIdentifier("textView" + i, "id", panel.activity.getPackageName());
					TextView textView = (TextView) panel.activity.findViewById(identifier);
					random.nextInt(4);
					textView.setShadowLayer(2, 2, 2, Color.GRAY);
					textView.setBackgroundResource(R.drawable.rounded_rect_key);
				}
				panel.layout.setVisibility(View.VISIBLE);
				// Replays the random fade set up in KeywordPanel.
				panel.layout.startLayoutAnimation();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 com.a.a.a.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.c(this);
	}

	
}
