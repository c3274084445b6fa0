/*
 * Keeps the process-wide instance, set in onCreate, where FileDownloader is also initialised;
 * BaseActivity adds and removes each screen in its own lifecycle, so finishAllActivity reaches
 * every open one.
 */
package com.galtavia.luokewang.base;

import android.app.Activity;
import android.app.Application;

import org.wlf.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/** The application: keeps the open activities so that exit can finish them all. */
public class MyApplication extends Application {

    private static MyApplication instance;
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileDownloader.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates a copy, so removeActivity calls made while screens finish cannot disturb the
        // loop; clear then drops any entries left.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }
}
