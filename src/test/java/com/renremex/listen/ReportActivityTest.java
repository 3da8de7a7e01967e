/*
 * Follows a fault report from a chapter row to the server. The chapter list for book 101 is
 * opened, and the error button on a row opens ReportActivity. A type and a message are entered and
 * sent, and the test then reads what StubServer recorded. Reports are found by their index from
 * the count taken before sending, so reports from other tests do not interfere.
 */
package com.renremex.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import com.renremex.listen.base.widget.BookChapterListView;
import com.renremex.listen.model.Book;
import com.renremex.listen.ui.SoureFileActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void chapterReportSendsTypeTextAndIds() throws Exception {
        Book book = new Book();
        book.id = 101;
        book.name = "青山剑客";
        book.count = 60;
        SoureFileActivity.startForBook(Robolectric.setupActivity(Activity.class), book);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SoureFileActivity chapters = Robolectric.buildActivity(SoureFileActivity.class, intent).setup().get();
        // chapterView is private, so it is read by reflection.
        final BookChapterListView chapterView = ReflectionHelpers.getField(chapters, "chapterView");
        // The wait ends once the list holds 20 chapters.
        TestSupport.waitFor("the chapters", () -> chapterView.getAdapter().getCount() == 20);
        ListView rows = chapterView.getListView();
        // 报错 on the second chapter's row (the row shows it while that chapter plays)
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_error).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("章节名:青山剑客 第2集", report.chapterNameView.getText().toString());
        // Choosing radio2 sends type 2.
        report.typeGroup.check(R.id.radio2);
        report.messageEdit.setText("杂音很大");
        final int before = StubServer.reports().size();
        report.findViewById(R.id.rightButton).performClick();
        // Sending finishes the activity at once, and the server's record and the thanks toast are
        // then waited for separately.
        assertTrue(report.isFinishing());
        TestSupport.waitFor("the report", () -> StubServer.reports().size() > before);
        Map<String, String> sent = StubServer.reports().get(before);
        // lid carries the book id, and fid carries the id of the second chapter.
        assertEquals("101", sent.get("lid"));
        assertEquals("101002", sent.get("fid"));
        assertEquals("2", sent.get("type"));
        // The message field holds JSON that contains the typed text. The assertion message prints
        // the whole value if the check fails.
        assertTrue(sent.get("message"), sent.get("message").contains("\"message\":\"杂音很大\""));
        TestSupport.waitFor("the thanks", () -> "感谢您的反馈,我们会尽快处理.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
