/*
 * Shows one subject's page: its name as the title, its memo text, its cached cover and a list of
 * its books, plus the same left-edge promotion tab as the subject list when ads are on. The
 * Subject comes from saved state if present, otherwise from the launching intent, and it is saved
 * again so that recreation restores it. onDestroy resets the book list view.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.base.widget.SubjectBookListView;
import com.renremex.listen.model.Subject;

import java.io.Serializable;

public class SubjectBookActivity extends BaseHeadActivity {
    
    Subject subject;
    SubjectBookListView bookView;
    
    /**
     * Passes the Subject under the obj key that restoreState reads.
     */
    public static final void start(Context context, Subject subject) {
        Intent intent = new Intent(context, SubjectBookActivity.class);
        intent.putExtra("obj", subject);
        context.startActivity(intent);
    }
    
    /**
     * A missing obj leaves subject unchanged; onCreate then reads subject.name, so a Subject must
     * arrive one way or the other.
     */
    private void restoreState(Bundle savedInstanceState) {
        Serializable obj = savedInstanceState.getSerializable("obj");
        if (obj != null) {
            this.subject = (Subject) obj;
        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        backButton.setText("返回");
        
        // Invisible rather than gone, so the header keeps the button's space.
        rightButton.setVisibility(View.INVISIBLE);
        
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
        
        titleView.setText(subject.name);

        View v = View.inflate(this, R.layout.comp_subject_book_list, contentContainer);
        final ImageView subjectView = (ImageView) v.findViewById(R.id.iv_subject);
        final TextView memoView = (TextView) v.findViewById(R.id.tv_memo);
        
        memoView.setText(subject.memo);
        
        // Only the cover cache is consulted; with no cached bitmap, the layout's default image
        // stays.
        Bitmap bitmap = App.getInstance().coverCache.get(subject.picture);
        if (bitmap != null) {
            subjectView.setImageBitmap(bitmap);
        }
        
        // The list view is built from the whole Subject and kept so that onDestroy can reset it.
        this.bookView = new SubjectBookListView(this, subject);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
        contentContainer.addView(bookView,  params);

        final Window window = getWindow();
        // Same overlay as the subject page: added only when the decor view is a FrameLayout and
        // ads are shown.
        if(window.getDecorView() instanceof FrameLayout && AppConnect.getInstance(this).isShowAd()) {
            FrameLayout parent = (FrameLayout) window.getDecorView();
            
            RelativeLayout rlayout = new RelativeLayout(this);
            parent.addView(rlayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            
            TextView view = new TextView(this);
            view.setTextColor(0xFFFF6633);
            view.setText("应\n用\n推\n荐");
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setBackgroundResource(R.drawable.bg_ad_app);
            view.setOnClickListener(new SubjectBookAdClickListener(this));
            
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            adParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rlayout.addView(view, adParams);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The null check and the clearing guard against a second reset and drop the view reference
        // once the activity is gone.
        if (this.bookView != null) {
            bookView.reset();
            bookView = null;
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the Subject lets a recreated activity rebuild from the bundle rather than from
        // the intent.
        outState.putSerializable("obj", subject);
    }
}
