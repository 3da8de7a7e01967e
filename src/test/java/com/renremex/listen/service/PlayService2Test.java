/*
 * Drives PlayService2 the way the app does, through taps on the chapter list and its player bar,
 * and checks the service's static state after each step. Robolectric records the service commands
 * that startService sends without running them, so deliver() takes each recorded intent and passes
 * it to one service instance that it builds and rebuilds as needed. The main looper is advanced by
 * hand with idle(), and player time and timers move only as far as the test advances them. The
 * tests share the stub server, and its points balance is reset after each test. Playback state is
 * read as integers. The assertions use 0 while playing, 3 once paused and 1 once stopped.
 */
package com.renremex.listen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appoffer.CommonAOActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.renremex.listen.App;
import com.renremex.listen.AppSettings;
import com.renremex.listen.R;
import com.renremex.listen.ReportActivity;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.ChapterItem;
import com.renremex.listen.model.BookInfo;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.ui.SoureFileActivity;
import com.renremex.listen.ui.SoureFileActivityTest;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Playback as PlayService2 runs it, driven from the chapter list and its player bar. */
@RunWith(RobolectricTestRunner.class)
public class PlayService2Test {

    /**
     * Robolectric's application for this test; its shadow holds the recorded started services,
     * activities, broadcasts and popups that the tests read.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service instance that deliver() creates and tearDown() ends; null until the first
     * command is delivered.
     */
    PlayService2 service;

    @Before
    public void setUp() throws Exception {
        // Each test needs the stub server running and a network reported as mobile before any
        // screen loads its data.
        TestSupport.startServer();
        // Robolectric's MediaPlayer stands in for the audio device: every chapter lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        // The user has answered the chapter list's Wi-Fi prompt before.
        App.getInstance().getManager().setUserNetType(0);
    }

    @After
    public void tearDown() {
        // Points are reset so that a test which raises the balance, such as the purchase test,
        // leaves the server at zero for the next one.
        StubServer.setPoints(0);
        if (service != null) {
            try {
                // Playback is stopped only while the service reports itself active, and onDestroy
                // runs in finally even if stopping throws, so the service's resources are released
                // either way.
                if (PlayService2.isActive()) {
                    service.stopPlayback();
                }
            } finally {
                service.onDestroy();
            }
        }
    }

    /** Hands the commands the app sent with startService to the one running service. */
    void deliver() {
        Intent intent;
        // Loops until no command is left, because handling one command can queue another.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // A service that stopped itself is destroyed and discarded, so the next command gets a
            // freshly created service, much as Android restarts a stopped service on a new
            // startService.
            if (service != null && shadowOf(service).isStoppedBySelf()) {
                service.onDestroy();
                service = null;
            }
            if (service == null) {
                service = Robolectric.buildService(PlayService2.class, intent).create().get();
            }
            // Passing the intent to onStartCommand directly is what makes the service act;
            // create() alone does not deliver it.
            service.onStartCommand(intent, 0, 1);
        }
        // Idling at zero runs whatever the commands posted to the main looper, such as UI updates
        // on the chapter list.
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due, which
     * also advances the shadow player's position.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the chapter list of a book and taps chapter {@code index} (0-based). */
    SoureFileActivity play(int bookId, int index) throws Exception {
        // open() waits for the book's chapter list to load before it returns.
        SoureFileActivity activity = SoureFileActivityTest.open(bookId);
        // A tap only queues a start command, and deliver() turns it into playback.
        tap(activity, index);
        deliver();
        return activity;
    }

