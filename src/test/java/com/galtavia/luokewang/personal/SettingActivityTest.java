/*
 * Starts SettingActivity without login, opens the about screen and checks its name and version
 * text before going back. It then checks the exit dialog's message, that its negative button keeps
 * SettingActivity on top, and that its positive button brings LoginActivity to the top.
 */
package com.galtavia.luokewang.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 关于我们, and 退出 asking first, then opening LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aboutUsAndConfirmedLogOut() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SettingActivity.class);
        app.click("setting_AboutUsColumn");
        assertTrue(app.top() instanceof AboutUsActivity);
        assertEquals("课程", app.text("aboutUs_tv_name"));
        assertEquals("版本 1.0", app.text("aboutUs_tv_version"));
        app.back();
        assertTrue(app.top() instanceof SettingActivity);

        app.click("setting_btnExit");
        // Cast to the appcompat AlertDialog, so the screen must build its exit dialog from
        // android.support.v7; a framework dialog fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号么？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancel first: after settle the same screen must still be on top, so only the positive
        // button leaves.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertTrue(app.top() instanceof SettingActivity);
        app.click("setting_btnExit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(app.top() instanceof LoginActivity);
    }
}
