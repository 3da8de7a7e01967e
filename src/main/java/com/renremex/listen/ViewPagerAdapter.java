/*
 * Pager adapter over a list of page views, where each page's key object is the View itself. It
 * attaches the view on instantiate, detaches it on destroy, and uses the list index as the page
 * position. The list is held as given, so changes to it take effect after notifyDataSetChanged.
 */
package com.renremex.listen;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
	private List pages;

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		int index = this.pages.indexOf(object);
		// Views no longer in the list are removed.
		return index < 0 ? POSITION_NONE : index;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		return this.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}

	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}
}
