// Stand-in for GSYVideoPlayer's OrientationUtils (not served): records the state, asks the activity for the orientation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
    }

    /**
     * Empty in this stub, so tilting the device never turns the screen, unlike the library, which
     * drives rotation from the orientation sensor.
     */
    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
        mLand = !mLand;
        mActivity.setRequestedOrientation(mLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (mLand) {
            resolveByClick();
        }
    }

    public void releaseListener() {
    }
}
