/*
 * Drives the settings tab of MainActivity under Robolectric against the stub server, tapping rows
 * by their view tag and checking what each tap leaves behind: stored settings, started activities
 * and services, dialogs, toasts and notifications. Each test starts the server with zero points
 * and latest version 1, then opens the tab through a whole MainActivity so that the SetActivity
 * under test is the one hosted in tab "3". The helpers read the application's shadow queues of
 * started activities and services. Robolectric only records started services, so the sleep timer
 * test feeds each PlayService2 command to a ServiceController by hand, in the order they were
 * sent.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import com.renremex.listen.AppSettings;
import com.renremex.listen.RequestBook;
import com.renremex.listen.TestSupport;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayService2;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import stubserver.StubServer;

/** The 功能设置 tab, reached through MainActivity's fourth tab, and what its rows start. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    /**
     * The application's shadow records every activity and service started from any context, so
     * next() and playCommand() read from it rather than from the tab activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SetActivity set;

    @Before
    public void openTab() throws Exception {
        TestSupport.startServer();
        // Points and latest version are reset here because some tests raise them (12 points,
        // version 2) and the stub server outlives a single test.
        StubServer.setPoints(0);
        StubServer.setLatestVersion(1);
        set = openSettings();
    }

    /**
     * Builds a new MainActivity each call, switches its TabHost to tag "3" and takes the child
     * activity its LocalActivityManager created for that tab; the cast holds only while tab "3"
     * hosts SetActivity. Calling it again is how a test makes the tab reread stored settings.
     */
    private SetActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("3");
        return (SetActivity) main.getLocalActivityManager().getActivity("3");
    }

    /**
     * Idling the main looper after the click lets posted work, such as showing a dialog or
     * starting an activity, run before the test checks; an unknown tag makes findViewWithTag
     * return null and the click throw.
     */
    private void tap(String tag) {
        set.listContainer.findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes the oldest started activity not yet taken, or gives null when none is
     * left, so tests must take intents in the order they were started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next command the app sent to the playback service (the ad SDK starts its own services too). */
    private Intent playCommand() {
        Intent intent;
        do {
            // Intents for other services are skipped; if the queue runs dry this returns null and
            // getComponent() throws, so a missing play command fails the test instead of looping
            // forever.
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(PlayService2.class.getName()));
        return intent;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void autoPlayAndNoImageAreStoredForTheirReaders() {
        tap("isloop");
        tap("noImage");
        // The assertion expects a single tap on the "isloop" row to leave looping off in
        // AppSettings.
        assertFalse(new AppSettings(app).isLoop());
        // On a mobile network, MainActivity reads noImage: no "switch to no-image" prompt, no covers.
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ShadowDialog.reset();
        set = openSettings();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(com.renremex.listen.App.getInstance().ready);
        // The new tab's checkbox is bound from the stored flag, proving the tap was persisted and
        // not just drawn.
        assertTrue(((CheckBox) set.listContainer.findViewWithTag("noImage")).isChecked());
    }

    @Test
    public void sleepTimerStartsRestartsAndStopsInTheService() {
        String url = "http://media.example/sleep.mp3";
        // MediaInfo(3600000, 0) gives the track a duration of 3,600,000 ms, one hour, with no
        // preparation delay, so playback can outlast the 30-minute timer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Playlist pl = new Playlist();
        pl.sourceType = SourceType.NetBook;
        pl.name = "寒江孤影";
        pl.detail = "江湖恩怨";
        TrackInfo track = new TrackInfo();
        track.url = url;
        track.name = "第1集";
        pl.getItems().add(track);
        // sendPlay only leaves a start intent in the shadow queue; the controller built from
        // playCommand() is what runs it, with startId 1.
        PlayService2.sendPlay(app, pl);
        ServiceController<PlayService2> service = Robolectric.buildService(PlayService2.class,
                playCommand()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        tap("autostop");
        // Tapping the row sends a new command to PlayService2; until the test hands it to the same
        // controller (startId 2) the timer does not start.
        service.withIntent(playCommand()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayService2.isAutoStopRunning());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1));
        // No clock time has passed since the start, so the summary shows the full default length
        // of thirty minutes.
        assertEquals("00:30:00", text(set.sleepTimeText));

        set.autoStopView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime(1, 35) sets 1 h 35 min, which the picker stores as minutes: 1 × 60 + 35 = 95.
        picker.updateTime(1, 35);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(95, new AppSettings(app).getSleepTime());
        // Until the service restarts the timer, the summary shows the remaining time of the running one.
        assertEquals("00:30:00", text(set.sleepTimeText));
        // Feeding the restart command makes the service begin a new 95-minute countdown.
        service.withIntent(playCommand()).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The service's tick broadcast brings the new remaining time.
        assertEquals("01:35:00", text(set.sleepTimeText));

        tap("autostop");
        // The second tap sends a stop command; once it runs, the summary falls back to its fixed
        // description and notification id 1 is cancelled.
        service.withIntent(playCommand()).startCommand(0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayService2.isAutoStopRunning());
        assertEquals("在设定时间内自动停止播放", text(set.sleepTimeText));
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void wifiNetTypeIsSentWithTheChapterList() throws Exception {
        tap("userNetType");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Index 2 is the third entry of the choice list; clicking it both stores the choice and
        // closes the dialog.
        assertEquals("移动/铁通宽带", shadowOf(dialog).getItems()[2].toString());
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        Book book = new Book();
        book.id = 102;
        book.name = "寒江孤影";
        // startForBook starts the chapter screen from the tab; next() takes that intent and
        // setup() creates the activity, which requests the chapter list.
        SoureFileActivity.startForBook(set, book);
        Robolectric.buildActivity(SoureFileActivity.class, next()).setup();
        // The request URL is logged under tag "listen" and arrives off the main thread, so the
        // test waits for it; matching "&netType=2&" with both ampersands rules out values such as
        // 20.
        TestSupport.waitFor("the chapter list request", () -> ShadowLog.getLogsForTag("listen").stream()
                .anyMatch(l -> l.msg.contains("listen_file_enc.jsp?listenId=102&")));
        assertTrue(ShadowLog.getLogsForTag("listen").stream()
                .anyMatch(l -> l.msg.contains("listen_file_enc.jsp?listenId=102&") && l.msg.contains("&netType=2&")));
    }

    @Test
    public void pointsButtonShowsTheBalanceAndOpensTheWalls() throws Exception {
        assertEquals("当前积分:0", text(set.backButton));
        // Back on the tab, the label shows the balance that the last query brought.
        StubServer.setPoints(12);
        // The first pause and resume only send the balance query; the label is written on resume
        // from the last answer, so a second cycle is needed once points reads 12.
        set.onPause();
        set.onResume();
        TestSupport.waitFor("the points answer", () -> set.points == 12);
        set.onPause();
        set.onResume();
        assertEquals("当前积分:12", text(set.backButton));
        // The points button and the "getPoints" row both start the offer wall with "offers" true.
        set.backButton.performClick();
        assertTrue(next().getBooleanExtra("offers", false));
        tap("getPoints");
        assertTrue(next().getBooleanExtra("offers", false));
        tap("showoffers");
        Intent wall = next();
        assertEquals(android.appoffer.CommonAOActivity.class.getName(), wall.getComponent().getClassName());
        // The default of true makes this fail when the "offers" extra is missing, so it proves the
        // wall was opened with false.
        assertFalse(wall.getBooleanExtra("offers", true));
    }

    @Test
    public void updateCheckClearsTheBadgeAndReportsNoNewVersion() throws Exception {
        // The flag is stored before openSettings so the new tab draws the badge; index 2 of
        // getCompoundDrawables is the right-hand drawable.
        new AppSettings(app).setFlag("tagUpdate", true);
        set = openSettings();
        assertNotNull(set.updateBadge.getCompoundDrawables()[2]);
        tap("update");
        assertTrue(ShadowToast.showedToast("正在检查新版本..."));
        // The badge is gone at once after the tap, before the server's answer arrives.
        assertNull(set.updateBadge.getCompoundDrawables()[2]);
        TestSupport.waitFor("the update answer", () -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionShowsTheUpdatePromptWhoseButtonOpensItsUrl() throws Exception {
        Properties latest = new Properties();
        // The expected title, message and URL come from the same properties file the stub server
        // answers with, read relative to the working directory.
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/ads.properties"), StandardCharsets.UTF_8)) {
            latest.load(in);
        }
        // Version 2, against 1 from setUp, makes the server announce a newer version.
        StubServer.setLatestVersion(2);
        tap("update");
        // The prompt appears only after the background answer, so the wait checks both that a
        // dialog exists and that its title is the update title, not that of an earlier dialog.
        TestSupport.waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ("更新提示:" + latest.getProperty("versionTitle")).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(latest.getProperty("versionMessage"), shadowOf(prompt).getMessage().toString());
        assertNotNull(set.updateBadge.getCompoundDrawables()[2]);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(latest.getProperty("versionUrl"), open.getDataString());
    }

    @Test
    public void otherRowsShareRateSendFeedbackAboutAndRequest() throws Exception {
        tap("shareFriend");
        // The share row starts a chooser; the ACTION_SEND intent it wraps sits in its
        // EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                android.adpromo.AppConnect.getInstance(app).getAppLink()));
        tap("rate");
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        tap("feedback");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("多一些武侠书");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sending runs on a background thread and reports by toast, so the test waits for the
        // success toast before reading the last form the stub server kept.
        TestSupport.waitFor("the feedback sent", () -> "反馈已发送，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StubServer.feedback().get(StubServer.feedback().size() - 1);
        assertEquals("多一些武侠书", sent.get("content"));

        tap("aboutus");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The about screen joins the application label, " V" and the package's versionName.
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()) + " V" + version,
                text(about.versionText));
        tap("request");
        assertEquals(RequestBook.class.getName(), next().getComponent().getClassName());
    }
}
