package com.galtavia.luokewang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** Bound download service; MainActivity only declares its binder type. */
public class DownloadService extends Service {

    private DownloadBinder mBinder = new DownloadBinder();

    public class DownloadBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
