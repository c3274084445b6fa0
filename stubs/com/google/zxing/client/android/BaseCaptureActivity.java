// Stand-in for the zxing capture library's activity (not served): opens no camera; a decoded text reaches dealDecode from outside.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.google.zxing.Result;

public abstract class BaseCaptureActivity extends Activity {

    protected CameraManager cameraManager;

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
    }

    @Override
    protected void onPause() {
        cameraManager = null;
        super.onPause();
    }

    public abstract SurfaceView getSurfaceView();

    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    public void playBeepSoundAndVibrate(boolean playBeep, boolean vibrate) {
    }
}
