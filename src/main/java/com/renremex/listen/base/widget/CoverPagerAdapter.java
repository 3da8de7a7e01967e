/*
 * Adapter for an endlessly scrolling cover gallery. It reports Integer.MAX_VALUE items whenever
 * any recommendation is loaded and maps each position back onto the real list by modulo. Covers
 * come from the app cache. Missing ones are fetched and delivered to onBitmapLoaded, which finds
 * the ImageView in the gallery by its URL tag.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.model.Recommendation;

@SuppressWarnings("rawtypes")
final class CoverPagerAdapter extends ArrayAdapter 
	implements BitmapCallback {
	
	final CoverGalleryFrame gallery;
	
	@SuppressWarnings("unchecked")
	public CoverPagerAdapter(CoverGalleryFrame gallery,Context context){
		super(context, 0);
		this.gallery=gallery;
	}//end method
	
	public final int getRealCount(){
		return super.getCount();
	}//end method
	
	public final Recommendation getRealItem(int position){
		if(super.getCount()==0) return (Recommendation) super.getItem(position);
		// For example, with 3 recommendations, position 7 maps to 7 % 3 = 1, the second one.
		return (Recommendation) super.getItem(position%super.getCount());
	}//end method

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		if(bitmap==null) return;
		
		ImageView coverImage=(ImageView) gallery.gallery.findViewWithTag(url);
		//图片加载完成后,更新封面
		if(coverImage!=null){
			coverImage.setImageBitmap(bitmap);
		}//end if
	}//end method

	@Override
	public final int getCount() {
		// An empty list reports 0, so the gallery shows nothing instead of an endless run of
		// missing items.
		if(super.getCount()==0) return 0;
		return Integer.MAX_VALUE;
	}//end method

	/**
	 * 获取推荐当前方法调用指代position的推荐数据
	 */
	@Override
	public final Object getItem(int position) {
		return getRealItem(position);
	}//end method
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if(view==null) view=View.inflate(getContext(), R.layout.cover_item, null);
		ImageView imageView=(ImageView) view;
	    Recommendation recommendation = getRealItem(position);
	    //load image ..
	    if(!TextUtils.isEmpty(recommendation.picture)){
	    	Bitmap cover = App.getInstance().getCoverCache().get(recommendation.picture);
	    	if(cover==null){
	    		// The tag is set only when a fetch starts, so that onBitmapLoaded can find this
	    		// view when the bitmap arrives.
	    		imageView.setTag(recommendation.picture);
	    		App.getInstance().getCoverCache().fetch(recommendation.picture, this);
	    	}else{
	    		imageView.setImageBitmap(cover);
	    	}//end if
	    }//end if
	    return view;
	}//end method

}//end class
