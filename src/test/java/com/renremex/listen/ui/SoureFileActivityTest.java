/*
 * Exercises the chapter screen of a net book against the stub server: pages of 20 chapters, the
 * jump to a typed chapter number, paging when the list is scrolled to its end, the network-type
 * prompt, surviving recreation, the points-priced unlock of batch download, and per-row download
 * and delete. open() goes through BookDetail as a user would and waits for the first page; it is
 * public static so other tests in the package, such as PointsTest, start from the same state.
 * firstVisible forces a measure and layout pass, since Robolectric does not lay views out by
 * itself and list positions mean nothing without one.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.appoffer.CommonAOActivity;
import com.galritra.download.DownloadManager;
import com.galritra.download.DownloadService;
import com.renremex.listen.App;
import com.renremex.listen.BookDetail;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.BookChapterListView;
import com.renremex.listen.base.widget.ChapterItem;
import com.renremex.listen.model.Book;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stubserver.StubServer;

/** The chapter list of a net book: pages, scroll paging, jump, the network-type prompt. */
@RunWith(RobolectricTestRunner.class)
public class SoureFileActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Opens the chapter list as BookDetail's "download" button does, and waits for page 1. */
    public static SoureFileActivity open(int bookId) throws Exception {
        // Builds BookDetail with the Book extra and waits until its download button is enabled,
        // which the test treats as the detail having loaded; the click then starts the chapter
        // screen, whose intent is taken from the shadow queue. The screen may return with the
        // network-type prompt showing.
        Application app = RuntimeEnvironment.getApplication();
        Book book = new Book();
        book.id = bookId;
        BookDetail detail = Robolectric.buildActivity(BookDetail.class,
                new Intent(app, BookDetail.class).putExtra("book", book)).setup().get();
        TestSupport.waitFor("book detail", () -> detail.findViewById(R.id.download).isEnabled());
        detail.findViewById(R.id.download).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SoureFileActivity activity = Robolectric.buildActivity(SoureFileActivity.class, intent).setup().get();
        TestSupport.waitFor("page 1", () -> activity.chapterView.getAdapter().getCount() > 0);
        return activity;
    }

    public static BookChapterListView chapters(SoureFileActivity activity) {
        return activity.chapterView;
    }

    public static int points(SoureFileActivity activity) {
        return activity.points;
    }

    static int firstVisible(ListView list) {
        // Idling 300 ms of main-looper time runs delayed posts such as a pending selection; the
        // 480 × 800 layout then makes getFirstVisiblePosition reflect it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getFirstVisiblePosition();
    }

    @Test
    public void pagesLoadOnScrollAndJumpsReachChapters21And41() throws Exception {
        SoureFileActivity activity = open(101);
        // The prompt is taken now, before later dialogs replace it as the latest one.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        BookChapterListView chapters = activity.chapterView;
        ListView list = chapters.getListView();
        // Page 1 holds 20 chapters, and the first one's URL is built from book id 101 and chapter
        // number 1.
        assertEquals(20, chapters.getAdapter().getCount());
        ChapterItem first = (ChapterItem) chapters.getAdapter().getItem(0);
        assertEquals("http://media.example/audio/101/1.mp3", first.chapter.url);

        // Wi-Fi on and no net type chosen: the prompt's "设置" opens the choice, the choice is kept.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the choice list is stored as user net type 1 in the app's manager.
        shadowOf(choice).clickOnItem(1);
        assertEquals(1, App.getInstance().getManager().getUserNetType());

        // Chapter 21 lies past page 1: the jump loads far enough to reach it.
        activity.chapterInput.setText("21");
        activity.findViewById(R.id.btn_search_book).performClick();
        // Chapter 21 is on page 2, so the jump loads it (20 + 20 = 40 rows) and puts its
        // zero-based index 20 at the top.
        TestSupport.waitFor("chapter 21", () -> chapters.getAdapter().getCount() == 40);
        assertEquals(20, firstVisible(list));

        // The user scrolls to the end: page 3 follows, the last one.
        list.setSelection(39);
        firstVisible(list);
        // With row 39 on screen, the private AbsListView method is called reflectively with state
        // 1, SCROLL_STATE_TOUCH_SCROLL, to fire the scroll listener that loads the next page.
        ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange", ClassParameter.from(int.class, 1));
        TestSupport.waitFor("page 3", () -> chapters.getAdapter().getCount() == 60);

        activity.chapterInput.setText("41");
        activity.findViewById(R.id.btn_search_book).performClick();
        // Chapter 41 is already loaded, so the jump only scrolls, to index 40.
        assertEquals(40, firstVisible(list));
        assertEquals("footer hidden at the book's count", 0, list.getFooterViewsCount());
        // Once all 60 chapters are loaded the footer is removed and the input's hint ends with the
        // total.
        assertTrue(activity.chapterInput.getHint().toString().endsWith("60"));

        // A number too large for an int is refused like any chapter past the end.
        activity.chapterInput.setText("99999999999");
        activity.findViewById(R.id.btn_search_book).performClick();
        assertEquals("请输入正确章节数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreenKeepsTheListItShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Book book = new Book();
        book.id = 101;
        // Built straight from an intent with "action" 0 and the Book under "obj", skipping
        // BookDetail; recreate() replaces the instance and get() returns the new one.
        SoureFileActivity activity = Robolectric.buildActivity(SoureFileActivity.class,
                new Intent(app, SoureFileActivity.class).putExtra("action", 0).putExtra("obj", book))
                .setup().recreate().get();
        TestSupport.waitFor("page 1", () -> activity.chapterView.getAdapter().getCount() == 20);
        assertTrue(activity.chapterView.isAttachedToWindow());
    }

    @Test
    public void batchDownloadUnlocksForFivePointsThenOpensTheDownloadScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoureFileActivity activity = open(102);
        try {
            activity.rightButton.performClick();
            AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(unlock).getMessage().toString().startsWith("开启批量下载功能需5积分"));
            // Waiting for the balance answer before confirming makes sure the dialog acts on 0
            // points, which is below the price of 5 and so opens the offer wall.
            TestSupport.waitFor("points", () -> activity.points == 0);
            unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CommonAOActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            StubServer.setPoints(7);
            activity.rightButton.performClick();
            // With 7 points the confirmed spend leaves 7 − 5 = 2 and starts the download screen.
            TestSupport.waitFor("points", () -> activity.points == 7);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor("unlock", () -> activity.points == 2);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(DownloadSourceFileActivity.class.getName(), next.getComponent().getClassName());
            // Unlocked once: the button goes straight to the download screen.
            activity.rightButton.performClick();
            assertEquals(DownloadSourceFileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Points are reset in finally so a failing assertion does not leave 7 points for the
            // next test.
            StubServer.setPoints(0);
        }
    }

    @Test
    public void chapterRowDownloadsAndDeletesItsFile() throws Exception {
        // The download manager is process-wide; each test has a new app and database.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.galritra.download.DownloadQueue"), "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        SoureFileActivity activity = open(116);
        ListView list = activity.chapterView.getListView();
        ChapterItem item = (ChapterItem) activity.chapterView.getAdapter().getItem(2);
        File file = new File(App.getBookDir(item.chapter.getBook()), item.chapter.id + ".mp3");
        // Deleting any file left behind makes the row start in its "download" state.
        file.delete();
        // getView builds a row outside any layout; checking its box is what reveals the action
        // buttons.
        View row = list.getAdapter().getView(2, null, list);
        Button action = (Button) row.findViewById(R.id.btn_download);
        assertEquals(View.GONE, row.findViewById(R.id.layout_actions).getVisibility());
        ((CheckBox) row.findViewById(R.id.check_box)).setChecked(true);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_actions).getVisibility());
        assertEquals("下载", action.getText().toString());

        action.performClick();
        // The click only queues a start of DownloadService; the controller runs the command, and
        // the test treats download state 2 as finished.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        TestSupport.waitFor("file", () -> App.getInstance().getDownloadState(item.chapter) == 2);
        assertTrue(file.length() > 0);
        // Rebinding row 2 with the same view as convertView refreshes the button that the test
        // still holds.
        row = list.getAdapter().getView(2, row, list);
        assertEquals("删除", action.getText().toString());

        // Deleting is done at once in the click, with no service command, so the file is gone on
        // the next line.
        action.performClick();
        assertFalse(file.exists());
        assertEquals("下载", action.getText().toString());
        // Destroying the service ends it before the next test builds a new application.
        service.onDestroy();
    }
}
