// Stand-in for the zxing capture library's scanner frame (not served): keeps the camera manager, draws nothing.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoScannerView extends View {

    private CameraManager mCameraManager;

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        mCameraManager = cameraManager;
    }
}
