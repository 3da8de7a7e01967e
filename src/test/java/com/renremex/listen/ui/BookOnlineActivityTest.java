/*
 * Opens the main screen on its store tab and checks the store page against the stub server's data:
 * the cover carousel, the buttons that lead to other screens and the paged book lists. The store
 * screen is reached through the main screen's LocalActivityManager, under id "1", which is the
 * same value passed as the "tab" extra. Screens the store opens are not launched; next() reads
 * them one at a time from Robolectric's record of started activities, so each button's click must
 * be followed by one read. Loading happens on background threads, so the tests wait with
 * TestSupport.waitFor and move the carousel's timer by idling the main looper.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.renremex.listen.App;
import com.renremex.listen.BookDetail;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.BaseBookListView;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookType;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookOnlineActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so that the carousel test can destroy the main screen and check what
     * happens afterwards.
     */
    private ActivityController<MainActivity> main;
    private BookOnlineActivity store;

    @Before
    public void openStoreTab() throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", "1");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        store = (BookOnlineActivity) main.get().getLocalActivityManager().getActivity("1");
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void carouselShowsServerCoversAndButtonsOpenTheirScreens() throws Exception {
        final Gallery gallery = (Gallery) store.findViewById(R.id.gallery1);
        // Waits until the gallery shows its first cover, and checks that the bitmap is the very
        // object the cover cache holds for that URL, so the image came through the cache.
        TestSupport.waitFor("the server's recommendations", () -> gallery.getAdapter() != null
                && gallery.getAdapter().getCount() > 0 && gallery.getChildCount() > 0
                && ((ImageView) gallery.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) gallery.getChildAt(0)).getDrawable()).getBitmap()
                        == App.getInstance().getCoverCache().get("http://media.example/recommend/1.png"));
        TextView caption = (TextView) store.findViewById(R.id.cover_name);
        assertEquals("青山剑客 全集上线", caption.getText().toString());
        // Ten seconds of looper time move the carousel to its next item, which changes the
        // caption.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("隋唐风云 热播中", caption.getText().toString());
        // Position 0 opens the detail screen for book 101; position 2 below opens a web address
        // instead.
        gallery.performItemClick(null, 0, 0);
        Intent detail = next();
        assertEquals(BookDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((Book) detail.getSerializableExtra("book")).id);
        gallery.performItemClick(null, 2, 2);
        assertEquals("http://listen.example/", next().getDataString());

        store.findViewById(R.id.topic_button).performClick();
        assertEquals(SubjectActivity.class.getName(), next().getComponent().getClassName());
        store.findViewById(R.id.latest_button).performClick();
        // The latest and hot buttons open the same list screen with book types -1 and -2.
        assertEquals(-1, ((BookType) next().getSerializableExtra("obj")).id);
        store.findViewById(R.id.hot_button).performClick();
        assertEquals(-2, ((BookType) next().getSerializableExtra("obj")).id);
        store.findViewById(R.id.type_button).performClick();
        Intent categories = next();
        assertEquals(CommonListActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(0, categories.getIntExtra("action", -1));
        store.findViewById(R.id.bookcase_button).performClick();
        assertEquals(BookshelfActivity.class.getName(), next().getComponent().getClassName());
        store.findViewById(R.id.search).performClick();
        // The search screen is compared by its class name as a string.
        assertEquals("com.renremex.listen.SearchActivity", next().getComponent().getClassName());

        // Closed, the screen's carousel turns no more.
        main.destroy();
        // After destroy, ten more seconds must leave the selected position unchanged, so the
        // carousel's timer has to stop with the screen.
        int shown = gallery.getSelectedItemPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown, gallery.getSelectedItemPosition());
    }

    @Test
    public void hottestPagePagesPastTwentyAndRowsOpenDetailAndChapters() throws Exception {
        store.findViewById(R.id.tab_third).performClick();
        // Page index 2 belongs to the third tab; its list loads only after that tab is clicked.
        BaseBookListView hottest = (BaseBookListView) store.pages.get(2);
        final ListView list = hottest.getListView();
        TestSupport.waitFor("the first page", () -> hottest.getAdapter().getCount() == 20);
        // the user scrolls to the loading row at the bottom
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // First visible 0, 21 visible and 21 in total puts the loading row at the bottom in view,
        // and the idle scroll state then asks for the next page.
        scroll.onScroll(list, 0, 21, 21);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds one book, 20 + 1 = 21, which ends the list, so the loading footer
        // is expected to be gone.
        TestSupport.waitFor("the second page", () -> hottest.getAdapter().getCount() == 21);
        assertEquals(0, list.getFooterViewsCount());

        list.performItemClick(null, 0, 0);
        assertEquals("青山剑客", ((Book) next().getSerializableExtra("book")).name);
        View row = list.getAdapter().getView(1, null, list);
        // A row's source button opens the chapter list for that row's book, here book 113 at row
        // 1.
        row.findViewById(R.id.source).performClick();
        Intent chapters = next();
        assertEquals(SoureFileActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals(113, ((Book) chapters.getSerializableExtra("obj")).id);

        // Page index 3 loads its own list; its first book is checked by name.
        BaseBookListView newest = (BaseBookListView) store.pages.get(3);
        TestSupport.waitFor("the newest list", () -> newest.getAdapter().getCount() == 20);
        assertEquals("说学逗唱", ((Book) newest.getAdapter().getItem(0)).name);
    }
}
