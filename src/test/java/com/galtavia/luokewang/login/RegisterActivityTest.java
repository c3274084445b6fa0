package com.galtavia.luokewang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.network.UrlAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J3: registering from LoginActivity's title bar, and the register checks and codes. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    static String freshPhone() {
        return String.format("13%09d", System.nanoTime() % 1000000000L);
    }

    /** A new account made on the server as RegisterActivity makes it (AUTHCODE, REGISTER); its phone. */
    public static String newAccount(String pwd) throws Exception {
        String phone = freshPhone();
        post(UrlAddress.AUTHCODE, "code_lx", "login", "user_tel", phone);
        post(UrlAddress.REGISTER, "user_tel", phone, "send_code", AppDriver.server().lastCode(phone), "user_pwd", pwd);
        return phone;
    }

    private static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(UrlAddress.HOST + path).post(form.build()).build())
                .execute().close();
    }

    static void waitToast(AppDriver app, String text) throws Exception {
        app.until(() -> text.equals(AppDriver.toast()));
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("navigationbar_tv_right");
        assertTrue(app.top() instanceof RegisterActivity);
        String phone = freshPhone();
        app.type("register_et_mobile", phone).click("register_tv_sendAuthCode");
        assertFalse(app.view("register_tv_sendAuthCode").isEnabled());
        waitToast(app, "发送验证码成功");
        app.type("register_et_authCode", AppDriver.server().lastCode(phone)).type("register_et_pwd", "pw1234")
                .click("register_bt_register");
        app.until(() -> app.top() instanceof LoginActivity);

        app.type("login_et_mobile", phone).type("login_et_pwd", "pw1234").click("login_bt_login");
        app.until(() -> app.top() instanceof MainActivity);
    }

    @Test
    public void emptyPhoneWrongCodeAndTakenPhoneToast() throws Exception {
        AppDriver app = new AppDriver();
        app.start(RegisterActivity.class);
        app.click("register_bt_register");
        assertEquals("手机号不能为空", AppDriver.toast());
        app.click("register_tv_sendAuthCode");
        assertEquals("请输入正确的手机号", AppDriver.toast());
        assertTrue(app.view("register_tv_sendAuthCode").isEnabled());

        app.type("register_et_mobile", freshPhone()).type("register_et_authCode", "x1").click("register_bt_register");
        waitToast(app, "手机验证码不正确");
        app.type("register_et_mobile", "13800138000").click("register_bt_register");
        waitToast(app, "该手机号已经被注册");
        assertTrue(app.top() instanceof RegisterActivity);
    }
}
