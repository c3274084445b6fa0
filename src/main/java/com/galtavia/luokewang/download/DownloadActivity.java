/*
 * Sets up the title bar and puts a CourseDownloadComplete fragment into the container.
 */
package com.galtavia.luokewang.download;

import android.os.Bundle;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;

/**
 * 我的下载页面: shows the finished downloads.
 */
public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        navigationbar();
        setTitleName("我的下载");
        setImageViewBackClick();
        setHideTextViewRight(true);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.download_fl_container, new CourseDownloadComplete()).commit();
        }
    }
}
