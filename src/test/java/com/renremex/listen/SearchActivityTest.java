/*
 * Drives SearchActivity from a plain host activity. open starts it and builds it from the recorded
 * intent, keyword reads the text of keyword view textViewN, and searchFor types a query, presses
 * search, waits for the count line and checks the result list. The first test covers tapping a
 * keyword, a typed search that gets trimmed, opening a result, going back to the keyword panel, an
 * empty result that leads to RequestBook, and a blank query. The second seeds keys.json with a
 * short saved list. It checks that the views show that list and that the server's keywords are
 * written back for the next start.
 */
package com.renremex.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.renremex.listen.model.Book;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // SearchActivity.start is called on this host activity.
        host = Robolectric.setupActivity(Activity.class);
    }

    private SearchActivity open() {
        SearchActivity.start(host);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private String keyword(SearchActivity search, int i) {
        // Keyword views are looked up by their names, such as textView1, through getIdentifier.
        int id = search.getResources().getIdentifier("textView" + i, "id", search.getPackageName());
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private void searchFor(final SearchActivity search, String typed, int found) throws Exception {
        search.keywordInput.setText(typed);
        search.searchButton.performClick();
        // The count line uses the trimmed query: " 客 " with 2 results reads "客"共搜到2本.
        final String count = "\"" + typed.trim() + "\"共搜到" + found + "本";
        TestSupport.waitFor(count, () -> count.equals(search.searchPanel.countText.getText().toString()));
        assertEquals(found, search.searchPanel.resultList.getAdapter().getCount());
    }

    @Test
    public void keywordAndTypedSearchListBooksAndOpenThem() throws Exception {
        SearchActivity search = open();
        search.findViewById(R.id.textView1).performClick();
        // Tapping textView1 puts 寒江孤影 into the input and searches for it, which gives one result.
        TestSupport.waitFor("the keyword's results", () -> search.searchPanel.resultList.getAdapter().getCount() == 1);
        assertEquals("寒江孤影", search.keywordInput.getText().toString());

        searchFor(search, " 客 ", 2);
        // Position 1 is the second result, 夜行客栈, whose detail screen opens.
        search.searchPanel.resultList.performItemClick(null, 1, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("夜行客栈", ((Book) detail.getSerializableExtra("book")).name);

        // Back is consumed here: it returns from the results to the keyword panel instead of
        // closing the activity.
        assertEquals(true, search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, search.keywordPanel.layout.getVisibility());
        assertEquals(View.INVISIBLE, search.searchPanel.rootView.getVisibility());

        searchFor(search, "无此书", 0);
        // When nothing is found, the loader text opens RequestBook.
        search.findViewById(R.id.search_loader_text).performClick();
        assertEquals(RequestBook.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Two spaces trim to an empty string, so the search is refused with a toast.
        search.keywordInput.setText("  ");
        search.searchButton.performClick();
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedKeywordsShowAndTheServersAreSavedForTheNextStart() throws Exception {
        // a saved list shorter than the ten places
        FileOutputStream out = app.openFileOutput("keys.json", Context.MODE_PRIVATE);
        // With two saved names, textView1 shows 包公 and textView2 stays empty, because the list is
        // shorter than the number of places.
        out.write("[{\"name\":\"三国\"},{\"name\":\"包公\"}]".getBytes("UTF-8"));
        out.close();
        SearchActivity search = open();
        assertEquals("包公", keyword(search, 1));
        assertEquals("", keyword(search, 2));
        final File saved = app.getFileStreamPath("keys.json");
        // The server's keywords are written over the saved file once they are fetched.
        TestSupport.waitFor("the server's keywords saved",
                () -> new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("说学逗唱"));
        // A fresh open reads the rewritten file, so 说学逗唱 now shows in textView1.
        assertEquals("说学逗唱", keyword(open(), 1));
    }
}
