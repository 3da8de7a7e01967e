/*
 * Bookshelf screen with two swipeable pages, history and favorites, kept in step with a RadioGroup
 * of tabs. Both pages get the tab group and the header's manage and back buttons and are
 * registered as lifecycle listeners. Each page's initButtons runs when it becomes the selected
 * page, so the shared buttons follow the visible page. The history page also gets updateHandler.
 * When ads are shown and the decor is a FrameLayout, a vertical 应用推荐 label is overlaid on the
 * window's left edge.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renremex.listen.ViewPagerAdapter;
import com.renremex.listen.R;
import com.renremex.listen.base.UMengActivity;
import com.renremex.listen.base.widget.FavoritesView;
import com.renremex.listen.base.widget.HistoryView;
import com.renremex.listen.base.widget.ManageableListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架模块
 * 
 * 
 */
public class BookshelfActivity extends UMengActivity implements ViewPager.OnPageChangeListener, android.widget.RadioGroup.OnCheckedChangeListener
{

	public static void start(Context cxt)
	{
		cxt.startActivity(new Intent(cxt, BookshelfActivity.class));
	}
	

	public void onBackPressed()
	{
		// Back is handed to the parent when hosted inside another activity; started on its own
		// (BookshelfActivity.start) it closes like any screen.
		if (getParent() == null) super.onBackPressed(); else getParent().onBackPressed();
	}

	RadioGroup tabGroup;
	ViewPager pager;
	HistoryView historyPage;
	FavoritesView favoritesPage;//喜欢列表
	List pages = new ArrayList();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 绑定资源文件到整个Activity xml文件
		this.setContentView(R.layout.bookshelf_frame);

		// 初始化View
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		tabGroup.setOnCheckedChangeListener(this);
		pager = (ViewPager) findViewById(R.id.search_content);
		pager.setOnPageChangeListener(this);
		// The manage and back buttons belong to the frame layout and are shared by both pages,
		// which is why each page is given references to them.
		Button manageButton = (Button) findViewById(R.id.rightButton);
		Button backButton = (Button) findViewById(R.id.backButton);
		// Hidden at start; both pages still hold a reference to this button.
		backButton.setVisibility(View.INVISIBLE);

		// 初始化第一个页面
		historyPage = new HistoryView(this, tabGroup, manageButton, backButton);
		// updateHandler is a field initializer, so it is already built when onCreate runs.
		historyPage.setHandler(updateHandler);

		// 初始化喜欢列表
		favoritesPage = new FavoritesView(this, tabGroup, manageButton, backButton);
		//添加生命周期侦听器
		addLifecycleListener(historyPage);
		addLifecycleListener(favoritesPage);
		
		//添加pages
		pages.add(historyPage); 
		// List order sets the page index: 0 history, 1 favorites.
		pages.add(favoritesPage);
		
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(0);
		// onPageSelected normally calls initButtons, but selecting index 0 here does not change
		// the page, so the history page is set up directly.
		historyPage.initButtons();
		
		// Same overlay as the online screen: added to the decor view and pinned left, centred
		// vertically.
		if(getWindow().getDecorView() instanceof FrameLayout &&
				AppConnect.getInstance(this).isShowAd()){
			FrameLayout fl = (FrameLayout) getWindow().getDecorView();
			RelativeLayout ad = new RelativeLayout(this);
			fl.addView(ad,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			TextView tv = new TextView(this);
			tv.setTextColor(0xffff6633);
			tv.setText("应\n用\n推\n荐");
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setBackgroundResource(R.drawable.search_round_rect);
			tv.setOnClickListener(new BookshelfAdClickListener(this));
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			ad.addView(tv,param);
		}
	}

	/**
	 * 侦听RadioButton的点击事件
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Tab ids map to page indexes in the order the pages were added.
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
		}
	}

	/*
	 * 不作处理
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	/*
	 * 根据pager的索引 切换RadioButton 的选中状态
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	public void onPageSelected(int position)
	{
		((ManageableListLayout) pages.get(position)).initButtons();
		// By this point the new page's initButtons has already set the shared header buttons, so
		// only the matching tab is left to check.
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
		}
	}

	/*
	 * 不作处理
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	public void onPageScrollStateChanged(int state)
	{

	}

	/**
	 * A BookshelfHandler bound to this activity, handed to the history page in onCreate.
	 */
	public Handler updateHandler = new BookshelfHandler(this);

}
