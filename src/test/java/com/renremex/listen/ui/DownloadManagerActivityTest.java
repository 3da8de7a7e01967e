/*
 * Robolectric test for the download manager screen opened from the local tab. Two tasks are queued
 * through App.startDownload while the download service stays unstarted, so both sit at 0%. The
 * test flips row 0's action button and drives each row's menu to pause all, start all, delete one
 * and delete all. Row views change only after a delayed refresh, so each read goes through rows(),
 * which advances the main looper by 300 ms and lays the list out again.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import com.renremex.listen.App;
import com.renremex.listen.TestSupport;
import com.renremex.listen.model.TrackInfo;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Builds chapter n of book 117 with id 117000+n, so chapter 3 is 117003. It sets progress to
     * n-1, so chapter 1 starts at 0. LocalBookActivityTest reuses this builder.
     */
    static TrackInfo track(int n) {
        TrackInfo track = new TrackInfo();
        track.id = 117000 + n;
        track.name = "绕口令集 第" + n + "集";
        track.url = "http://media.example/audio/117/" + n + ".mp3";
        track.picture = "31.4K";
        track.setProgress(n - 1);
        track.setBook(DownloadSourceFileActivityTest.book());
        return track;
    }

    /** ChangeNotifier refreshes the screen 300 ms after a change; the rows the list then shows. */
    private int rows() {
        // Advancing the main looper by 300 ms runs the posted refresh before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(list).populateItems();
        return list.getAdapter().getCount();
    }

    /**
     * Returns row's action-button label after the refresh.
     */
    private String action(int row) {
        rows();
        return ((DownloadItemView) list.getChildAt(row)).actionButton.getText().toString();
    }

    /**
     * Taps row, then picks menu entry item from the dialog that the tap opens.
     */
    private void menu(int row, int item) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(row), row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void rowButtonPausesAndResumesAndTheMenuActsOnTasks() throws Exception {
        App app = App.getInstance();
        // Two queued downloads; the download service is left unstarted, so they wait.
        app.startDownload(track(1));
        app.startDownload(track(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("2");
        LocalBookActivity local = (LocalBookActivity) main.getLocalActivityManager().getActivity("2");
        shadowOf(app).clearNextStartedActivities();
        local.backButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager instead of reading its component, so
        // an implicit intent passes too.
        assertEquals(DownloadManagerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get();
        list = screen.list.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // A queued task reads 下载中 while it waits.
        assertEquals("下载中", action(0));
        assertEquals("0%", ((DownloadItemView) list.getChildAt(0)).percentText.getText().toString());

        ((DownloadItemView) list.getChildAt(0)).actionButton.performClick();
        // Pausing row 0 leaves row 1 unchanged.
        TestSupport.waitFor("paused row", () -> action(0).equals("暂停中"));
        assertEquals("下载中", action(1));
        ((DownloadItemView) list.getChildAt(0)).actionButton.performClick();
        TestSupport.waitFor("resumed row", () -> action(0).equals("下载中"));

        // Menu item 3 pauses every task, item 2 starts them all, item 1 deletes the tapped row and
        // item 4 deletes all rows.
        menu(0, 3);
        TestSupport.waitFor("all paused", () -> action(0).equals("暂停中") && action(1).equals("暂停中"));
        menu(1, 2);
        TestSupport.waitFor("all started", () -> action(0).equals("下载中") && action(1).equals("下载中"));
        menu(0, 1);
        TestSupport.waitFor("one deleted", () -> rows() == 1);
        menu(0, 4);
        TestSupport.waitFor("all deleted", () -> rows() == 0);
    }
}
