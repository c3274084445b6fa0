/*
 * Feeds decoded QR texts straight to WeChatCaptureActivity.dealDecode. After login and a tap on
 * the home scan icon, a code parameter LK102B must open VideoDetailsActivity for course 102 at
 * chapter 102-1-2, with the player URL set and that chapter's row drawn purple. Back must then
 * return to the scanner. Texts without a code, with an empty code, or with an unknown one must
 * toast 二维码错误, leave no loading dialog and keep the scanner on top.
 */
package com.galtavia.luokewang.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The scanner hands a decoded text to SCAN and opens the course, or says 二维码错误. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCaptureActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and nothing
     * carries over between them.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void codeOpensCourseAtItsChapter() throws Exception {
        app.login();
        app.start(MainActivity.class);
        app.click("home_iv_scan");
        // The text has a space at each end and must still be read; barcode is null and the scale 1
        // since the result is handed over directly.
        app.top(WeChatCaptureActivity.class).dealDecode(qr(" https://x/scan?code=LK102B "), null, 1f);
        app.until(() -> app.top() instanceof VideoDetailsActivity);
        Intent intent = app.top().getIntent();
        assertEquals("3", intent.getStringExtra("typeData"));
        assertEquals("102", intent.getStringExtra("a_id"));
        assertEquals("102-1-2", intent.getStringExtra("zhangjie_id"));
        assertEquals("http://vod.example/course/102-1-2.mp4",
                ReflectionHelpers.getField(app.view("couresesVideo_video"), "mUrl"));
        ExpandableListView sections = app.view("couresesSection_expandableListView");
        app.until(() -> sections.getExpandableListAdapter() != null);
        // Flat position 2 of the section list must be chapter 1.2, the one the code named, drawn
        // in R.color.purple.
        TextView marked = sections.getAdapter().getView(2, null, sections)
                .findViewById(R.id.coursesSection_child_tv_title);
        assertEquals("1.2  全等三角形", marked.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.purple), marked.getCurrentTextColor());
        app.back();
        assertTrue(app.top() instanceof WeChatCaptureActivity);
    }

    @Test
    public void otherTextsAndUnknownCodeToastQrError() throws Exception {
        app.login();
        WeChatCaptureActivity scanner = app.start(WeChatCaptureActivity.class);
        for (String text : new String[]{"https://x/scan?id=LK101", "https://x/scan?code=", "code=NOSUCH"}) {
            // Reset so the toast checked is this text's, not one left from the previous pass.
            ShadowToast.reset();
            scanner.dealDecode(qr(text), null, 1f);
            app.until(() -> "二维码错误".equals(AppDriver.toast()));
            assertTrue(text, !LoadingDailogUtil.isShowing());
            assertEquals(scanner, app.top());
        }
    }

    private static Result qr(String text) {
        // No raw bytes or result points are given, only the text and the QR_CODE format.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }
}
