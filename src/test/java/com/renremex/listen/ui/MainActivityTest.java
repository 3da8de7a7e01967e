/*
 * Robolectric tests for launch and the main tab host. The launcher intent opens the Welcome
 * splash, which starts MainActivity within three seconds and finishes itself. Each of the four
 * tabs hosts its screen inside the tab content view, and back on the main screen shows an exit
 * dialog.
 */
package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;
import com.renremex.listen.TestSupport;
import com.renremex.listen.Welcome;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void launcherShowsTheSplashThenTheMainScreen() {
        // The launch intent comes from the manifest's launcher entry, so it shows which activity
        // the app starts with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Welcome.class.getName(), launch.getComponent().getClassName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, launch).setup().get();
        assertTrue(welcome.findViewById(com.renremex.listen.R.id.welcome_tip).isShown());
        // Advancing the main looper three seconds runs the splash's delayed start of the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theFourTabsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        Class<?>[] screens = {BookshelfActivity.class, BookOnlineActivity.class, LocalBookActivity.class,
                SetActivity.class};
        for (int tab = 0; tab < screens.length; tab++) {
            // Tabs are selected by index, 0 to 3, in the order of the screens array.
            tabs.setCurrentTab(tab);
            Activity screen = main.getLocalActivityManager().getCurrentActivity();
            assertEquals(screens[tab], screen.getClass());
            // The screen's decor view sits inside the tab content view, so it is embedded in the
            // host rather than shown in its own window.
            assertTrue(screen.getWindow().getDecorView().getParent() == tabs.getTabContentView());
        }
    }

    @Test
    public void backWithNothingRunningOffersToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back shows a dialog whose message starts with 是否确定退出 and whose positive button reads 退出.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("是否确定退出"));
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
