/*
 * Checks the book request form. An empty title is refused with a toast and nothing is sent. A
 * typed title is sent to the server as type 10, with the title inside the JSON message, and a
 * success dialog then shows.
 */
package com.renremex.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestBookTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void typedTitleIsSentAndAnEmptyOneRefused() throws Exception {
        RequestBook.start(Robolectric.setupActivity(Activity.class));
        RequestBook request = Robolectric.buildActivity(RequestBook.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Counting reports first lets the test find the one report that these clicks produce.
        final int before = StubServer.reports().size();
        request.findViewById(R.id.request_btn).performClick();
        // With no title, only a toast shows. The count check below confirms that nothing was sent.
        assertEquals("请输入书籍名称", ShadowToast.getTextOfLatestToast());

        request.messageEdit.setText("天龙八部");
        request.findViewById(R.id.request_btn).performClick();
        // The dialog follows the send, so the test polls for it.
        TestSupport.waitFor("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提交成功，请过几天后再搜索该书！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Exactly one report arrives, which shows that the empty click sent none.
        assertEquals(before + 1, StubServer.reports().size());
        Map<String, String> sent = StubServer.reports().get(before);
        assertEquals("10", sent.get("type"));
        assertTrue(sent.get("message"), sent.get("message").contains("\"message\":\"天龙八部\""));
    }
}
