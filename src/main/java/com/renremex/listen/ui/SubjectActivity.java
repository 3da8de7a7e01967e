/*
 * Shows the recommended-subjects page under the shared header, with a search button and, when ads
 * are enabled, a vertical tab pinned to the window's left edge.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.SubjectListView;

public class SubjectActivity extends BaseHeadActivity {

    SubjectListView listView;
    /**
     * Created by the field initializer, before onCreate attaches it to the right button.
     */
    View.OnClickListener searchClickListener = new SubjectSearchListener(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubjectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton.setText("返回");
        titleView.setText("推荐");
        rightButton.setText("搜索");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(searchClickListener);
        
        // The page is inflated into the header's content container, and the subject list is looked
        // up inside it.
        View v = View.inflate(this, R.layout.activity_subject_page, contentContainer);
        listView = (SubjectListView) v.findViewById(R.id.subjectListView);
        
        final Window window = getWindow();
        // The tab is added straight to the decor view, so it floats over all content; it is
        // skipped when the decor view is not a FrameLayout or ads are off.
        if(window.getDecorView() instanceof FrameLayout && AppConnect.getInstance(this).isShowAd()) {
            FrameLayout parent = (FrameLayout) window.getDecorView();
            
            // A full-window RelativeLayout lets the tab be pinned to the left edge and centered
            // vertically.
            RelativeLayout rlayout = new RelativeLayout(this);
            parent.addView(rlayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            
            TextView view = new TextView(this);
            view.setTextColor(0xFFFF6633);
            // The newlines put one character on each line, giving vertical text.
            view.setText("应\n用\n推\n荐");
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setBackgroundResource(R.drawable.bg_ad_app);
            view.setOnClickListener(new SubjectAdClickListener(this));
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rlayout.addView(view, params);
        }
    }

}
