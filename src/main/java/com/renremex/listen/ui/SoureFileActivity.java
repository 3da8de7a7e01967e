/*
 * Shows a book's chapter list with a player bar, and gates paid chapters and batch download behind
 * a points balance held by an offer service. The starting extras decide how the book is built
 * (action 0 a Book, 1 or 3 a Playlist, 2 a history entry), and restoreState must run in onCreate
 * before the views that read book and chapterView. Purchases are stored as per-book flags in the
 * book_list preferences, which checkAccess and showBatchDownload consult. Between onResume and
 * onPause the activity is the app's play callback and forwards events to its PlayerController.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.appoffer.AppOfferManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renremex.listen.App;
import com.renremex.listen.AppSettings;
import com.renremex.listen.PlayerController;
import com.renremex.listen.R;
import com.renremex.listen.base.widget.BookChapterListView;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayCallback;

public class SoureFileActivity extends BaseDownloadActivity implements PlayCallback {

    EditText chapterInput;
    
    Book book;
    BookChapterListView chapterView;

    PlayerController chapterController;
    
    /**
     * Selects which extra type restoreState reads: 0 a saved or passed Book, 1 a Playlist, 2 a
     * HistoryEntry, 3 a Playlist that also prompts a purchase.
     */
    int action;
    /**
     * Points needed to unlock batch download, printed in its unlock dialog.
     */
    int batchCost = 5;
    
    /**
     * Last known points balance; -1 means unknown and is printed as such in the dialogs.
     */
    int points = -1;
    
    AppSettings networkPrefs;
 
    public static void startForBook(Context context, Book book) {
        Intent intent = new Intent(context, SoureFileActivity.class);
        intent.putExtra("action", 0);
        intent.putExtra("obj", book);
        context.startActivity(intent);
    }

    /**
     * Uses action 2, so the history entry's playback is loaded into the chapter view.
     */
    public static void startForAlbum(Context context, HistoryEntry entry) {
        Intent intent = new Intent(context, SoureFileActivity.class);
        intent.putExtra("action", 2);
        intent.putExtra("obj", entry);
        context.startActivity(intent);
    }

    /**
     * Builds book and chapterView from the bundle's action. Only action 0 reads its object from
     * the given bundle; actions 1 to 3 read theirs from the launching intent.
     */
    private void restoreState(Bundle savedInstanceState) {
        action = savedInstanceState.getInt("action");
        
        if (0 == action) {
            Book savedBook = (Book) savedInstanceState.getSerializable("obj");
            // With no saved Book, the current field is kept.
            if (savedBook != null) {
                this.book = savedBook;
            }
            
            chapterView = new BookChapterListView(this, book);
        } else if (1 == action) {
            // The playlist's fields are copied one by one into a new Book, because the chapter
            // view is built from a Book.
            Playlist pl = (Playlist) getIntent().getSerializableExtra("obj");
            
            Book playlistBook = new Book();
            playlistBook.id = pl.id;
            playlistBook.name = pl.name;
            playlistBook.count = pl.count;
            playlistBook.type = pl.type;
            
            playlistBook.coverUrl = pl.coverUrl;
            playlistBook.detail = pl.detail;
            playlistBook.largeName = pl.largeName;
            playlistBook.children = pl.children;
            playlistBook.sortIndex = pl.sortIndex;
            playlistBook.smallName = pl.smallName;
            
            book = playlistBook;
            chapterView = new BookChapterListView(this, book);
        } else if (2 == action) {
            HistoryEntry entry = (HistoryEntry) getIntent().getSerializableExtra("obj");

            Book historyBook = new Book();
            historyBook.id = entry.id;
            historyBook.name = entry.name;
            historyBook.count = entry.count;
            historyBook.type = entry.type;
            
            historyBook.coverUrl = entry.coverUrl;
            historyBook.detail = entry.detail;
            historyBook.largeName = entry.largeName;
            historyBook.children = entry.children;
            historyBook.sortIndex = entry.sortIndex;
            historyBook.smallName = entry.smallName;
            
            book = historyBook;
            chapterView = new BookChapterListView(this, book);
            // The history entry's saved playback is handed to the view; no other action does this.
            chapterView.loadPlayback(entry);
        } else if (3 == action) {
            Playlist pl = (Playlist) getIntent().getSerializableExtra("obj");
            
            Book book2 = new Book();
            book2.id = pl.id;
            book2.name = pl.name;
            // Here count comes from the size of the playlist's item list, and fewer fields are
            // copied than for action 1.
            book2.count = pl.getItems().size();
            
            book2.largeName = pl.largeName;
            book2.sortIndex = pl.sortIndex;
            book2.detail = pl.detail;
            book2.coverUrl = pl.coverUrl;
            book = book2;
            chapterView = new BookChapterListView(SoureFileActivity.this, book);
            
            showPurchaseDialog(book2);
        }
        
        // Resetting to 0 means onSaveInstanceState stores 0, so a recreated activity takes the
        // first branch and reuses the saved Book instead of rereading the intent.
        action = 0;
        
        Logger.debug(SoureFileActivity.class, "Action:" + action + book.toString());
    }
    
    /**
     * Starts a points query, then shows the unlock dialog. The printed cost is this.book's
     * sortIndex, while the book parameter goes to the positive-button listener; the balance shown
     * is whatever points holds when the text is built.
     */
    private void showPurchaseDialog(final Book book) {
        showOffers();
        
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        StringBuilder builder2 = new StringBuilder();
        builder2.append("收听该书所有章节需要").append(this.book.sortIndex).append("积分购买！").append("\n");
        builder2.append("免费下载安装推荐软件即可获得积分，所有推荐软件均为免费实用软件，请放心下载！").append("\n");
        builder2.append("您的当前积分：");
        if (points < 0) {
            builder2.append("未知");
        } else {
            builder2.append(points);
        }
        builder.setMessage(builder2.toString());
        
        builder.setPositiveButton("开启", new SourceFileBookDownloadListener(this, book));
        builder.setNeutralButton("免费获积分", new SourceFileAdListener(this));
        builder.setNegativeButton("关闭", null);
        
        builder.show();
    }

    /**
     * Static wrapper giving same-package code access to the private showPurchaseDialog.
     */
    static void promptPurchase(SoureFileActivity activity, Book book) {
        activity.showPurchaseDialog(book);
    }

    /**
     * Preselects the stored network type; a stored -1 leaves no item checked.
     */
    static void showNetTypeDialog(SoureFileActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("网络设置");
        builder.setSingleChoiceItems(R.array.user_net_type_array, activity.networkPrefs.getUserNetType(), new SourceFileChoiceListener(activity));
        builder.show();
    }

    /**
     * Has three outcomes: if batch download is not unlocked, the unlock dialog shows; if it is
     * unlocked but the book is unbought and priced above 0, the purchase dialog shows; otherwise
     * the download screen opens.
     */
    static void showBatchDownload(SoureFileActivity activity) {
        // 批量下载未开启时，先提示用积分开启
        if (!activity.getSharedPreferences("book_list", 0).getBoolean("download_all", false)) {
            activity.showOffers();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("开启批量下载");
            StringBuilder builder2 = new StringBuilder("开启批量下载功能需");
            builder2.append(activity.batchCost);
            builder2.append("积分！\n免费下载安装推荐软件即可获得积分，所以推荐软件均为免费实用软件，请放心下载安装！\n");
            builder2.append("您的当前积分：");
            if (activity.points < 0) {
                builder2.append("未知");
            } else {
                builder2.append(activity.points);
            }
            builder.setMessage(builder2.toString());
            builder.setPositiveButton("开启", new SourceFileDownloadListener(activity));
            builder.setNeutralButton("免费获积分", new SourceFileAdClickListener(activity));
            builder.setNegativeButton("关闭", null);
            builder.show();
        } else if (!activity.isBookPurchased(activity.book.id) && activity.book.sortIndex > 0) {
            activity.showPurchaseDialog(activity.book);
        } else {
            DownloadSourceFileActivity.start(activity, activity.book);
        }
    }
    
    // 注册积分平台回调
    final void showOffers() {
        // Results of the query go to a SourceFileCallback bound to this activity.
        AppOfferManager.getInstance(this).queryPoints(new SourceFileCallback(this));
    }
    
    /** {@inheritDoc} */
    @Override
    public final void onProgress(Playlist pl, int position) {
        chapterController.onProgress(pl, position);
    }

    /** {@inheritDoc} */
    @Override
    public final void onStateChanged(int state) {
        chapterController.onStateChanged(state);
        
        // Rows are redrawn so that a changed playing state shows in the list.
        chapterView.getAdapter().notifyDataSetChanged();
    }

    /** {@inheritDoc} */
    @Override
    public final void onBuffering(Playlist playlist, int percent) {
        chapterController.onBuffering(playlist, percent);
    }

    /**
     * Allows play when the book is bought, the playlist index is below 10, or the activity's book
     * has sortIndex 0 or less. Example: index 12 of an unbought book with sortIndex 30 opens the
     * purchase dialog and returns false.
     */
    public final boolean checkAccess(Playlist playlist) {
        boolean ret;
        if (isBookPurchased(playlist.id) || (playlist.getIndex() < 10) || 0 >= book.sortIndex) {
            ret = true;
        } else {
            // 显示购买对话框
            showPurchaseDialog((Book) playlist);
            ret = false;
        }
        return ret;
    }

    /**
     * An unset flag defaults to true when the ad service is not showing ads, so every book then
     * counts as bought.
     */
    public final boolean isBookPurchased(int bookId) {
        SharedPreferences book_list = getSharedPreferences("book_list", 0);
        return book_list.getBoolean("key_" + bookId, !AppConnect.getInstance(this).isShowAd());
    }

    public final void markBookPurchased(int bookId) {
        SharedPreferences.Editor edit = getSharedPreferences("book_list", 0).edit();
        
        edit.putBoolean("key_" + bookId, true);
        
        // commit writes before returning, so a following isBookPurchased sees the flag.
        edit.commit();
        
        showToast("购买成功！");
    }

    /** {@inheritDoc} */
    @Override
    public final void refresh() {
        chapterView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 声音调节
        
        networkPrefs = App.getInstance().getManager();
        
        // book and chapterView must exist before the code below, which reads book.count and adds
        // chapterView.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
        View.inflate(this, R.layout.comp_chapter_list, this.contentContainer);
        
        titleView.setText("目录");
        rightButton.setText("批量下载");
        rightButton.setOnClickListener(new SourceFileClickListener(this));
        backButton.setText("返回");
        
        View optionBar = findViewById(R.id.layout_book_option_bar);
        // The controller drives the option bar and receives the forwarded play callbacks.
        chapterController = new PlayerController(this, optionBar);
        
        chapterInput = (EditText) findViewById(R.id.cet_search);
        // The hint's upper bound is the book's chapter count, for example 1~120 for a book with
        // 120 chapters.
        chapterInput.setHint("请输入要跳转的章节数目1~" + book.count);
        findViewById(R.id.btn_search_book).setOnClickListener(new SourceFileSearchListener(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
        contentContainer.addView(chapterView,  params);

        // 处理wifi但是没设置类型的情况
        if (NetworkUtil.isWifiEnabled(this)
            && this.networkPrefs.getUserNetType() == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("检测到您正在使用wifi连接，为了让您有更好的听书体验，请设置一下您的网络类型！");
            builder.setPositiveButton("设置", new SourceFileNetTypeListener(this));
            builder.setNegativeButton("取消", null);
            builder.show();
        }
        
        this.chapterView.setCallback(new ChapterPageCallback(this));
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_head);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restoreState leaves action at 0, so this saves 0 together with the current Book.
        outState.putInt("action", action);
        outState.putSerializable("obj", book);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Registered on resume and cleared on pause, so play events reach this screen only while
        // it is in the foreground.
        App.getInstance().setPlayCallback(this);
        
        chapterController.refreshControls();
    }

    @Override
    protected void onPause() {
        super.onPause();

        App.getInstance().setPlayCallback(null);

        PlayerController.release();
    }
}
