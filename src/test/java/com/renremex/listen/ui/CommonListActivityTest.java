/*
 * Robolectric test for the category screens: the large categories, then one category's small
 * categories, then that category's books. Each click starts a new CommonListActivity, and open()
 * builds that screen from the started intent and waits for its rows. The first start writes the
 * server's large list to largelist.json in the background, and a later start reads the saved copy.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import com.renremex.listen.TestSupport;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookType;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Opens the screen that the last startActivity asked for and waits for its list. */
    private ListView open(int rows) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonListActivity screen = Robolectric.buildActivity(CommonListActivity.class, intent).setup().get();
        TestSupport.waitFor(rows + " rows", () -> screen.listView.getAdapter().getCount() == rows);
        return screen.listView.getListView();
    }

    private Object row(ListView list, int position) {
        return list.getAdapter().getItem(position);
    }

    @Test
    public void largeListThenSmallListThenThatCategorysBooks() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        CommonListActivity.start(host);
        // first start: the bundled list, while the server's is saved for the next
        ListView large = open(3);
        assertEquals("小说", ((BookType) row(large, 0)).name);
        // Count 9 comes from the first start's list; after the save, the same category reads 10.
        assertEquals(9, ((BookType) row(large, 0)).count);
        final File saved = app.getFileStreamPath("largelist.json");
        // The second start is delayed until the saved file exists, so it reads from that file.
        TestSupport.waitFor("the saved large list", () -> saved.length() > 0);
        CommonListActivity.start(host);
        assertEquals(10, ((BookType) row(open(3), 0)).count);

        // The first screen's list still starts new screens after others were built from it.
        large.performItemClick(null, 0, 0);
        // 悬疑 has no books and is left out
        ListView small = open(3);
        assertEquals("武侠", ((BookType) row(small, 0)).name);
        small.performItemClick(null, 0, 0);
        ListView books = open(4);
        assertEquals("青山剑客", ((Book) row(books, 0)).name);

        // Category 2 opens its five books directly, with no small-category screen in between.
        large.performItemClick(null, 2, 2);
        assertEquals("绕口令集", ((Book) row(open(5), 2)).name);
    }
}
