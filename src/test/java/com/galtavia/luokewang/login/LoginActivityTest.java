/*
 * Drives the login, register, SMS-login, password-reset and WeChat screens through AppDriver
 * against a server reached at UrlAddress.HOST. Each flow first hits the checks done on the phone,
 * whose toasts are asserted at once, then the server's answer codes, which are waited for with
 * waitToast. Accounts come from freshPhone, or from newAccount, which registers over plain OkHttp
 * posts using the code the server reports through lastCode. One test points HOST at a local
 * HttpServer that gives empty or data-less answers, and restores HOST afterwards.
 */
package com.galtavia.luokewang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Register, password login, SMS login, password reset, WeChat login; their checks and codes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds an 11-digit number: "13" plus the low nine decimal digits of nanoTime, zero-padded.
     * For example, nanoTime 5000000123 gives 123 and then "13000000123".
     */
    static String freshPhone() {
        return String.format("13%09d", System.nanoTime() % 1000000000L);
    }

    /** A new account made on the server as RegisterActivity makes it (AUTHCODE, REGISTER); its phone. */
    public static String newAccount(String pwd) throws Exception {
        String phone = freshPhone();
        // An auth code is requested first so that the server has a code for this phone. lastCode
        // can then read it back for the REGISTER call.
        post(UrlAddress.AUTHCODE, "code_lx", "login", "user_tel", phone);
        post(UrlAddress.REGISTER, "user_tel", phone, "send_code", AppDriver.server().lastCode(phone), "user_pwd", pwd);
        return phone;
    }

    /**
     * kv holds alternating names and values. An odd count throws at kv[i + 1]. The reply's status
     * is not checked; the response is only closed to free the connection.
     */
    private static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(UrlAddress.HOST + path).post(form.build()).build())
                .execute().close();
    }

    private static void waitToast(AppDriver app, String text) throws Exception {
        // The condition compares with text.equals, so it is simply false while no toast has been
        // shown yet.
        app.until(() -> text.equals(AppDriver.toast()));
    }

    /** Clicks the send-code view of a screen, checks it locks, waits for the code; returns the code. */
    private static String sendCode(AppDriver app, String screen, String phone) throws Exception {
        // View ids are built from the screen prefix. For example, "register" gives
        // register_et_mobile and register_tv_sendAuthCode.
        app.type(screen + "_et_mobile", phone).click(screen + "_tv_sendAuthCode");
        // Checked right after the click, before the toast, so the button must be disabled as soon
        // as sending starts.
        assertFalse(app.view(screen + "_tv_sendAuthCode").isEnabled());
        waitToast(app, "发送验证码成功");
        return AppDriver.server().lastCode(phone);
    }

    private static void login(AppDriver app, String phone, String pwd) throws Exception {
        app.type("login_et_mobile", phone).type("login_et_pwd", pwd).click("login_bt_login");
        // Login counts as done only once MainActivity is on top. Then the session saved in the
        // "sp" preferences must hold a token, a user id and loginState true.
        app.until(() -> app.top() instanceof MainActivity);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
        assertFalse(sp.getString("token", "").isEmpty());
        assertFalse(sp.getString("user_id", "").isEmpty());
        assertTrue(sp.getBoolean("loginState", false));
    }

    @Test
    public void registerThenLogInWithThePassword() throws Exception {
        AppDriver app = new AppDriver();
        // The LoginActivity instance is kept so the test can check that registering returns to
        // this same screen and that login later finishes it.
        LoginActivity screen = app.start(LoginActivity.class);
        app.click("navigationbar_tv_right");
        String phone = freshPhone();
        // sendCode runs as an argument, before the typing, so the code is already known when
        // register_et_authCode is filled.
        app.type("register_et_authCode", sendCode(app, "register", phone)).type("register_et_pwd", "pw1234")
                .click("register_bt_register");
        app.until(() -> app.top() == screen);
        login(app, phone, "pw1234");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerChecksAndCodes() throws Exception {
        AppDriver app = new AppDriver();
        app.start(RegisterActivity.class);
        // These first two toasts come from local checks with no network call, so they are asserted
        // directly rather than waited for.
        app.click("register_bt_register");
        assertEquals("手机号不能为空", AppDriver.toast());
        app.click("register_tv_sendAuthCode");
        assertEquals("请输入正确的手机号", AppDriver.toast());
        app.type("register_et_mobile", freshPhone()).type("register_et_authCode", "x1").click("register_bt_register");
        waitToast(app, "手机验证码不正确");
        // This number is expected to exist on the server already. Other tests use it too: as a
        // known account with a wrong password, and as the SMS-login account.
        app.type("register_et_mobile", "13800138000").click("register_bt_register");
        waitToast(app, "该手机号已经被注册");
    }

    @Test
    public void passwordLoginCodes() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_bt_login");
        assertEquals("密码不正确", AppDriver.toast());
        app.type("login_et_mobile", "13800138000").type("login_et_pwd", "654321").click("login_bt_login");
        waitToast(app, "帐号或密码错误");
        // A second fixed number whose login is expected to report a locked account.
        app.type("login_et_mobile", "13800138001").type("login_et_pwd", "123456").click("login_bt_login");
        waitToast(app, "账号异常已被锁定");
    }

    @Test
    public void smsLoginReturns10001() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_tv_smsLogin");
        SMSLoginActivity sms = app.top(SMSLoginActivity.class);
        app.type("smsLogin_et_authCode", sendCode(app, "smsLogin", "13800138000")).click("smsLogin_bt_login");
        app.until(() -> app.top() instanceof MainActivity);
        assertTrue(sms.isFinishing());
        // SMSLoginActivity must set result code 10001 before finishing; shadowOf reads it back
        // from the finished activity.
        assertEquals(10001, shadowOf(sms).getResultCode());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).getString("token", "").isEmpty());
    }

    @Test
    public void smsLoginChecksAndCodes() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SMSLoginActivity.class);
        // With the code field still empty, the check runs locally and the toast is asserted at
        // once.
        app.type("smsLogin_et_mobile", "13800138000").click("smsLogin_bt_login");
        assertEquals("请输入正确的手机号和短信验证码", AppDriver.toast());
        app.type("smsLogin_et_authCode", "x1").click("smsLogin_bt_login");
        // The expected toast ends in a space, and waitToast compares exactly.
        waitToast(app, "账号或验证码不匹配 ");
        app.type("smsLogin_et_mobile", freshPhone()).click("smsLogin_bt_login");
        waitToast(app, "账号不存在");
    }

    @Test
    public void emptyOrDatalessAnswersShowFailures() throws Exception {
        AppDriver app = new AppDriver();
        // Port 0 lets the system pick a free port. The handler answers do_login with a code but no
        // data, and every other path with an empty body.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith("do_login") ? "{\"code\":\"0000\"}".getBytes() : new byte[0];
            // Length -1 tells HttpServer there is no response body; the zero-byte write that
            // follows adds nothing.
            ex.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        String host = UrlAddress.HOST;
        // HOST is swapped for the local server's address and put back in finally, with the server
        // stopped, even when an assertion fails.
        UrlAddress.HOST = "http://127.0.0.1:" + bad.getAddress().getPort() + "/API";
        try {
            app.start(LoginActivity.class);
            app.type("login_et_mobile", "13800138000").type("login_et_pwd", "123456").click("login_bt_login");
            waitToast(app, "登录失败");
            app.start(SMSLoginActivity.class);
            app.type("smsLogin_et_mobile", "13800138000").click("smsLogin_tv_sendAuthCode");
            waitToast(app, "发送验证码失败");
            app.type("smsLogin_et_authCode", "1234").click("smsLogin_bt_login");
            waitToast(app, "登录失败");
            // A failed SMS login must leave the user on the SMS screen.
            assertTrue(app.top() instanceof SMSLoginActivity);
        } finally {
            UrlAddress.HOST = host;
            bad.stop(0);
        }
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // The account is made over HTTP with the old password, so only the reset flow itself runs
        // through the UI.
        String phone = newAccount("old123");
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_tv_findPwd");
        app.type("findPwd_et_authCode", sendCode(app, "findPwd", phone))
                .type("findPwd_et_pwd", "new123").type("findPwd_et_againPwd", "new123").click("findPwd_bt_confirm");
        waitToast(app, "密码重设置成功，请登录");
        app.until(() -> app.top() instanceof LoginActivity);
        login(app, phone, "new123");
    }

    @Test
    public void resetPasswordChecksAndCodes() throws Exception {
        AppDriver app = new AppDriver();
        app.start(FindPwdActivity.class);
        // The confirm field is still empty, which gives the fill-everything toast. A mismatch
        // ("abd") comes next, and then matching passwords reach the server, which rejects the code
        // "x1".
        app.type("findPwd_et_mobile", "13800138000").type("findPwd_et_authCode", "x1")
                .type("findPwd_et_pwd", "abc").click("findPwd_bt_confirm");
        assertEquals("请把各项填写完整", AppDriver.toast());
        app.type("findPwd_et_againPwd", "abd").click("findPwd_bt_confirm");
        assertEquals("两次密码输入不一致", AppDriver.toast());
        app.type("findPwd_et_againPwd", "abc").click("findPwd_bt_confirm");
        waitToast(app, "手机验证码不正确");
    }

    @Test
    public void weChatLoginFailsWithoutAccountAndLogsInWithOne() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_iv_wxLogin");
        // With no account supplied to UMShareAPI, the WeChat login shows a failure toast.
        assertEquals("失败", AppDriver.toast());
        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx" + System.nanoTime());
        account.put("name", "微信同学");
        account.put("iconurl", "http://example.com/h.png");
        // The map given to setAccount supplies the uid, name and icon for the next WeChat login.
        // It is cleared in finally so later tests start with no account.
        UMShareAPI.setAccount(account);
        try {
            app.click("login_iv_wxLogin");
            app.until(() -> app.top() instanceof MainActivity);
        } finally {
            UMShareAPI.setAccount(null);
        }
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).getString("token", "").isEmpty());
    }
}
