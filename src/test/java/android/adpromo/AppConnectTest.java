/*
 * Robolectric tests that open MainActivity against the test server from TestSupport and follow
 * what it starts: the push alarm and CommonPService runs, the screen-ad dialog, and the lock ad in
 * CommonDService after screen off. started takes service starts from the shadow application's
 * queue, and run executes a CommonPService start by hand, since Robolectric only records started
 * services. Each test then clicks views found by resource name and checks the resulting intents,
 * dialogs, notifications and files.
 */
package android.adpromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appoffer.CommonAOActivity;
import android.appoffer.CommonPActivity;
import android.appoffer.DownloadParams;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renremex.listen.TestSupport;
import com.renremex.listen.ui.MainActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What AppConnect.init starts when the app's main screen opens: push ads, the screen ad, the lock ad. */
@RunWith(RobolectricTestRunner.class)
public class AppConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server must be running before any activity is built.
        TestSupport.startServer();
    }

    private static MainActivity startApp() {
        // setup drives the activity through create, start and resume, so everything the main
        // screen starts on opening happens here.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next start of the given service (other services started meanwhile are passed over). */
    private Intent started(final Class<?> service) throws Exception {
        // A one-element array lets the lambda store the match.
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(service.getSimpleName() + " started", () -> {
            // Each poll drains the queue until a match is found, so services started before the
            // match can't be found by a later call.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedService()) != null;) {
                if (service.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void run(Intent intent) {
        // Creates a fresh CommonPService with the intent and delivers one start command with flags
        // 0 and start id 1.
        Robolectric.buildService(CommonPService.class, intent).create().startCommand(0, 1);
    }

    private static View view(View root, String id) {
        // Views are looked up by id name in the app's package rather than through R constants.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    @Test
    public void pushAlarmPostsANotificationThatOpensThePushPage() throws Exception {
        startApp();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm push = null;
        // The push alarm is the one whose PendingIntent targets CommonPService; if there are
        // several, the last one wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && CommonPService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) push = alarm;
        }
        alarms.fireAlarm(push);
        Intent mode0 = started(CommonPService.class);
        while (mode0.getIntExtra("mode", -1) != 0) mode0 = started(CommonPService.class);
        run(mode0);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until exactly one notification has been posted.
        TestSupport.waitFor("the push notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("诗词每日", notification.tickerText.toString());

        // The saved intent of the notification's PendingIntent is what a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        CommonPActivity page = Robolectric.buildActivity(CommonPActivity.class, tap).setup().get();
        assertEquals("诗词每日", ((TextView) view(page.getWindow().getDecorView(), "android_ad_txtName")).getText().toString());

        // another pushed app of open type 1 opens its own push page
        ((LinearLayout) view(page.getWindow().getDecorView(), "android_ad_moveRecommend")).getChildAt(0).performClick();
        // The click starts another CommonPActivity whose "data" extra is an OfferInfo.
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("成语接龙", ((OfferInfo) other.getSerializableExtra("data")).title);
    }

    @Test
    public void screenAdShowsOverTheAppConfirmsTheDownloadAndCloses() throws Exception {
        final MainActivity main = startApp();
        Intent refresh = started(CommonPService.class);
        // The first CommonPService start after opening is mode 7. Running it must enable the
        // screen ad before the mode 8 start appears.
        assertEquals(7, refresh.getIntExtra("mode", -1));
        run(refresh);
        TestSupport.waitFor("the screen ad list", () -> AppConnect.getInstance(main).isScreenAdEnabled());
        Intent show = started(CommonPService.class);
        assertEquals(8, show.getIntExtra("mode", -1));
        run(show);
        final AppConnect sdk = AppConnect.getInstance(main);
        // The dialog is read straight from the sdk's dialog field and waited on until it shows.
        TestSupport.waitFor("the screen ad", () -> sdk.dialog != null && sdk.dialog.isShowing());
        Dialog screen = sdk.dialog;
        View close = view(screen.getWindow().getDecorView(), "dismiss");
        // The close button starts invisible and becomes visible after one second of main-looper
        // time.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());

        // a tap on the picture asks first; the confirmation opens the download
        view(screen.getWindow().getDecorView(), "screenImage").performClick();
        // The confirmation is the latest dialog created, and btnLeft confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定下载口袋词典吗？", ((TextView) view(confirm.getWindow().getDecorView(), "txtTitle")).getText().toString());
        view(confirm.getWindow().getDecorView(), "btnLeft").performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonAOActivity.class.getName(), download.getComponent().getClassName());
        assertFalse(confirm.isShowing());
        // Building CommonAOActivity with the intent starts the download. The test then waits until
        // the APK in external storage's download folder has bytes.
        Robolectric.buildActivity(CommonAOActivity.class, download).setup();
        final File apk = new File(new File(Environment.getExternalStorageDirectory(), "download"), "com.example.dict.apk");
        TestSupport.waitFor("the screen ad's APK", () -> apk.length() > 0);

        // Close dismisses the screen ad dialog.
        close.performClick();
        assertFalse(screen.isShowing());
    }

    @Test
    public void lockAdShowsOnScreenOffAndItsButtonsWork() throws Exception {
        startApp();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the screen-off broadcast to the app's receivers.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = started(CommonDService.class);
        // The lock ad is expected with show_type 0.
        assertEquals(0, lock.getIntExtra("show_type", -1));

        CommonDService service = Robolectric.buildService(CommonDService.class, lock).create().startCommand(0, 1).get();
        // adView is not public in CommonDService, so it is read by reflection.
        View ad = ReflectionHelpers.getField(service, "adView");
        view(ad, "btnOk").performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        // The started activity carries DownloadParams with ad id 507, and the service must have
        // stopped itself after the click.
        assertEquals(507, ((DownloadParams) download.getSerializableExtra("DownloadParams")).adId);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // the next screen-off within the lock interval shows none
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the started services shows that no CommonDService start follows the second
        // screen-off.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
            assertFalse(CommonDService.class.getName().equals(i.getComponent().getClassName()));
        }
    }
}
