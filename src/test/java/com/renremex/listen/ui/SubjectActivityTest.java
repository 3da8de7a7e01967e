/*
 * Walks from the subject list to one subject's books and on to a book's detail screen against the
 * stub server. Each step takes the intent the previous screen started from the application's
 * shadow and builds the next activity from it, waiting for each list to fill from the server
 * before clicking.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.renremex.listen.BookDetail;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.model.Book;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void subjectListOpensItsBooksAndABookOpensDetail() throws Exception {
        // Any running Activity serves as the context to launch from, so a bare one is built.
        SubjectActivity.start(Robolectric.setupActivity(Activity.class));
        Intent intent = shadowOf(app).getNextStartedActivity();
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        final ListView list = subjects.listView.getListView();
        // The server answers three subjects; the first row's memo text comes from that answer.
        TestSupport.waitFor("the subjects", () -> list.getAdapter().getCount() == 3);
        TextView memo = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.subjectlist_memo);
        assertEquals("这里有小编精心为您推荐的书籍", memo.getText().toString());

        // Position and id 1 select the second subject, whose title the next screen shows.
        list.performItemClick(null, 1, 1);
        intent = shadowOf(app).getNextStartedActivity();
        SubjectBookActivity subject = Robolectric.buildActivity(SubjectBookActivity.class, intent).setup().get();
        assertEquals("历史长河", subject.titleView.getText().toString());
        final ListView books = subject.bookView.getListView();
        TestSupport.waitFor("the subject's books", () -> books.getAdapter().getCount() == 3);
        // Position 2 is the third book; BookDetail receives it as the serializable "book" extra.
        books.performItemClick(null, 2, 2);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("明朝旧事", ((Book) intent.getSerializableExtra("book")).name);
    }
}
