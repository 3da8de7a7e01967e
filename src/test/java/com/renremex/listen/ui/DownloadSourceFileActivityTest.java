/*
 * Robolectric test for batch-downloading chosen chapters of book 117. It deletes leftover chapter
 * files and sets the download_all preference. It then opens SoureFileActivity as a book's page
 * would and follows its right button to DownloadSourceFileActivity. After checking the select-all
 * toggle and the counts on the download button, it picks chapters 2 and 4. It then runs the
 * download service on the started intent and compares a saved file with the bytes served at the
 * chapter's url.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galritra.download.DownloadService;
import com.renremex.listen.App;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.ChapterItem;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.TrackInfo;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadSourceFileActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Book 117 as the catalogue lists it (free, 5 chapters). */
    static Book book() {
        // Other test classes reuse this book. App.getBookDir derives the download folder from it,
        // and book.info is written from these fields.
        Book book = new Book();
        book.id = 117;
        book.name = "绕口令集";
        book.count = 5;
        book.largeName = "相声";
        book.smallName = "";
        book.coverUrl = "http://media.example/cover/117.png";
        book.detail = "";
        return book;
    }

    @Test
    public void markAllCountsAndDownloadsTheCheckedChapters() throws Exception {
        App app = App.getInstance();
        File dir = App.getBookDir(book());
        // Removes 117001.mp3 through 117005.mp3 so that earlier runs cannot leave any chapter
        // already downloaded.
        for (int n = 1; n <= 5; n++) {
            new File(dir, (117000 + n) + ".mp3").delete();
        }
        // As the 5-point unlock of batch download leaves it.
        app.getSharedPreferences("book_list", 0).edit().putBoolean("download_all", true).commit();
        // As SoureFileActivity.startForBook sends it from the book's page.
        Intent intent = new Intent(app, SoureFileActivity.class).putExtra("action", 0).putExtra("obj", book());
        SoureFileActivity list = Robolectric.buildActivity(SoureFileActivity.class, intent).setup().get();
        // The right button starts the batch screen with the book, and the next line builds that
        // screen from the intent.
        list.rightButton.performClick();
        final DownloadSourceFileActivity batch = Robolectric.buildActivity(DownloadSourceFileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The five chapters load asynchronously, one per the book's count of 5.
        TestSupport.waitFor("chapters", () -> batch.downloadPanel.getAdapter().getCount() == 5);

        batch.rightButton.performClick();
        // With nothing checked, pressing download shows a toast instead of starting.
        assertEquals("未选中如何选项", ShadowToast.getTextOfLatestToast());
        // The first toggle checks all five and relabels itself. The second press unchecks all,
        // back to 下载(0).
        batch.selectAllToggle.performClick();
        assertEquals("下载(5)", batch.rightButton.getText().toString());
        assertEquals("取消标记", batch.selectAllToggle.getText().toString());
        batch.selectAllToggle.performClick();
        assertEquals("下载(0)", batch.rightButton.getText().toString());
        // Children 1 and 3 are chapters 117002 and 117004, so the count reads 2.
        batch.downloadPanel.getListView().getChildAt(1).performClick();
        batch.downloadPanel.getListView().getChildAt(3).performClick();
        assertEquals("下载(2)", batch.rightButton.getText().toString());
        batch.rightButton.performClick();
        // Starting the download closes the batch screen.
        assertTrue(batch.isFinishing());

        final TrackInfo second = ((ChapterItem) batch.downloadPanel.getAdapter().getItem(1)).chapter;
        // The service does not run by itself, so it is built from the started intent and given one
        // start command.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits until both chosen chapters report state 2. Unchosen chapter 1 stays at 0.
        TestSupport.waitFor("downloads", () -> app.getDownloadState(second) == 2
                && app.getDownloadState(((ChapterItem) batch.downloadPanel.getAdapter().getItem(3)).chapter) == 2);
        assertEquals(0, app.getDownloadState(((ChapterItem) batch.downloadPanel.getAdapter().getItem(0)).chapter));
        try (InputStream in = new URL(second.url).openStream()) {
            // The saved 117002.mp3 must match the bytes served at that chapter's url.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(dir, "117002.mp3").toPath()));
        }
        // Besides the audio, the download writes book.info and a per-chapter .info file named by
        // track id.
        assertTrue(new File(dir, "book.info").exists());
        assertTrue(new File(dir, "117002.info").exists());
    }
}
