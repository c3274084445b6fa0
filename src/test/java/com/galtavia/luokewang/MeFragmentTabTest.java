/*
 * Logs in with a new account and opens the 我的 tab. It waits until the nickname is saved under
 * user_nicheng, then checks that the name label matches it and that the avatar URL is under
 * PICHOST. Sign-in is tapped twice: the first tap shows a dialog that closes on its background,
 * and the second must give the 已经签到 toast without reopening it. Each menu entry is then clicked in
 * turn and must open its screen, with the integral entry opening StoreActivity on the INTEGRAL
 * page. Each screen is finished before the next click.
 */
package com.galtavia.luokewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galtavia.luokewang.download.DownloadActivity;
import com.galtavia.luokewang.login.LoginActivityTest;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.personal.CollectActivity;
import com.galtavia.luokewang.personal.EvaluateActivity;
import com.galtavia.luokewang.personal.FeedbackActivity;
import com.galtavia.luokewang.personal.InfoActivity;
import com.galtavia.luokewang.personal.MyCoursesActivity;
import com.galtavia.luokewang.personal.OrderActivity;
import com.galtavia.luokewang.personal.PersonalDataActivity;
import com.galtavia.luokewang.personal.SettingActivity;
import com.galtavia.luokewang.personal.SubscriptionActivity;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab shows USERDATA, signs in once a day and opens each menu entry. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTabTest {

    @Test
    public void showsUserDataSignsInOnceAndOpensEveryEntry() throws Exception {
        AppDriver app = new AppDriver().login(LoginActivityTest.newAccount("pw1234"), "pw1234");
        MainActivity main = app.start(MainActivity.class);
        app.tap("我的");
        SPUtil sp = new SPUtil(main, "sp");
        // Before the profile answer writes user_nicheng, getString gives null and the wait
        // continues; the label is compared only afterwards.
        app.until(() -> sp.getString("user_nicheng", null) != null);
        assertEquals(sp.getString("user_nicheng", null), app.text("me_tv_name"));
        assertTrue(sp.getString("user_head", "").startsWith(UrlAddress.PICHOST + "/"));

        app.click("me_iv_signIn");
        // The dialog object is kept so the second tap can be checked not to show it again.
        app.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog signed = ShadowDialog.getLatestDialog();
        app.click("dialog_iv_background");
        assertFalse(signed.isShowing());
        app.click("me_iv_signIn");
        app.until(() -> "已经签到".equals(AppDriver.toast()));
        assertFalse(signed.isShowing());

        // ids and screens pair by index; me_integral maps to StoreActivity, whose bookUrl extra is
        // checked as well.
        String[] ids = {"me_info", "me_setting", "me_ll_personalDataColumn", "me_subscription", "me_collect",
                "me_integral", "me_download", "me_rl_myCoursesColumn", "me_rl_order", "me_rl_evaluate",
                "me_rl_userFankuiColumn"};
        Class<?>[] screens = {InfoActivity.class, SettingActivity.class, PersonalDataActivity.class,
                SubscriptionActivity.class, CollectActivity.class, StoreActivity.class, DownloadActivity.class,
                MyCoursesActivity.class, OrderActivity.class, EvaluateActivity.class, FeedbackActivity.class};
        for (int i = 0; i < ids.length; i++) {
            app.click(ids[i]);
            assertEquals(screens[i], app.top().getClass());
            if (app.top() instanceof StoreActivity) {
                assertEquals(UrlAddress.PICHOST + UrlAddress.INTEGRAL, app.top().getIntent().getStringExtra("bookUrl"));
            }
            // Finishing the top screen and settling returns to the 我的 tab before the next entry is
            // clicked.
            app.top().finish();
            app.settle();
        }
        // After all eleven entries, the main screen must be on top again.
        assertTrue(app.top() instanceof MainActivity);
    }
}
