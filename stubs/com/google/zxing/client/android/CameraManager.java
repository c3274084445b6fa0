// Stand-in for zxing's CameraManager (not served): a camera is a device, so none is opened.
package com.google.zxing.client.android;

import android.content.Context;

public class CameraManager {

    public CameraManager(Context context) {
    }
}
