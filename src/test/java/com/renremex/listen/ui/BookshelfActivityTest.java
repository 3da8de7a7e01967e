/*
 * Robolectric tests for the bookshelf tab, which holds a history list and a favourites list. setUp
 * saves three plays into the database: book 102 twice, then a local folder. It then builds
 * MainActivity, switches its TabHost to tag "0" and takes the hosted BookshelfActivity and both
 * inner ListViews from the local activity manager. The tests drive rows by click, by long-press
 * menu and by manage mode, and check both the adapters and the database. Started activities are
 * read from the application shadow, and each opened() call consumes exactly one queued intent.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.renremex.listen.App;
import com.renremex.listen.R;
import com.renremex.listen.TestSupport;
import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.base.widget.list.EmptyListView;
import com.renremex.listen.db.ListenDatabaseHelper;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.model.TrackInfo;
import com.renremex.listen.service.PlayService2;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BookshelfActivityTest {

    private App app;
    private ListenDatabaseHelper db;
    private BookshelfActivity shelf;
    private ListView history;
    private ListView favourites;

    /**
     * Builds a Playlist over a three-track book whose track ids are id*1000+n, so book 102 gets
     * tracks 102001, 102002 and 102003.
     */
    private static Playlist played(int id, String name, SourceType type) {
        Book book = new Book();
        book.id = id;
        book.name = name;
        book.count = 24;
        book.largeName = "小说";
        book.smallName = "武侠";
        book.coverUrl = "http://media.example/cover/102.png";
        book.detail = "江湖恩怨，一夜风雪。";
        for (int n = 1; n <= 3; n++) {
            TrackInfo track = new TrackInfo();
            track.id = id * 1000 + n;
            track.name = name + " 第" + n + "集";
            book.getItems().add(track);
        }
        return new Playlist(book, type);
    }

    /** History as PlayService2 saves it while playing: book 102 online (twice), then a local folder. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = App.getInstance();
        db = app.getDatabase();
        Playlist online = played(102, "寒江孤影", SourceType.NetBook);
        // select(1, 4500) then select(1, 9000) on the same book keeps one history row, and the
        // later position wins. Track index 1 and 9000 ms are what the row later shows as 第2集9秒.
        online.select(1, 4500);
        db.saveHistory(online);
        online.select(1, 9000);
        db.saveHistory(online);
        // The pause makes the folder's save strictly later than book 102's, and the tests expect
        // the folder at row 0 of history.
        Thread.sleep(5);
        db.saveHistory(played(-7, "我的故事", SourceType.SDCardFile));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("0");
        // Tab "0" hosts the bookshelf as a child activity, reached through MainActivity's local
        // activity manager.
        shelf = (BookshelfActivity) main.getLocalActivityManager().getActivity("0");
        // Each page wraps its list in an EmptyListView at child 0, and the tests need the inner
        // ListView.
        history = ((EmptyListView) shelf.historyPage.getChildAt(0)).getListView();
        favourites = ((EmptyListView) shelf.favoritesPage.getChildAt(0)).getListView();
        // Drops any intents recorded while building the screens, so opened() sees only starts
        // caused by the test.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * The adapter holds CheckableItem wrappers, and the HistoryEntry is their payload.
     */
    private static HistoryEntry entry(ListView list, int i) {
        return (HistoryEntry) ((CheckableItem) list.getAdapter().getItem(i)).payload;
    }

    /**
     * Calls the long-click listener directly with a null view and the position as both position
     * and id. It returns the menu dialog that the listener shows.
     */
    private static AlertDialog longPress(ListView list, int i) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Consumes the next started intent and checks that it targets SoureFileActivity with the given
     * "action" extra. The default of -1 makes a missing extra fail. History continue uses action 2
     * and the playlist item uses 0.
     */
    private Intent opened(int action) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SoureFileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getIntExtra("action", -1));
        return intent;
    }

    @Test
    public void historyRowsContinueFavouriteOpenAndDelete() throws Exception {
        // Three saves give two rows, because the two saves of book 102 share one row.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(-7, entry(history, 0).id);
        // Lays out the row views so that getChildAt returns real children.
        shadowOf(history).populateItems();
        assertEquals("我的故事[本地]", ((TextView) history.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("上次收听至第2集9秒处", ((TextView) history.getChildAt(1).findViewById(R.id.count)).getText().toString());

        // With PlayService2.state at its current value, tapping continue opens at once. The intent
        // carries the entry with its saved 9000 position.
        history.performItemClick(null, 1, 1);
        assertEquals(9000, ((HistoryEntry) opened(2).getSerializableExtra("obj")).getPosition());
        // Something else plays: the user confirms first.
        ReflectionHelpers.setStaticField(PlayService2.class, "state", 0);
        history.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start after confirming is waited for before opened() consumes it.
        TestSupport.waitFor("confirmed", () -> shadowOf(app).peekNextStartedActivity() != null);
        opened(2);
        // Restoring -1 lets the later menu actions open without a dialog.
        ReflectionHelpers.setStaticField(PlayService2.class, "state", -1);

        AlertDialog menu = longPress(history, 1);
        // Menu items are fixed by index: 0 continue, 1 favourite toggle, 2 playlist, 3 delete.
        assertEquals(Arrays.asList("继续播放", "收藏", "进入播放列表", "删除记录"), Arrays.asList(shadowOf(menu).getItems()));
        shadowOf(menu).clickOnItem(1);
        // The favourites page reloads asynchronously after the toggle, so the test waits for its
        // single row.
        TestSupport.waitFor("favourite listed", () -> favourites.getAdapter().getCount() == 1);
        assertEquals("寒江孤影", ((Book) ((CheckableItem) favourites.getAdapter().getItem(0)).payload).name);
        menu = longPress(history, 1);
        // Once the book is a favourite, item 1 reads 取消收藏 instead of 收藏.
        assertEquals("取消收藏", shadowOf(menu).getItems()[1]);
        shadowOf(menu).clickOnItem(2);
        // The playlist item opens with action 0 and passes the Book, not the HistoryEntry.
        assertEquals(102, ((Book) opened(0).getSerializableExtra("obj")).id);
        shadowOf(longPress(history, 1)).clickOnItem(3);
        // Deleting removes the row from both the adapter and the database.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(1, db.getHistory().size());
    }

    @Test
    public void favouritesOpenContinueRemoveAndManageModeDeletesSelectedRows() throws Exception {
        // Row 1 is book 102, because the folder entry sorts first.
        db.saveFavour(entry(history, 1));
        shelf.tabGroup.check(R.id.tab_second);
        // Favourites are loaded explicitly after the tab switch, so the saved row is present
        // before the click.
        shelf.favoritesPage.loadFavorites();
        favourites.performItemClick(null, 0, 0);
        assertEquals(102, ((HistoryEntry) opened(2).getSerializableExtra("obj")).id);
        AlertDialog menu = longPress(favourites, 0);
        // The favourites menu has three items, and index 2 removes the favourite.
        assertEquals(Arrays.asList("继续播放", "进入播放列表", "取消收藏"), Arrays.asList(shadowOf(menu).getItems()));
        shadowOf(menu).clickOnItem(2);
        assertEquals(0, favourites.getAdapter().getCount());
        assertEquals(0, db.getFavours().size());

        shelf.tabGroup.check(R.id.tab_first);
        TextView manage = (TextView) shelf.findViewById(R.id.rightButton);
        // The right button enters manage mode. After a check it shows the checked count, and a
        // second press asks before deleting.
        manage.performClick();
        shadowOf(history).populateItems();
        // Checking row 0, the folder entry, leaves book 102 as the only history row.
        history.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals("删除(1)", manage.getText().toString());
        manage.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("row deleted", () -> history.getAdapter().getCount() == 1);
        assertEquals(102, ((HistoryEntry) db.getHistory().get(0)).id);
    }
}