    String text(SoureFileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsPausesSeeksSkipsAndSavesHistory() throws Exception {
        // Book 101, index 0 is the first chapter, so the player's source is that chapter's URL on
        // the stub media host.
        SoureFileActivity activity = play(101, 0);
        assertEquals(0, PlayService2.getState());
        assertEquals(DataSource.toDataSource("http://media.example/audio/101/1.mp3"),
                shadowOf(PlayService2.getPlayer()).getDataSource());
        assertEquals("暂停", text(activity, R.id.status_text));
        assertEquals("正在播放:青山剑客-青山剑客 第1集", text(activity, R.id.info_marquee));
        // A buffering update of 40 is expected to show as secondary progress 40 on the bar.
        service.onBufferingUpdate(PlayService2.getPlayer(), 40);
        // Two seconds of looper time move the player two seconds, and the title shows 00:02.
        idle(2000);
        assertEquals("00:02", text(activity, R.id.player_title_text));
        assertEquals(40, ((SeekBar) activity.findViewById(R.id.progress_bar)).getSecondaryProgress());

        // The same button toggles: the first click pauses (state 3) and the second resumes (state
        // 0).
        activity.findViewById(R.id.control_play_button).performClick();
        deliver();
        assertEquals(3, PlayService2.getState());
        assertEquals("收听", text(activity, R.id.status_text));
        activity.findViewById(R.id.control_play_button).performClick();
        deliver();
        assertEquals(0, PlayService2.getState());

        // Seek to half of the minute.
        SeekBar bar = (SeekBar) activity.findViewById(R.id.progress_bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(50);
        // The seek is sent only on stopTrackingTouch; progress 50 is expected to land at 30 s of
        // the 60 s chapter, and 30000 / 1000 = 30.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        deliver();
        assertEquals(30, PlayService2.getPlayer().getCurrentPosition() / 1000);

        activity.findViewById(R.id.control_next_button).performClick();
        deliver();
        // Next moves index 0 to 1 without a new Wi-Fi lock, which the following assertion counts.
        assertEquals(1, PlayService2.getCurrentSource().getIndex());
        // One Wi-Fi lock however many chapters played.
        assertEquals(1, shadowOf((WifiManager) service.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
        activity.findViewById(R.id.mode_select_btn).performClick();
        deliver();
        // The test expects this button to move playback back to index 0.
        assertEquals(0, PlayService2.getCurrentSource().getIndex());

        // Auto-play: the end of chapter 1 starts chapter 2.
        idle(61000);
        assertEquals(1, PlayService2.getCurrentSource().getIndex());
        assertEquals(0, PlayService2.getState());
        // Three more seconds of index 1 give the saved history a position of at least 2000 ms,
        // which is checked below.
        idle(3000);

        // The volume popup from the player bar's menu button.
        activity.findViewById(R.id.player_menu).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        popup.getContentView().findViewById(R.id.up).performClick();
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        // After 5.1 s with no further touch the volume popup is expected to have closed itself.
        idle(5100);
        assertFalse(popup.isShowing());

        // The notification opens the chapter list of what plays.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SoureFileActivity.class.getName(), open.getComponent().getClassName());
        // Action 1 in the notification's intent is what asks the chapter list to show the book now
        // playing.
        assertEquals(1, open.getIntExtra("action", -1));
        Robolectric.buildActivity(SoureFileActivity.class, open).setup();

        // History is saved as it plays, and the saved position resumes from the list.
        HistoryEntry history = App.getInstance().getDatabase().findHistory(101, SourceType.NetBook);
        assertEquals(1, history.getIndex());
        assertTrue(history.getPosition() >= 2000);
        // Stop, and one more command that reaches the service before it is gone, as a phone's player.
        shadowOf(PlayService2.getPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        activity.findViewById(R.id.control_prev_button).performClick();
        PlayService2.sendStop(app);
        // Commands are handed over directly rather than through deliver(), so the previous-chapter
        // command reaches the same service after the stop and no new service is created for it.
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(command, 0, 1);
        }
        assertEquals(1, PlayService2.getState());
        // With nothing playing, a drag on the bar seeks nowhere.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        deliver();
        // The drag above queued nothing that started playback again.
        assertFalse(PlayService2.isActive());
        SoureFileActivity.startForAlbum(activity, history);
        Robolectric.buildActivity(SoureFileActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Opening from history loads the list first, so this waits until either the service is
        // already active or a start command has been queued.
        TestSupport.waitFor("resume", () -> PlayService2.isActive() || shadowOf(app).peekNextStartedService() != null);
        deliver();
        assertEquals(1, PlayService2.getCurrentSource().getIndex());
        // Positions are compared in whole seconds, so resuming within the same second is enough.
        assertEquals(history.getPosition() / 1000, PlayService2.getPlayer().getCurrentPosition() / 1000);
    }

    void tap(SoureFileActivity activity, int index) {
        ListView list = SoureFileActivityTest.chapters(activity).getListView();
        // A fresh row view is built for the index, because performItemClick needs a view and the
        // list may not have laid that row out.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may belong to an earlier step, so it is confirmed only while it is
        // showing and has this exact title; the purchase dialog is left for the test to answer.
        if (confirm != null && confirm.isShowing() && "注意".equals(shadowOf(confirm).getTitle().toString())) {
            // A saved playback of this book is overwritten only after the user agrees.
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        idle(0);
    }

    @Test
    public void purchaseGateStopsAtChapter11UntilPointsBuyThePricedBook() throws Exception {
        // Index 9 is chapter 10, the last one before the gate.
        SoureFileActivity list = play(101, 9);
        assertEquals(0, PlayService2.getState());
        // "Next" from chapter 10 reaches the service's gate: playback stops, the purchase screen opens.
        list.findViewById(R.id.control_next_button).performClick();
        deliver();
        assertEquals(1, PlayService2.getState());
        Intent gate = shadowOf(app).getNextStartedActivity();
        // Action 3 opens the chapter list on its purchase dialog for the book.
        assertEquals(3, gate.getIntExtra("action", -1));
        SoureFileActivity activity = Robolectric.buildActivity(SoureFileActivity.class, gate).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("收听该书所有章节需要2积分"));
        // Points load in the background; the server starts each test at zero.
        TestSupport.waitFor("points", () -> SoureFileActivityTest.points(activity) == 0);

        // Too few points: "开启" sends the user to the points wall and buys nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // With 0 points against a price of 2, the positive button opens the points wall and the
        // book stays unbought.
        assertEquals(CommonAOActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isBookPurchased(101));

        StubServer.setPoints(5);
        // Raising the server's points to 5 makes the list reload, so the test waits for its first
        // page of 20 rows.
        TestSupport.waitFor("page 1", () -> SoureFileActivityTest.chapters(activity).getAdapter().getCount() == 20);
        tap(activity, 10);
        // While the book is unbought, tapping chapter 11 queues no service command and opens the
        // purchase dialog again.
        assertEquals(null, shadowOf(app).getNextStartedService());
        TestSupport.waitFor("points", () -> SoureFileActivityTest.points(activity) == 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("purchase", () -> activity.isBookPurchased(101));
        // The purchase costs 2 of the 5 points, leaving 3.
        assertEquals(3, SoureFileActivityTest.points(activity));

        // Once the book is bought, the same tap starts chapter 11 at index 10.
        tap(activity, 10);
        deliver();
        assertEquals(0, PlayService2.getState());
        assertEquals(10, PlayService2.getCurrentSource().getIndex());
    }

    @Test
    public void freeBookPlaysEveryChapterAndADownloadedOneFromItsFile() throws Exception {
        SoureFileActivity activity = SoureFileActivityTest.open(102);
        TrackInfo chapter11 = ((ChapterItem) SoureFileActivityTest.chapters(activity).getAdapter().getItem(10)).chapter;
        // The file is named after the chapter's id with .mp3 inside the book's directory, which is
        // where the app looks for a downloaded copy; 417 zero bytes are enough, because the shadow
        // player never decodes them.
        File file = new File(App.getBookDir(chapter11.getBook()), chapter11.id + ".mp3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[417]);
        try {
            tap(activity, 10);
            deliver();
            assertEquals(0, PlayService2.getState());
            assertEquals(10, PlayService2.getCurrentSource().getIndex());
            // Book 102 opens no purchase screen, even past chapter 10.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            // The data source is the local file's URI, not the stub server's URL.
            assertEquals(DataSource.toDataSource(app, Uri.fromFile(file)), shadowOf(PlayService2.getPlayer()).getDataSource());
        } finally {
            // Deleted in finally, so a failed assertion still leaves no downloaded chapter behind
            // for the next test.
            file.delete();
        }
    }

    /** The remaining time that the sleep notification shows, and the times the tick broadcasts carried. */
    String sleepText() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one the sleep timer uses; null means the timer shows nothing.
        Notification sleep = shadowOf(nm).getNotification(1);
        // The notification's RemoteViews are inflated here to read the text that its remind view
        // would display.
        return sleep == null ? null
                : ((TextView) sleep.contentView.apply(app, null).findViewById(R.id.remind)).getText().toString();
    }

    List<Long> ticks() {
        List<Long> times = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Only tick broadcasts are kept, in the order they were sent; a tick without a time
            // extra reads as -1.
            if ("com.renremex.ACTION_AUTOSTOP_TICK".equals(i.getAction())) {
                times.add(i.getLongExtra("time", -1));
            }
        }
        return times;
    }

    /** A minute passes: the service counts on the wall clock, the looper on its own. */
    void minute() {
        // Moving the service's start time back 60000 ms makes its wall-clock check see a minute
        // passed, and the idle runs the looper's minute timer; either one alone would not advance
        // the countdown.
        service.autoStopStartTime -= 60000;
        idle(60000);
    }

    @Test
    public void sleepTimerCountsDownEachMinuteAndStopsPlayback() throws Exception {
        play(102, 0);
        // Settings: the timer on, two minutes (as the settings screen saves them and tells the service).
        AppSettings settings = new AppSettings(app);
        settings.setFlag("autostop", true);
        settings.setSleepTime(2);
        PlayService2.startAutoStop(app);
        deliver();
        assertTrue(PlayService2.isAutoStopRunning());
        // Two minutes show as 00 hours 02 minutes, and one tick carrying 2 is broadcast.
        assertEquals("将在00小时02分钟后结束播放", sleepText());
        assertEquals(Arrays.asList(2L), ticks());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The timer's notification opens tab "3" of the main screen.
        assertEquals("3", shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent().getStringExtra("tab"));

        minute();
        assertEquals("将在00小时01分钟后结束播放", sleepText());
        assertEquals(Arrays.asList(2L, 1L), ticks());
        // After one minute the time left is 2 − 1 = 1, which is saved in the settings while
        // playback goes on.
        assertEquals(1, settings.getSleepTimeLeft());
        assertEquals(0, PlayService2.getState());

        minute();
        // The second minute reaches zero: playback stops, the notification is removed and the
        // timer stops running.
        assertEquals(1, PlayService2.getState());
        assertEquals(null, sleepText());
        assertFalse(PlayService2.isAutoStopRunning());
    }

    void button(int keyCode) {
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Sent as an ordered broadcast, as the system sends media buttons; idle delivers it to the
        // receiver, and deliver() runs the service command it queues.
        app.sendOrderedBroadcast(press, null);
        idle(0);
        deliver();
    }

    @Test
    public void callsHeadsetAndMediaButtonsControlPlayback() throws Exception {
        SoureFileActivity activity = play(102, 0);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone pauses playback (state 3), and a return to idle resumes it (state 0).
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(0);
        assertEquals(3, PlayService2.getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(0);
        assertEquals(0, PlayService2.getState());
        // Paused by the user: a later call leaves it paused.
        activity.findViewById(R.id.control_play_button).performClick();
        deliver();
        // A call that arrives after the user has paused must not resume playback when it ends.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(0);
        assertEquals(3, PlayService2.getState());

        // The headset hook toggles the paused state back to playing.
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals(0, PlayService2.getState());
        button(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, PlayService2.getCurrentSource().getIndex());
        button(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(0, PlayService2.getCurrentSource().getIndex());
        assertEquals(0, PlayService2.getState());

        // The headset is pulled: playback pauses, the chapter list comes forward, a toast says why.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(0);
        deliver();
        assertEquals(3, PlayService2.getState());
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("action", -1));
        assertEquals("检测到输出设备发生变化，播放暂停！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackErrorOffersReportAndNetworkLine() throws Exception {
        SoureFileActivity activity = play(102, 0);
        // The row of the chapter that plays offers "报错".
        ListView list = SoureFileActivityTest.chapters(activity).getListView();
        // Row 0 is the chapter playing, so its error button is shown; the assertion expects a
        // BookInfo with count 102001 in the report intent.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_error).performClick();
        assertEquals(102001, ((BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("data")).count);

        // An error from the player stops playback (state 1) and shows a dialog with report and
        // network choices.
        shadowOf(PlayService2.getPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        idle(0);
        assertEquals(1, PlayService2.getState());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report carries the failing chapter's URL in its picture field.
        assertEquals("http://media.example/audio/102/1.mp3", ((BookInfo) report.getSerializableExtra("data")).picture);

        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        AlertDialog line = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络设置", shadowOf(line).getTitle().toString());
        // Item 2 of the network dialog is saved as user net type 2.
        shadowOf(line).clickOnItem(2);
        assertEquals(2, new AppSettings(app).getUserNetType());

        // A chapter that the player can't open stops too, rather than loading for ever.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/audio/102/2.mp3"),
                new IOException("setDataSource failed."));
        tap(activity, 1);
        deliver();
        assertEquals(1, PlayService2.getState());
    }
}
