package com.galtavia.luokewang.login;

import static com.galtavia.luokewang.login.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: resetting the password from LoginActivity, and the reset checks. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Test
    public void resetPasswordThenLogsInWithIt() throws Exception {
        String phone = RegisterActivityTest.newAccount("old123");
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("login_tv_findPwd");
        assertTrue(app.top() instanceof FindPwdActivity);
        app.type("findPwd_et_mobile", phone).click("findPwd_tv_sendAuthCode");
        assertFalse(app.view("findPwd_tv_sendAuthCode").isEnabled());
        waitToast(app, "发送验证码成功");
        app.type("findPwd_et_authCode", AppDriver.server().lastCode(phone))
                .type("findPwd_et_pwd", "new123").type("findPwd_et_againPwd", "new123").click("findPwd_bt_confirm");
        waitToast(app, "密码重设置成功，请登录");
        app.until(() -> app.top() instanceof LoginActivity);

        app.type("login_et_mobile", phone).type("login_et_pwd", "new123").click("login_bt_login");
        app.until(() -> app.top() instanceof MainActivity);
    }

    @Test
    public void missingFieldsMismatchAndWrongCodeToast() throws Exception {
        AppDriver app = new AppDriver();
        app.start(FindPwdActivity.class);
        app.type("findPwd_et_mobile", "13800138000").type("findPwd_et_authCode", "x1")
                .type("findPwd_et_pwd", "abc").click("findPwd_bt_confirm");
        assertEquals("请把各项填写完整", AppDriver.toast());
        app.type("findPwd_et_againPwd", "abd").click("findPwd_bt_confirm");
        assertEquals("两次密码输入不一致", AppDriver.toast());
        app.type("findPwd_et_againPwd", "abc").click("findPwd_bt_confirm");
        waitToast(app, "手机验证码不正确");
        assertTrue(app.top() instanceof FindPwdActivity);
    }
}
