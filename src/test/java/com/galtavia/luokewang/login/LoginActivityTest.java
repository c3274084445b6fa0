package com.galtavia.luokewang.login;

import static com.galtavia.luokewang.login.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** J4 password login and J7 WeChat login (UMeng stand-in), with the login codes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static void assertSession() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0);
        assertFalse(sp.getString("token", "").isEmpty());
        assertFalse(sp.getString("user_id", "").isEmpty());
        assertTrue(sp.getBoolean("loginState", false));
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMain() throws Exception {
        AppDriver app = new AppDriver();
        LoginActivity login = app.start(LoginActivity.class);
        app.type("login_et_mobile", "13800138000").type("login_et_pwd", "123456").click("login_bt_login");
        app.until(() -> app.top() instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getString("user_id", ""));
        assertSession();
    }

    @Test
    public void emptyPhoneWrongPasswordAndLockedAccountToast() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_bt_login");
        assertEquals("密码不正确", AppDriver.toast());
        app.type("login_et_mobile", "13800138000").type("login_et_pwd", "654321").click("login_bt_login");
        waitToast(app, "帐号或密码错误");
        app.type("login_et_mobile", "13800138001").type("login_et_pwd", "123456").click("login_bt_login");
        waitToast(app, "账号异常已被锁定");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void weChatLoginFailsWithoutAccountAndLogsInWithOne() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_iv_wxLogin");
        assertEquals("失败", AppDriver.toast());
        assertTrue(app.top() instanceof LoginActivity);

        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx" + System.nanoTime());
        account.put("name", "微信同学");
        account.put("iconurl", "http://example.com/h.png");
        UMShareAPI.setAccount(account);
        try {
            app.click("login_iv_wxLogin");
            app.until(() -> app.top() instanceof MainActivity);
        } finally {
            UMShareAPI.setAccount(null);
        }
        assertSession();
    }
}
