/*
 * Robolectric tests for the local tab's list of downloaded books and the chapter screen it opens.
 * setUp rebuilds book 117's folder as two finished downloads leave it: a book.info, plus an .info
 * record and an audio file for each chapter. It then opens tab "2" and waits until the list shows
 * book 117. The tests check the chapter count and the cover, delete the whole book, play and
 * delete single chapters, and resume a folder's history by file name. row() and view() find book
 * 117 by id on every call instead of keeping a position.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.galritra.download.DownloadService;
import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.base.widget.DownloadItem;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayService2;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalBookActivityTest {

    private App app;
    private File dir;
    private ListView books;

    /** Book 117 with chapters 1 and 2 downloaded. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = App.getInstance();
        dir = App.getBookDir(DownloadSourceFileActivityTest.book());
        // listFiles returns null when the folder does not exist yet, which the loop condition
        // guards.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // What two finished downloads leave (App.startDownload writes the .info files).
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "book.info")))) {
            DownloadSourceFileActivityTest.book().writeTo(out);
        }
        for (int n = 1; n <= 2; n++) {
            TrackInfo track = DownloadManagerActivityTest.track(n);
            // Each record is named after its track id, so 117001.info sits beside 117001.mp3.
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, track.id + ".info")))) {
                track.writeTo(out);
            }
            Files.write(new File(dir, track.id + ".mp3").toPath(), new byte[417]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("2");
        books = ((LocalBookActivity) main.getLocalActivityManager().getActivity("2")).downloadView.getListView();
        // Both queues are cleared so that each test sees only the activities and services it
        // starts.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        TestSupport.waitFor("book 117 listed", () -> row() >= 0);
    }

    /**
     * Scans the adapter for book id 117 and returns -1 when it is absent, which the deletion check
     * relies on.
     */
    private int row() {
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            if (((DownloadItem) books.getAdapter().getItem(i)).book.id == 117) {
                return i;
            }
        }
        return -1;
    }

    private View view() {
        shadowOf(books).populateItems();
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition().
        return books.getChildAt(row() - books.getFirstVisiblePosition());
    }

    @Test
    public void downloadedBookIsListedWithCoverAndCountAndDeleted() throws Exception {
        // The two mp3 files written in setUp give a count of 2.
        assertEquals("已下载2集", ((TextView) view().findViewById(R.id.txt_count)).getText().toString());
        // A download that ends while the tab shows is counted at once.
        app.startDownload(DownloadManagerActivityTest.track(3));
        // Running the service downloads chapter 3 while the tab shows, and the row moves to a
        // count of 3 without reopening.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.waitFor("3 chapters", () -> row() >= 0
                && ((TextView) view().findViewById(R.id.txt_count)).getText().toString().equals("已下载3集"));
        // The cover loads asynchronously into the cache, keyed by its url. assertSame then checks
        // that the row shows that very bitmap.
        TestSupport.waitFor("cover", () -> app.getCoverCache().get("http://media.example/cover/117.png") != null);
        assertSame(app.getCoverCache().get("http://media.example/cover/117.png"),
                ((BitmapDrawable) ((ImageView) view().findViewById(R.id.image_cover)).getDrawable()).getBitmap());

        // This row's button asks for confirmation and then deletes the whole folder, including
        // chapter 3 from this test.
        view().findViewById(R.id.btn_open).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("book deleted", () -> row() < 0);
        assertFalse(new File(dir, "117001.mp3").exists());
        assertFalse(new File(dir, "117003.mp3").exists());
    }

    @Test
    public void openedBookPlaysAndDeletesCheckedChaptersInManageMode() throws Exception {
        // Tapping the book starts LCSourceFileActivity, which the next line builds from the queued
        // intent.
        books.performItemClick(view(), row(), row());
        final LCSourceFileActivity chapters = Robolectric.buildActivity(LCSourceFileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final ListView list = chapters.fileListView.listView.getListView();
        // Chapters are listed by id, so 117001 comes first.
        TestSupport.waitFor("chapters, sorted", () -> list.getAdapter().getCount() == 2
                && ((TrackInfo) ((CheckableItem) list.getAdapter().getItem(0)).payload).id == 117001);
        shadowOf(list).populateItems();

        // Row 1 is 117002, which plays through PlayService2 with the Playlist in the "source"
        // extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(PlayService2.class.getName(), play.getComponent().getClassName());
        Playlist playlist = (Playlist) play.getSerializableExtra("source");
        assertEquals(117002, playlist.getCurrentTrack().id);

        // In manage mode the right button shows the checked count and back reads 取消. Pressing back
        // leaves manage mode and restores 管理.
        chapters.rightButton.performClick();
        assertEquals("删除(0)", chapters.rightButton.getText().toString());
        assertEquals("取消", chapters.backButton.getText().toString());
        chapters.backButton.performClick();
        assertEquals("管理", chapters.rightButton.getText().toString());
        chapters.rightButton.performClick();
        shadowOf(list).populateItems();
        ((ChapterItemView) list.getChildAt(0)).checkBox.performClick();
        assertEquals("删除(1)", chapters.rightButton.getText().toString());
        chapters.rightButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("chapter deleted", () -> list.getAdapter().getCount() == 1);
        assertFalse(new File(dir, "117001.mp3").exists());
        assertTrue(new File(dir, "117002.mp3").exists());
        // The first back leaves manage mode, and the second finishes the screen.
        chapters.backButton.performClick();
        chapters.backButton.performClick();
        assertTrue(chapters.isFinishing());
    }

    @Test
    public void folderHistoryResumesTheSavedFileByName() throws Exception {
        // A temporary folder outside the download folders stands for a local folder book.
        File folder = Files.createTempDirectory("folder").toFile();
        Files.write(new File(folder, "a.mp3").toPath(), new byte[417]);
        Files.write(new File(folder, "b.mp3").toPath(), new byte[417]);
        // A folder's files are numbered in listing order; the saved id is b's number now.
        File[] listed = folder.listFiles();
        HistoryEntry entry = new HistoryEntry();
        entry.id = -7;
        entry.name = folder.getName();
        // The entry locates the folder by its parent path in largeName and its name in name.
        entry.largeName = folder.getParent();
        entry.getCurrentTrack().name = "a.mp3";
        // The listing [b.mp3, a.mp3] gives id 0 and [a.mp3, b.mp3] gives id 1. Either way the id
        // points at b while the saved name is a.mp3, so only a name match plays a.
        entry.getCurrentTrack().id = listed[0].getName().equals("b.mp3") ? 0 : 1;
        LCSourceFileActivity.startForHistory(books.getContext(), entry);
        Robolectric.buildActivity(LCSourceFileActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Building the screen resumes playback asynchronously, so the test waits for the service
        // start.
        TestSupport.waitFor("resumed", () -> shadowOf(app).peekNextStartedService() != null);
        Playlist playlist = (Playlist) shadowOf(app).getNextStartedService().getSerializableExtra("source");
        assertEquals("a.mp3", playlist.getCurrentTrack().name);
    }
}
