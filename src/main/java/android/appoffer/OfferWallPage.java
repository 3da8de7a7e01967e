/*
 * Builds a three-tab offer wall: a ViewPager holds three pages, each with a ListView, its own
 * ViewPagerAdapter, a loading footer and a listener that pages in more rows. loadFromCache parses
 * apprecommend.json and splits the visible offers into all, type 1 and type 2 lists shared through
 * OfferLists' static fields, seeding each adapter with at most 10 rows. reloadAds starts a
 * RecommendDownloadTask for fresh data. initViews must run first, since the other methods use the
 * lists, adapters, footers and loading bar it creates, and the scroll listeners write the shared
 * scrolling flag.
 */
package android.appoffer;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.adpromo.AdConfig;
import android.adpromo.AdInfo;
import android.adpromo.AdLogger;
import android.adpromo.AdUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfferWallPage extends AppRecommendBase
    implements android.view.View.OnClickListener
{

    public OfferWallPage(Activity activity)
    {
        super(activity);
        currentTab = 0;
        page1View = null;
        page2View = null;
        page3View = null;
        // These alias OfferLists' static lists rather than copy them, so clearing or filling them
        // here changes what OfferLists holds too.
        allOffers = OfferLists.allOffers;
        listOneOffers = OfferLists.listOneOffers;
        listTwoOffers = OfferLists.listTwoOffers;
        scrolling = false;
        footerView = null;
        loaded = false;
        // Serialises loadFromCache, so two loads cannot interleave their clearing and refilling of
        // the adapters and lists.
        lock = new Object();
        refreshHandler = new SearchResultList(this);
    }

    final void reloadAds()
    {
        // Any running task is cancelled first, so the page keeps at most one refresh task
        // referenced.
        if(refreshTask != null)
        {
            refreshTask.cancel(true);
            refreshTask = null;
        }
        refreshTask = new RecommendDownloadTask(this, (byte)0);
        refreshTask.execute(new Void[0]);
    }

    /**
     * Builds a dialog with a fixed title and message and hands the page to both button listeners;
     * it is shown at once, so this must be called on the UI thread.
     */
    static void showRetryDialog(OfferWallPage page)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(page.activity);
        builder.setTitle("\u63D0\u793A");
        builder.setMessage("\u83B7\u53D6\u5217\u8868\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!");
        builder.setPositiveButton("\u91CD\u8BD5", new RetryClickListener(page));
        builder.setNegativeButton("\u53D6\u6D88", new CancelClickListener(page));
        builder.show();
    }

    public final void refreshDownloadRows()
    {
        // Each key of the task map is used as a row tag. Only rows currently in a list's view
        // hierarchy are found, and each found row is cast to WelcomeHandler before it is
        // refreshed.
        for(Iterator iterator = OfferManager.getInstance(activity).getTaskMap().keySet().iterator(); iterator.hasNext();)
        {
            String packageName = (String)iterator.next();
            View firstRow = firstList.findViewWithTag(packageName);
            if(firstRow != null)
                ((WelcomeHandler)firstRow).refresh();
            View secondRow = secondList.findViewWithTag(packageName);
            if(secondRow != null)
                ((WelcomeHandler)secondRow).refresh();
            View thirdRow = thirdList.findViewWithTag(packageName);
            if(thirdRow != null)
                ((WelcomeHandler)thirdRow).refresh();
        }
    }

    public final void initViews()
    {
        setContentLayout(findResourceId("android_ad_wall_offer_layout", "layout"));
        tabButtonFirst = (Button)findViewById(findResourceId("btn_title_f", "id"));
        tabButtonSecond = (Button)findViewById(findResourceId("btn_title_s", "id"));
        // The third button and several later views are found by tag rather than id, so the layouts
        // must set those tags.
        tabButtonThird = (Button)findViewByTag("btn_title_t");
        tabButtonFirst.setOnClickListener(this);
        tabButtonSecond.setOnClickListener(this);
        tabButtonThird.setOnClickListener(this);
        pageViews = new ArrayList();
        inflater = activity.getLayoutInflater();
        int contentLayout = findResourceId("android_ad_wall_offer_content_layout", "layout");
        page1View = inflater.inflate(contentLayout, null);
        page2View = inflater.inflate(contentLayout, null);
        page3View = inflater.inflate(contentLayout, null);
        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);
        pagerAdapter = new com.renremex.listen.ViewPagerAdapter(pageViews);
        pager = (ViewPager)findViewByTag("viewpagerLayout");
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        loadingBar = (ProgressBar)findViewByTag("loadingBar");
        footerView = View.inflate(activity, findResourceId("android_ad_footer_loading_bar", "layout"), null);
        secondFooterView = View.inflate(activity, findResourceId("android_ad_footer_loading_bar", "layout"), null);
        thirdFooterView = View.inflate(activity, findResourceId("android_ad_footer_loading_bar", "layout"), null);
        firstList = (ListView)page1View.findViewWithTag("appList");
        // Each list has a footer view of its own, since a view can have only one parent.
        firstList.addFooterView(footerView, null, false);
        // Each adapter gets the page and a distinct index, 0 to 2, in the same order as the pages.
        firstAdapter = new ViewPagerAdapter(this, activity, 0);
        // The footer is added before setAdapter, the order ListView required before Android 4.4.
        firstList.setAdapter(firstAdapter);
        secondList = (ListView)page2View.findViewWithTag("appList");
        secondList.addFooterView(secondFooterView, null, false);
        secondAdapter = new ViewPagerAdapter(this, activity, 1);
        secondList.setAdapter(secondAdapter);
        thirdList = (ListView)page3View.findViewWithTag("appList");
        thirdList.addFooterView(thirdFooterView, null, false);
        thirdAdapter = new ViewPagerAdapter(this, activity, 2);
        thirdList.setAdapter(thirdAdapter);
        firstList.setOnScrollListener(new FirstListScrollListener(this));
        secondList.setOnScrollListener(new SecondListScrollListener(this));
        // The third list's scroll listener is an ItemViewHolder built on this page.
        thirdList.setOnScrollListener(new ItemViewHolder(this));
        pager.setOnPageChangeListener(new RequestBookClickListener(this));
        backButton = (Button)findViewByTag("btnBack");
        titleView = (TextView)findViewByTag("txtHeadTitle");
        titleView.setText("\u514D\u8D39\u70ED\u95E8\u8F6F\u4EF6\u63A8\u8350");
        pointsView = (TextView)findViewByTag("txtPoints");
        pointsView.setVisibility(View.GONE);
        View goldIcon = findViewByTag("ivGold");
        goldIcon.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new KeywordPanel(this));
        // The cached list is shown first and the network refresh starts after it, so a cached wall
        // appears without waiting for the download.
        loadFromCache();
        reloadAds();
    }

    public final void loadInstalledApps()
    {
        loadFromCache();
    }

    public final void cancelDelayedRun()
    {
        // Unlike reloadAds, this leaves a task that is already cancelled still referenced.
        if(refreshTask != null && !refreshTask.isCancelled())
        {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    /**
     * Reloads all three tabs from apprecommend.json and sets loaded on success. When the file is
     * missing, empty or has no items, it clears loaded and shows the loading bar; exceptions other
     * than FileNotFoundException are not caught here.
     */
    public final void loadFromCache()
    {
        synchronized(lock)
        {
            try
            {
                String json = AdUtils.readText(new FileInputStream(activity.getFileStreamPath("apprecommend.json")));
                if(!TextUtils.isEmpty(json))
                {
                    AdConfig config = new AdConfig();
                    config.parseAds(activity, json);
                    if(config.items != null && config.items.size() > 0)
                    {
                        AdLogger.info(OfferWallPage.class, (new StringBuilder()).append("loadAdsFromCacheFile:").append(config.items.size()).toString());
                        offers = config.items;
                        // Notifications are switched off, so the clear and each add do not redraw;
                        // the notifyDataSetChanged calls below redraw once.
                        firstAdapter.setNotifyOnChange(false);
                        firstAdapter.clear();
                        secondAdapter.setNotifyOnChange(false);
                        secondAdapter.clear();
                        thirdAdapter.setNotifyOnChange(false);
                        thirdAdapter.clear();
                        // The shared lists are cleared before refilling, so a reload does not
                        // duplicate offers.
                        if(allOffers.size() > 0)
                            allOffers.clear();
                        if(listOneOffers.size() > 0)
                            listOneOffers.clear();
                        if(listTwoOffers.size() > 0)
                            listTwoOffers.clear();
                        int count = offers.size();
                        for(int i = 0; i < count; i++)
                        {
                            AdInfo info = (AdInfo)offers.get(i);
                            // Null entries and offers rejected by isOfferVisible are left out of
                            // every list.
                            if(info != null && isOfferVisible(info))
                            {
                                // Each adapter is seeded with its first 10 matching offers, while
                                // the full lists get all of them; the scroll listeners append the
                                // rest later. For example, 25 visible offers with 8 of type 1 and
                                // 12 of type 2 give adapters of 10, 8 and 10 rows.
                                if(firstAdapter.getCount() < 10)
                                    firstAdapter.add(offers.get(i));
                                allOffers.add(offers.get(i));
                                if(((AdInfo)offers.get(i)).offersType == 1)
                                {
                                    if(secondAdapter.getCount() < 10)
                                        secondAdapter.add(offers.get(i));
                                    listOneOffers.add(offers.get(i));
                                } else
                                if(((AdInfo)offers.get(i)).offersType == 2)
                                {
                                    if(thirdAdapter.getCount() < 10)
                                        thirdAdapter.add(offers.get(i));
                                    listTwoOffers.add(offers.get(i));
                                }
                            }
                        }
                        // Sorting covers only the rows seeded so far.
                        firstAdapter.sort(comparator);
                        firstAdapter.notifyDataSetChanged();
                        secondAdapter.sort(comparator);
                        secondAdapter.notifyDataSetChanged();
                        thirdAdapter.sort(comparator);
                        thirdAdapter.notifyDataSetChanged();
                        // A list of 10 or fewer offers is shown in full, so its footer is removed;
                        // in the example above the first and third footers stay and the second
                        // goes.
                        if(allOffers.size() <= 10)
                            firstList.removeFooterView(footerView);
                        if(listOneOffers.size() <= 10)
                            secondList.removeFooterView(secondFooterView);
                        if(listTwoOffers.size() <= 10)
                            thirdList.removeFooterView(thirdFooterView);
                        loaded = true;
                        return;
                    }
                }
            }
            catch(FileNotFoundException e)
            {
                // No cached list yet; show the loading bar below
            }
        }
        // Reached when the file is missing, empty or parses to no items.
        loaded = false;
        loadingBar.setVisibility(View.VISIBLE);
    }

    public final void refreshItems()
    {
        // The adapters are null until initViews runs, hence the checks.
        if(firstAdapter != null)
            firstAdapter.notifyDataSetChanged();
        if(thirdAdapter != null)
            thirdAdapter.notifyDataSetChanged();
        if(secondAdapter != null)
            secondAdapter.notifyDataSetChanged();
    }

    public void onClick(View view)
    {
        // Switches by tag, so the buttons found by id must still carry these tags. A click with
        // any other tag does nothing, and a non-String tag makes the cast fail.
        String tag = (String)view.getTag();
        if("btn_title_f".equals(tag))
            pager.setCurrentItem(0);
        else
        if("btn_title_s".equals(tag))
            pager.setCurrentItem(1);
        else
        if("btn_title_t".equals(tag))
            pager.setCurrentItem(2);
    }

    Button tabButtonFirst;
    Button tabButtonSecond;
    Button tabButtonThird;
    ProgressBar loadingBar;
    int currentTab;
    private ViewPager pager;
    private com.renremex.listen.ViewPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private List pageViews;
    private View page1View;
    private View page2View;
    private View page3View;
    ListView firstList;
    ListView secondList;
    ListView thirdList;
    ArrayList allOffers;
    ArrayList listOneOffers;
    ArrayList listTwoOffers;
    ViewPagerAdapter firstAdapter;
    ViewPagerAdapter secondAdapter;
    ViewPagerAdapter thirdAdapter;
    /**
     * True while a list is touch-scrolled or flung; the scroll listeners set it and clear it on
     * idle.
     */
    boolean scrolling;
    View footerView;
    View secondFooterView;
    View thirdFooterView;
    private List offers;
    private Button backButton;
    private TextView titleView;
    private TextView pointsView;
    /**
     * Set true only by a loadFromCache that found items, and set false when it finds none.
     */
    boolean loaded;
    /**
     * The task started by reloadAds, or null after it is cancelled.
     */
    private RecommendDownloadTask refreshTask;
    private Object lock;
    Handler refreshHandler;
}
