// Stand-in for the UMeng share SDK (not served): no platform app here, so sign-in reports an error unless an account was set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static Map<String, String> sAccount;

    /** The platform account (uid, name, iconurl...) a later getPlatformInfo hands on; null for none. */
    public static void setAccount(Map<String, String> account) {
        sAccount = account;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (sAccount == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " app not installed"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, sAccount);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
