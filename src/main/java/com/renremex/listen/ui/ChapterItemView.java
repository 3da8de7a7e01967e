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
 * One file row: a checkbox in download mode, otherwise a playing marker.
 */
final class ChapterItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    final ChapterListController owner;
    
    public ImageView playingIcon;
    public TextView titleView;
    public TextView sizeView;
    public CheckBox checkBox;
    protected boolean inDownloadMode;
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

    public final void bind(int i, CheckableItem checkableitem, boolean flag) {
        position = i;
        item = checkableitem;
        inDownloadMode = flag;
        
        // Detached first so restoring a recycled row's state does not fire onCheckedChanged with
        // the old item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setVisibility(flag ? View.VISIBLE : View.GONE);

        titleView.setText(((TrackInfo) checkableitem.payload).name);
        
        if (flag) {
            playingIcon.setVisibility(View.GONE);
            // The payload's picture field holds the formatted file size.
            sizeView.setText((new StringBuilder("文件大小:")).append(((TrackInfo) checkableitem.payload).picture).toString());
        } else {
            playingIcon.setVisibility(View.GONE);
            if (PlayService2.isCurrentItem((TrackInfo) item.payload)) {
                sizeView.setText("正在播放...");
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                sizeView.setText((new StringBuilder("文件大小:")).append(((TrackInfo) checkableitem.payload).picture).toString());
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        item.checked = flag;
        owner.setSelectedCount(owner.getSelectedCount());
    }
    
}
