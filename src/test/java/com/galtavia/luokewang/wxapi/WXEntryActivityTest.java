/*
 * Reads the merged manifest through Robolectric's PackageManager. WXEntryActivity under the app
 * package must be exported. The Weibo SDK request action with the default category must resolve
 * inside this package to WBShareActivity. Each screen is then built with that intent and must not
 * be finishing after setup.
 */
package com.galtavia.luokewang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.galtavia.luokewang.pay.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat and Weibo callback screens are declared as their SDKs look for them, and start. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void callbackScreensAreDeclaredAndStart() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent wx = new Intent().setClassName("com.galtavia.luokewang", "com.galtavia.luokewang.wxapi.WXEntryActivity");
        assertTrue(pm.getActivityInfo(wx.getComponent(), 0).exported);
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get().isFinishing());

        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                .addCategory(Intent.CATEGORY_DEFAULT).setPackage("com.galtavia.luokewang");
        assertEquals(WBShareActivity.class.getName(), pm.resolveActivity(weibo, 0).activityInfo.name);
        assertFalse(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
    }
}
