package com.galtavia.luokewang.login;

import static com.galtavia.luokewang.login.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: SMS login from LoginActivity, and its checks and codes. */
@RunWith(RobolectricTestRunner.class)
public class SMSLoginActivityTest {

    @Test
    public void smsCodeLogsInWithResult10001() throws Exception {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_tv_smsLogin");
        SMSLoginActivity sms = app.top(SMSLoginActivity.class);
        app.type("smsLogin_et_mobile", "13800138000").click("smsLogin_tv_sendAuthCode");
        assertFalse(app.view("smsLogin_tv_sendAuthCode").isEnabled());
        waitToast(app, "发送验证码成功");
        app.type("smsLogin_et_authCode", AppDriver.server().lastCode("13800138000")).click("smsLogin_bt_login");
        app.until(() -> app.top() instanceof MainActivity);
        assertTrue(sms.isFinishing());
        assertEquals(10001, shadowOf(sms).getResultCode());
        LoginActivityTest.assertSession();
    }

    @Test
    public void emptyFieldsUnknownPhoneAndWrongCodeToast() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SMSLoginActivity.class);
        app.type("smsLogin_et_mobile", "13800138000").click("smsLogin_bt_login");
        assertEquals("请输入正确的手机号和短信验证码", AppDriver.toast());
        app.type("smsLogin_et_authCode", "x1").click("smsLogin_bt_login");
        waitToast(app, "账号或验证码不匹配 ");
        app.type("smsLogin_et_mobile", RegisterActivityTest.freshPhone()).click("smsLogin_bt_login");
        waitToast(app, "账号不存在");
        assertTrue(app.top() instanceof SMSLoginActivity);
    }
}
