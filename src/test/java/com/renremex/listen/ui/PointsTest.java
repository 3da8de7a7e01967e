package com.renremex.listen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appoffer.CommonAOActivity;
import android.content.Intent;
import android.os.Looper;
import com.renremex.listen.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The ad network's points behind a priced book: the balance query and a spend that the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Every test starts from a stub balance of 0.
        StubServer.setPoints(0);
    }

    private static void buy() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper; idling runs it before the test reads its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void balanceZeroOpensThePointsWallAndARefusedSpendLeavesTheBookUnbought() throws Exception {
        final SoureFileActivity activity = SoureFileActivityTest.open(101);
        // chapter 11 of a priced book: the purchase dialog, with the balance the server answers
        activity.chapterView.playFrom(10);
        // The balance query answers asynchronously; waitFor polls until the activity holds the
        // served value.
        TestSupport.waitFor("the balance 0", () -> activity.points == 0);
        buy();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonAOActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(true, wall.getBooleanExtra("offers", false));
        assertEquals("积分不足,请下载应用免费获取积分", ShadowToast.getTextOfLatestToast());

        // a balance that is gone when the spend arrives: the server refuses, the callback gets why
        StubServer.setPoints(5);
        activity.chapterView.playFrom(10);
        TestSupport.waitFor("the balance 5", () -> activity.points == 5);
        // The balance drops from 5 to 1 after the dialog showed it, so the spend reaches a server
        // that no longer has enough points.
        StubServer.setPoints(1);
        buy();
        // The refusal shows only as a log line under tag "TAG" carrying the server's message.
        TestSupport.waitFor("the refusal", () -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> "积分不足".equals(l.msg)));
        assertFalse(activity.isBookPurchased(101));
    }
}
