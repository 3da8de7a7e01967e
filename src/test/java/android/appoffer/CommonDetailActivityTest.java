/*
 * Follows one offer from the recommend wall into CommonDetailActivity and through its next and
 * download buttons. detail builds the activity from a recorded intent, and click finds a button by
 * its resource id name using getIdentifier. The single test opens the first row's detail and moves
 * to the next offer. It then downloads that offer's APK and waits for the installer intent.
 * Finally it presses download again and deletes the APK through the dialog that appears when the
 * file is already there. Each step relies on the state the step before it left.
 */
package android.appoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.adpromo.AdInfo;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.renremex.listen.TestSupport;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private static CommonDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
    }

    private static void click(CommonDetailActivity detail, String id) {
        // The id is resolved by name within the activity's own package, so the string must match
        // the layout's id name exactly.
        detail.findViewById(detail.getResources().getIdentifier(id, "id", detail.getPackageName())).performClick();
    }

    @Test
    public void rowOpensDetailNextDownloadsTheApkAndAnApkThereAsksFirst() throws Exception {
        CommonAOActivity wall = CommonAOActivityTest.openWall(false);
        final OfferWallPage page = (OfferWallPage) wall.recommend;
        TestSupport.waitFor("the recommend list", () -> page.loaded);
        // Idling the main looper lets the list lay out its rows, so the first child row exists to
        // be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page.firstList.getChildAt(0).performClick();
        CommonDetailActivity first = detail(shadowOf(wall).getNextStartedActivity());
        // Adapter item 0 is taken as the offer that the first row shows.
        AdInfo shown = (AdInfo) page.firstAdapter.getItem(0);
        TextView name = (TextView) first.findViewById(first.getResources().getIdentifier("android_adgame_txtName", "id",
                first.getPackageName()));
        assertEquals(shown.title, name.getText().toString());

        // next: the offer after it in the tab's list
        click(first, "android_adgame_btnNext");
        Intent nextIntent = shadowOf(first).getNextStartedActivity();
        int at = OfferLists.allOffers.indexOf(shown);
        // The expected offer is the one after it in OfferLists.allOffers, wrapping round at the
        // end: with 12 offers, index 11 gives (11 + 1) % 12 = 0.
        AdInfo expected = (AdInfo) OfferLists.allOffers.get((at + 1) % OfferLists.allOffers.size());
        final CommonDetailActivity next = detail(nextIntent);
        assertEquals(expected.title, next.currentInfo.title);
        // Pressing next finishes the current detail instead of stacking a second one on top of it.
        assertTrue(first.isFinishing());

        // download: the APK lands in /sdcard/download and the installer opens on it
        final File apk = new File(new File(Environment.getExternalStorageDirectory(), "download"), expected.packageName + ".apk");
        click(next, "android_adgame_btnDownload1");
        // The task must also be gone from OfferManager, so a file that is only partly written does
        // not satisfy the wait.
        TestSupport.waitFor("the APK", () -> apk.length() > 0 && OfferManager.getInstance(next).getTask(expected.packageName) == null);
        // The installer intent is polled with peek, which leaves it in place for
        // getNextStartedActivity on the next line.
        TestSupport.waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());

        // again: the APK is there, so the dialog offers install or delete
        click(next, "android_adgame_btnDownload1");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        // The neutral button deletes the file. Once the looper has run, the APK no longer exists.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
    }
}
