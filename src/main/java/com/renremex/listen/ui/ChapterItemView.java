/*
 * Draws one row of the chapter file list and mirrors its checkbox into the bound item. The adapter
 * reuses these views, so bind resets every piece of visible state from the item and the edit flag
 * each time. A tick by the user writes the item's checked flag and asks the owning controller to
 * recount selections.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayService2;

/**
 * One file row: a checkbox in edit mode, otherwise a playing marker.
 */
final class ChapterItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    final ChapterListController owner;
    
    public ImageView playingIcon;
    public TextView titleView;
    public TextView sizeView;
    public CheckBox checkBox;
    /**
     * Edit flag captured at bind time; when true, the checkbox shows, the size line always shows
     * and the playing marker never does.
     */
    protected boolean editMode;
    protected CheckableItem item;
    protected int position;

    public ChapterItemView(ChapterListController owner, Context context) {
        super(context);
        this.owner = owner;
        
        View.inflate(getContext(), R.layout.lcsourefile_item, this);
        playingIcon = (ImageView) findViewById(R.id.iv_play);
        titleView = (TextView) findViewById(R.id.tv_title);
        sizeView = (TextView) findViewById(R.id.tv_picture);
        checkBox = (CheckBox) findViewById(R.id.cb_check);
    }

    public final void bind(int position, CheckableItem item, boolean editMode) {
        this.position = position;
        this.item = item;
        this.editMode = editMode;
        
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not fire onCheckedChanged, which would rewrite the item and trigger a recount for a
        // change the user never made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        titleView.setText(((TrackInfo) item.payload).name);
        
        if (editMode) {
            playingIcon.setVisibility(View.GONE);
            // picture holds the formatted file size text, so this line reads the size label
            // followed by that text.
            sizeView.setText((new StringBuilder("文件大小:")).append(((TrackInfo) item.payload).picture).toString());
        } else {
            // Hidden first because a recycled view may still show the marker from a track it drew
            // earlier; only the current track turns it back on.
            playingIcon.setVisibility(View.GONE);
            if (PlayService2.isCurrentItem((TrackInfo) item.payload)) {
                sizeView.setText("正在播放...");
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                sizeView.setText((new StringBuilder("文件大小:")).append(((TrackInfo) item.payload).picture).toString());
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes back into the shared item so the selection survives view recycling and is seen by
        // the recount and by the delete task.
        item.checked = isChecked;
        owner.setSelectedCount(owner.getSelectedCount());
    }
    
}
