/*
 * Online catalogue screen: a ViewPager of four pages (recommend layout, categories, hot list,
 * newest list) kept in step with a four-tab RadioGroup in both directions. Checking a tab calls
 * setCurrentItem, and selecting a page checks the matching tab. When the window decor is a
 * FrameLayout and the ad SDK reports ads are shown, a vertical 应用推荐 label is overlaid on the left
 * edge of the whole window.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renremex.listen.ViewPagerAdapter;
import com.renremex.listen.R;
import com.renremex.listen.SearchActivity;
import com.renremex.listen.base.UMengActivity;
import com.renremex.listen.base.widget.BaseBookListView;
import com.renremex.listen.base.widget.CategoryListView;
import com.renremex.listen.model.BookType;

import java.util.ArrayList;
import java.util.List;

public class BookOnlineActivity extends UMengActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	private ViewPager pager;

	private RadioGroup tabGroup;

	List pages = new ArrayList();

	public void onBackPressed()
	{
		// Back is handed to the hosting activity, which this screen expects to have.
		getParent().onBackPressed();
	}

	/**
	 * Tab ids map to page indexes 0 to 3, in the order the pages are added in onCreate.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
			case R.id.tab_first:
				pager.setCurrentItem(0);
				break;
			case R.id.tab_second:
				pager.setCurrentItem(1);
				break;
			case R.id.tab_third:
				pager.setCurrentItem(2);
				break;
			case R.id.tab_fourth:
				pager.setCurrentItem(3);
				break;
		}
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.search){
			SearchActivity.start(this);
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookonline);
		pager = (ViewPager) findViewById(R.id.search_content);
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		
		findViewById(R.id.search).setOnClickListener(this);
		
		// The add order fixes the index both mappings use: 0 recommend, 1 categories, 2 hot, 3
		// newest.
		pages.add(View.inflate(this, R.layout.recommand, null));
		pages.add(new CategoryListView(this, null));
		
		// The two built-in lists differ only in id (-2 here, -1 for 最新添加) and name; both use type
		// 1 and count 0.
		BookType hotList = new BookType();
		hotList.id = -2;
		hotList.name = "最热列表";
		hotList.type = 1;
		hotList.count = 0;
		pages.add(new BaseBookListView(BookOnlineActivity.this, hotList));

		BookType newAdd = new BookType();
		newAdd.id = -1;
		newAdd.name = "最新添加";
		newAdd.type = 1;
		newAdd.count = 0;
		pages.add(new BaseBookListView(BookOnlineActivity.this, newAdd));

		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		// Index 0 opens the screen on the recommend page.
		pager.setCurrentItem(0);
		
		// The overlay goes on the decor view, so it floats above both title and content; the
		// full-size RelativeLayout only positions the label.
		if(getWindow().getDecorView() instanceof FrameLayout &&
				AppConnect.getInstance(this).isShowAd()){
			FrameLayout fl = (FrameLayout) getWindow().getDecorView();
			RelativeLayout ad = new RelativeLayout(this);
			fl.addView(ad,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			TextView tv = new TextView(this);
			tv.setTextColor(0xffff6633);
			// The newlines stack the four characters vertically so the label stays narrow at the
			// left edge.
			tv.setText("应\n用\n推\n荐");
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setBackgroundResource(R.drawable.search_round_rect);
			tv.setOnClickListener(new BookOnlineAdClickListener(this));
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// RelativeLayout.TRUE turns each rule on: pin left and centre vertically.
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			ad.addView(tv,param);
		}

	}

	public void onPageScrollStateChanged(int state)
	{
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	/**
	 * Index 3 falls through into default, which only breaks.
	 */
	public void onPageSelected(int position)
	{
		switch (position)
		{
			case 0:
				tabGroup.check(R.id.tab_first);
				break;
			case 1:
				tabGroup.check(R.id.tab_second);
				break;
			case 2:
				tabGroup.check(R.id.tab_third);
				break;
			case 3:
				tabGroup.check(R.id.tab_fourth);
			default:
				break;
		}
	}
}
