/*
 * Row view for the manageable list. It inflates item_book into itself, then binds a
 * CheckableItem's checked state and cover image. Checkbox changes are written back into the item,
 * and the owning layout is then asked to recount selections. Covers load asynchronously, and the
 * callback finds the target ImageView inside listView by its URL tag.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.App;
import com.renremex.listen.R;

/**
 * View implementation for embedding in <code>ManageableListLayout</code>
 * as item view
 *
 */
public class CheckableItemView extends LinearLayout 
	implements CompoundButton.OnCheckedChangeListener,BitmapCallback {
	
	public ListView listView;
	
	public TextView titleView,countView,memoView;
	/**
	 * position, item and showCheckBox are kept so that onCheckedChanged can rebind the row with
	 * the same arguments.
	 */
	protected CheckableItem item;
	protected int position;
	protected boolean showCheckBox;
	
	
	public ImageView coverView;
	public CheckBox checkBox;
	
	final ManageableListLayout owner;
	
	public CheckableItemView(ManageableListLayout owner,Context context,final ListView listView) {
		super(context);
		this.owner=owner;
		View.inflate(getContext(), R.layout.item_book, this);
		this.listView=listView;
		coverView=(ImageView) findViewById(R.id.cover);
		titleView=(TextView) findViewById(R.id.title);
		countView=(TextView) findViewById(R.id.count);
		memoView=(TextView) findViewById(R.id.source);
		checkBox=(CheckBox) findViewById(R.id.checkbox);
	}//end constructor
	
	public void bind(int pos,CheckableItem item,boolean checkable){
		this.position=pos;
		this.item=item;
		this.showCheckBox=checkable;
		/*编辑模式复选框*/
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item.checked);
		checkBox.setOnCheckedChangeListener(this);
		checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
		/*图片加载*/	
		App app=App.getInstance();
		if(app.ready){
			coverView.setVisibility(View.VISIBLE);
			coverView.setTag(item.imageUrl);
			if(TextUtils.isEmpty(item.imageUrl)){
				coverView.setImageResource(R.drawable.nocover);
			}else{
				Bitmap bitmap = app.coverCache.get(item.imageUrl);
				if(bitmap==null){
					// Unlike BaseBookListView, the cover is fetched whether or not the list is
					// scrolling.
					app.coverCache.fetch(item.imageUrl, this);
					coverView.setImageResource(R.drawable.loadincover);
				}else{
					coverView.setImageBitmap(bitmap);
				}//end if
			}//end if
		}else{
			coverView.setTag(null);
			coverView.setVisibility(View.GONE);
		}//end if
		setBackgroundResource(R.drawable.anim);
	}//end method

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		if(bitmap==null) return;
		View view = listView.findViewWithTag(url);
		if(view!=null) ((ImageView)view).setImageBitmap(bitmap);
	}//end method

	@Override
	public void onCheckedChanged(CompoundButton view, boolean v) {
		item.checked=v;
		// Rebinding is safe from looping here because bind detaches the listener before it calls
		// setChecked.
		bind(position,item,showCheckBox);
		owner.setSelectedCount(owner.countSelected());
	}//end method
	
}//end class
