/*
 * Walks the app from its launcher screen to each main tab inside Robolectric and saves a picture
 * of every stop. start() finds the launcher activity through the package manager rather than
 * naming a class. Each screen goes through start(Intent), which runs the full lifecycle and then
 * settle(). settle() alternates main-looper idling with real sleeps so that replies from
 * background threads reach the views. shot() lays the window out at a fixed size and draws it into
 * a bitmap, so a picture exists even though no real display is attached. The next screen is read
 * from Robolectric's record of started activities, so it is only looked up after the welcome
 * screen's timed wait has run on the looper.
 */
package com.renremex.listen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not part of the test run: starts the stub server, launches the activity that the
 * manifest names as launcher, lets it move on to the main screen, opens each tab and writes a PNG of each screen
 * it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // setPackage limits the lookup to this app, so only its own launcher entry can match the
        // MAIN/LAUNCHER query.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity welcome = start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        shot(welcome, "welcome");
        // Three seconds of looper time let the welcome screen's delayed step run; Robolectric
        // records the startActivity it makes instead of opening the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher moves on", next);
        // Recorded intents are never launched by Robolectric, so the main screen is built here
        // from the recorded intent.
        Activity home = start(next);
        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        // The tab count is read from the widget on each pass, so any number of tabs is covered.
        for (int tab = 0; tab < tabs.getTabWidget().getTabCount(); tab++) {
            tabs.setCurrentTab(tab);
            // Waiting after each switch lets the tab's own loading finish before the picture, for
            // example a file named tab0-<tag>.png.
            settle();
            shot(home, "tab" + tab + "-" + tabs.getCurrentTabTag());
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // Needs an explicit component in the intent; asSubclass throws if the named class is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Gives the app's network threads a few seconds to answer and the main looper to show what they bring. */
    private static void settle() throws Exception {
        // Thirty rounds of 100 ms looper time plus a 100 ms real sleep give about three seconds
        // both to the app's threads and to the posts they leave on the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces 320 by 480 pixels, which at mdpi matches the configured 320 by 480 dp
        // screen, so the picture has the configured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The same name overwrites the earlier picture on every run.
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
