/*
 * Sends feedback from the 我的 tab while logged in, and expects a success toast and the feedback
 * screen closing back to MainActivity. Without a login, blank text gives a local toast, and real
 * text gives a network-failure toast while the screen stays open.
 */
package com.galtavia.luokewang.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the 我的 tab, and its empty-text and failure paths. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submitsFeedbackAndCloses() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(MainActivity.class);
        // The feedback screen is reached only through the tab's feedback row, so the entry path is
        // exercised too.
        app.tap("我的").click("me_rl_userFankuiColumn");
        FeedbackActivity feedback = app.top(FeedbackActivity.class);
        assertEquals("提交", app.text("navigationbar_tv_right"));
        app.type("feedback_et", "希望多些物理课").click("navigationbar_tv_right");
        app.until(() -> app.top() instanceof MainActivity);
        assertEquals("提交反馈成功", AppDriver.toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyTextAndNoSessionKeepTheScreen() throws Exception {
        AppDriver app = new AppDriver();
        FeedbackActivity feedback = app.start(FeedbackActivity.class);
        // Whitespace-only text counts as empty, and the toast appears with no server call.
        app.type("feedback_et", "   ").click("navigationbar_tv_right");
        assertEquals("请填写反馈意见", AppDriver.toast());
        // No login happened here, so the submit goes out without a session and fails. The screen
        // must then stay open.
        app.type("feedback_et", "好").click("navigationbar_tv_right");
        app.until(() -> "提交失败，网络故障".equals(AppDriver.toast()));
        assertFalse(feedback.isFinishing());
    }
}
