/*
 * Robolectric test for browsing folders from the local tab and opening a folder of audio files as
 * a book. It writes a folder that holds a subfolder, two mp3 files and a text file. It then starts
 * the browser from LocalBookActivity's right button and builds each following BrowserActivity from
 * the intent the previous one started. Picking a file hands LCSourceFileActivity a Book made from
 * that file's folder. Tapping a chapter there starts a service with a Playlist, and manage mode
 * deletes checked files from disk.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.TrackInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Reads the adapter's items as strings, in display order.
     */
    private static List<String> names(BrowserActivity browser) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < browser.fileAdapter.getCount(); i++) {
            names.add((String) browser.fileAdapter.getItem(i));
        }
        return names;
    }

    /**
     * Consumes the last started activity intent and builds the screen it asks for.
     */
    private static BrowserActivity next(App app) {
        return Robolectric.buildActivity(BrowserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void foldersFirstIntoAndUpAndAFileOpensItsFolderAsABookThatPlays() throws Exception {
        App app = App.getInstance();
        File folder = new File("/sdcard/damilisten/我的故事");
        // mkdirs creates both the book folder and its subfolder.
        new File(folder, "合集").mkdirs();
        for (String name : new String[] {"b.mp3", "A.mp3", "notes.txt"}) {
            // Each file gets 417 zero bytes; the assertions check only names and paths.
            Files.write(new File(folder, name).toPath(), new byte[417]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("2");
        // Clears intents from building MainActivity, so next() gets the browser's start.
        shadowOf(app).clearNextStartedActivities();
        ((LocalBookActivity) main.getLocalActivityManager().getActivity("2")).rightButton.performClick();
        BrowserActivity root = next(app);
        assertEquals("/sdcard/damilisten", root.currentPath);
        // The row is looked up by name because the root may list other entries.
        int at = names(root).indexOf("我的故事");
        root.fileList.performItemClick(null, at, at);

        BrowserActivity browser = next(app);
        // The subfolder comes first, then the mp3 files in name order. notes.txt is not listed.
        assertEquals(Arrays.asList("合集", "A.mp3", "b.mp3"), names(browser));
        browser.findViewById(R.id.upButton).performClick();
        // Up starts a new browser at the parent path instead of going back.
        assertEquals("/sdcard/damilisten", shadowOf(app).getNextStartedActivity().getStringExtra("path"));

        // Row 1 is A.mp3.
        browser.fileList.performItemClick(null, 1, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        Book book = (Book) open.getSerializableExtra("obj");
        // The Book built from the folder carries a negative id and the folder's name.
        assertTrue(book.id < 0);
        assertEquals("我的故事", book.name);
        final LCSourceFileActivity chapters = Robolectric.buildActivity(LCSourceFileActivity.class, open).setup().get();
        final ListView list = chapters.fileListView.listView.getListView();
        // Chapters load asynchronously, and only the two mp3 files become chapters, sorted by
        // name.
        TestSupport.waitFor("files, sorted", () -> list.getAdapter().getCount() == 2
                && "A.mp3".equals(((TrackInfo) ((CheckableItem) list.getAdapter().getItem(0)).payload).name));
        // Cleared so that the next started service is the play request.
        shadowOf(app).clearStartedServices();
        list.performItemClick(null, 1, 1);
        Playlist playlist = (Playlist) shadowOf(app).getNextStartedService().getSerializableExtra("source");
        // Row 1 is b.mp3, and the playlist's current track url is its file path.
        assertEquals(new File(folder, "b.mp3").getPath(), playlist.getCurrentTrack().url);

        // The browsed folder's own files are deleted.
        chapters.rightButton.performClick();
        shadowOf(list).populateItems();
        ((ChapterItemView) list.getChildAt(0)).checkBox.performClick();
        chapters.rightButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Checking row 0, A.mp3, and confirming removes that file from disk as well as from the
        // list.
        TestSupport.waitFor("file deleted", () -> list.getAdapter().getCount() == 1);
        assertFalse(new File(folder, "A.mp3").exists());
    }
}
