/*
 * Opens BookDetail for book 101 the way startById does, then checks what the screen shows and what
 * its buttons do. favourites counts the database's favourite rows for a book id, and next takes
 * the intent most recently recorded as started. The test waits until the cover bitmap is the one
 * held in the app's cover cache. It then checks the name, category, description and the four
 * guessed books. Finally it toggles the favourite twice and follows the play, download and guess
 * buttons to the intents they start.
 */
package com.renremex.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import com.renremex.listen.model.Book;
import com.renremex.listen.ui.SoureFileActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private int favourites(int id) {
        // The row count is read before the cursor is closed.
        Cursor cursor = App.getInstance().getDatabase().queryFavour(id);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheBookAndItsButtonsWork() throws Exception {
        BookDetail.startById(Robolectric.setupActivity(Activity.class), 101);
        final BookDetail detail = Robolectric.buildActivity(BookDetail.class, next()).setup().get();
        // The check is identity with the cached bitmap, so the cover must be stored in coverCache
        // under its URL and shown from there.
        TestSupport.waitFor("the cover", () -> detail.coverView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) detail.coverView.getDrawable()).getBitmap()
                        == App.getInstance().coverCache.get("http://media.example/cover/101.png"));
        assertEquals("青山剑客", detail.nameView.getText().toString());
        // The category line joins the category name and the chapter count across a line break.
        assertEquals("所属分类:小说\n共60集", detail.categoryView.getText().toString());
        assertEquals("少年下山，一剑走天涯。", detail.detailView.getText().toString());
        String[] guesses = {"寒江孤影", "桃花渡口", "星海远航", "夜行客栈"};
        // All four guess views must be visible, and each must carry its title in this order.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, detail.guessBookViews[i].getView().getVisibility());
            assertEquals(guesses[i], ((TextView) detail.guessBookViews[i].getView().findViewById(R.id.title_text)).getText().toString());
        }

        // Each click toggles the favourite. The first click adds one row and relabels the button
        // 取消收藏; the second removes the row and relabels it 收藏.
        detail.favoriteButton.performClick();
        assertEquals(1, favourites(101));
        assertEquals("取消收藏", detail.favoriteButton.getText().toString());
        detail.favoriteButton.performClick();
        assertEquals(0, favourites(101));
        assertEquals("收藏", detail.favoriteButton.getText().toString());

        detail.playButton.performClick();
        Intent play = next();
        assertEquals(SoureFileActivity.class.getName(), play.getComponent().getClassName());
        // The play button starts the chapter list with action 2, and the download button starts it
        // with action 0.
        assertEquals(2, play.getIntExtra("action", -1));
        detail.downloadButton.performClick();
        assertEquals(0, next().getIntExtra("action", -1));

        // Guess view 2 is the third guess, and its book has id 106.
        detail.guessBookViews[2].getView().performClick();
        assertEquals(106, ((Book) next().getSerializableExtra("book")).id);
        // Opening a guessed book finishes this detail screen.
        assertEquals(true, detail.isFinishing());
    }
}
