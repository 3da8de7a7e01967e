/*
 * Runs the download service end to end. A track is queued with app.startDownload, and the service
 * is started from the recorded intent. Each test then polls the downloads table through row until
 * the expected status appears. setUp clears the DownloadManager and DownloadQueue singletons, so
 * each test's manager is bound to the new app. track builds one chapter of book 121 and deletes
 * any file left for it. The tests cover four cases: a paused row that waits and later completes,
 * resuming a partial .tmp file, a 404 that can be retried, and a refused connection that schedules
 * a retry alarm.
 */
package com.galritra.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import com.renremex.listen.App;
import com.renremex.listen.TestSupport;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.TrackInfo;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private App app;
    private DownloadManager manager;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The manager and queue are process-wide; each test has a new app and database.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadQueue.class, "instance", null);
        // The manager is fetched after the reset, so it is created for this test's app.
        app = App.getInstance();
        manager = DownloadManager.getInstance(app);
    }

    /** Chapter n of book 121 (小说/民间故事), as the chapter list builds it. */
    private static TrackInfo track(int n) {
        Book book = new Book();
        book.id = 121;
        book.name = "民间故事";
        book.largeName = "小说";
        book.smallName = "科幻";
        book.coverUrl = "http://media.example/cover/121.png";
        book.detail = "";
        TrackInfo track = new TrackInfo();
        // The id is 121000 + n, so chapter 2 gets id 121002 and the file 121002.mp3, which is what
        // the tests look for.
        track.id = 121000 + n;
        track.name = "民间故事 第" + n + "集";
        // The URL carries the chapter number. Chapter 99 is the one the 404 test uses.
        track.url = "http://media.example/audio/121/" + n + ".mp3";
        track.picture = "32.6K";
        track.setBook(book);
        // Deleting any file left by an earlier test makes each download start from nothing. delete
        // returns false when there is no file.
        new File(App.getBookDir(book), track.id + ".mp3").delete();
        return track;
    }

    /**
     * Returns null when no row has this id, which the resume test relies on to show that the old
     * row was removed.
     */
    private DownloadInfo row(long id) {
        Cursor cursor = manager.queryDownloads("downloads", "_id = " + id);
        DownloadInfo info = null;
        // moveToFirst is false on an empty cursor, which leaves info null.
        if (cursor.moveToFirst()) {
            info = new DownloadInfo(app);
            info.loadFromCursor(cursor);
        }
        cursor.close();
        return info;
    }

    private void startService() {
        // Builds the service from the intent that startDownload recorded, then calls
        // onStartCommand after create with flags 0 and start id 1.
        service = Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    @Test
    public void pausedDownloadWaitsResumesAndDeleteRemovesTheFile() throws Exception {
        TrackInfo track = track(2);
        final long id = app.startDownload(track);
        // Control 1 pauses the row before the service first sees it.
        manager.setControl(id, 1);
        startService();
        // updateThread going back to null marks the end of one service pass over the table.
        TestSupport.waitFor("update pass", () -> service.updateThread == null);
        final File file = new File(App.getBookDir(track.getBook()), "121002.mp3");
        assertFalse(file.exists());
        // While the row is paused, no file is written and the app reports state 1 for the track.
        assertEquals(1, app.getDownloadState(track));

        // Control 0 lets the row run again. No new start command is sent, so the running service
        // has to pick up the change on its own.
        manager.setControl(id, 0);
        TestSupport.waitFor("download", () -> row(id).status == 200);
        // 77 * 417 = 32109 bytes, the full length that the server sends for this chapter.
        assertEquals(77 * 417, file.length());
        assertEquals(2, app.getDownloadState(track));

        // The service keeps its own DownloadInfo for each id. The wait lets that entry reach 200
        // as well before the row is removed.
        TestSupport.waitFor("service entry", () -> ((DownloadInfo) service.downloads.get(id)).status == 200);
        manager.removeDownload(id);
        // Removing the download also deletes the finished file.
        TestSupport.waitFor("file deleted", () -> !file.exists());
    }

    @Test
    public void partialFileIsResumedAndAMissingFileIsDownloadedAgain() throws Exception {
        TrackInfo track = track(3);
        byte[] sent;
        // The body is fetched directly first, so the test knows the exact bytes the service must
        // end up writing.
        try (InputStream in = new URL(track.url).openStream()) {
            sent = in.readAllBytes();
        }
        final File file = new File(App.getBookDir(track.getBook()), "121003.mp3");
        file.getParentFile().mkdirs();
        // What a paused transfer leaves: the first part under the temporary name.
        Files.write(new File(file.getPath() + ".tmp").toPath(), Arrays.copyOf(sent, 1000));
        // The service finds 1000 bytes already in the .tmp file. The finished file must equal the
        // whole body, so any bytes lost or repeated on resume fail the comparison.
        final long id = app.startDownload(track);
        startService();
        TestSupport.waitFor("download", () -> row(id).status == 200);
        assertArrayEquals(sent, Files.readAllBytes(file.toPath()));

        file.delete();
        // Starting the track again after its file is gone creates a new row instead of reusing the
        // finished one.
        final long again = app.startDownload(track);
        assertTrue(again != id);
        TestSupport.waitFor("download again", () -> row(again).status == 200 && file.exists());
        // The old row is gone, so only the new row remains for this track.
        assertEquals(null, row(id));
    }

    @Test
    public void notFoundEndsInterruptedAndResumeRetries() throws Exception {
        TrackInfo track = track(99);
        final long id = app.startDownload(track);
        startService();
        // The transfer leaves the queue just after it writes its final status.
        TestSupport.waitFor("404", () -> row(id).status == 404 && !DownloadQueue.getInstance().isQueued(id));
        final long first = row(id).lastModified;
        // DownloadStatus counts 404 as an interrupted status.
        assertTrue(DownloadStatus.isInterrupted(row(id).status));

        // The short sleep lets the retry's lastModified come out later than the first one.
        Thread.sleep(5);
        manager.resumeDownload(id);
        // The retry also ends in 404, so only a later lastModified tells it apart from the first
        // attempt.
        TestSupport.waitFor("retry", () -> row(id).status == 404 && row(id).lastModified > first);
    }

    @Test
    public void refusedConnectionWaitsForItsRetryWithAnAlarm() throws Exception {
        TrackInfo track = track(4);
        // Port 1 makes the connection be refused.
        track.url = "http://media.example:1/audio/121/4.mp3";
        final long id = app.startDownload(track);
        startService();
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        final ShadowAlarmManager.ScheduledAlarm[] retry = new ShadowAlarmManager.ScheduledAlarm[1];
        // Only alarms whose PendingIntent targets DownloadService count. Any other alarm is
        // ignored.
        TestSupport.waitFor("the retry alarm", () -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && DownloadService.class.getName().equals(
                        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) retry[0] = alarm;
            }
            return retry[0] != null;
        });
        // 194 is the status the row holds while it waits for its retry.
        assertEquals(194, row(id).status);
        // The retry alarm must fire more than 20 seconds from now, so the retry is delayed, not
        // immediate.
        assertTrue(retry[0].triggerAtTime > System.currentTimeMillis() + 20000);
    }
}
