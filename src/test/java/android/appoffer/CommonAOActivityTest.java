/*
 * Drives the offer wall activity under Robolectric. openWall opens it the way
 * AppConnect.openOfferList does, and titles reads the offer titles that a list shows. One test
 * checks the recommend wall's three tabs, switching tabs and paging when the list is scrolled. The
 * other checks the points wall's list and its balance. Each test waits for the page's loaded flag
 * before asserting anything.
 */
package android.appoffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.adpromo.AdInfo;
import android.adpromo.AppConnect;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import com.renremex.listen.TestSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonAOActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, because both tests read offer lists that the walls fetch.
        TestSupport.startServer();
    }

    /** The wall as AppConnect.openOfferList opens it. */
    static CommonAOActivity openWall(boolean pointsWall) {
        Application app = RuntimeEnvironment.getApplication();
        // openOfferList only starts the activity. Robolectric records the intent instead of
        // launching it, so the next line builds the activity from that recorded intent.
        AppConnect.openOfferList(app, pointsWall);
        // setup() runs create, start, postCreate, resume and visible, so the wall's views exist
        // when the test reads them.
        return Robolectric.buildActivity(CommonAOActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The titles of the offers that a wall list shows. */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Adapter items of any type other than AdInfo are skipped, so the result holds only offer
        // titles, in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AdInfo) titles.add(((AdInfo) item).title);
        }
        return titles;
    }

    @Test
    public void recommendWallListsTheOffersInThreeTabsAndPagesOnScroll() throws Exception {
        // false opens the recommend wall, whose recommend field is an OfferWallPage. true gives an
        // OfferLists instead, as the second test shows.
        CommonAOActivity wall = openWall(false);
        final OfferWallPage page = (OfferWallPage) wall.recommend;
        TestSupport.waitFor("the recommend list", () -> page.loaded);
        // 12 offers on the server's recommend list: 10 at first, 8 of type 1, 4 of type 2
        assertEquals(10, page.firstAdapter.getCount());
        assertEquals(8, page.secondAdapter.getCount());
        // The third tab is compared as a set, so its order does not matter. Its four titles are
        // the four type-2 offers.
        assertEquals(new HashSet<String>(Arrays.asList("单词卡片", "计算器", "五子棋", "收音机")),
                new HashSet<String>(titles(page.thirdList)));

        page.tabButtonThird.performClick();
        // The pager is found by its view tag. Item 2 is the third tab, counting from zero.
        ViewPager pager = (ViewPager) wall.getWindow().getDecorView().findViewWithTag("viewpagerLayout");
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, page.currentTab);

        // scrolled to the end of the first tab: the next page comes in
        page.firstList.setSelection(page.firstList.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // State 0 is SCROLL_STATE_IDLE. Stopping at the end of the first tab brings in the next
        // page, which takes the tab from 10 to all 12 offers.
        shadowOf(page.firstList).getOnScrollListener().onScrollStateChanged(page.firstList, 0);
        assertEquals(12, page.firstAdapter.getCount());
    }

    @Test
    public void pointsWallListsItsOffersAndTheBalance() throws Exception {
        CommonAOActivity wall = openWall(true);
        final OfferLists lists = (OfferLists) wall.recommend;
        final TextView points = (TextView) wall.getWindow().getDecorView().findViewWithTag("txtPoints");
        // The wait holds until the list has loaded and the balance view also reads 积分:0.
        TestSupport.waitFor("the points list and balance", () -> lists.loaded && "积分:0".equals(points.getText().toString()));
        ListView list = (ListView) wall.getWindow().getDecorView().findViewWithTag("appList");
        // The titles are compared as a set, so the order of the points list does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("记账助手", "天气晴雨表")), new HashSet<String>(titles(list)));
    }
}
