/*
 * Shows the app's label and version. After the navigation bar gets its title, back action and
 * hidden right text, both values are read through the PackageManager.
 */
package com.galtavia.luokewang.personal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;

/** 关于我们: the app's name and version. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        navigationbar();
        setTitleName("关于我们");
        setImageViewBackClick();
        setHideTextViewRight(true);
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.aboutUs_tv_name)).setText(getApplicationInfo().loadLabel(pm));
        // getPackageInfo declares NameNotFoundException. If it is thrown, only a stack trace is
        // printed and the version view keeps its layout text.
        try {
            ((TextView) findViewById(R.id.aboutUs_tv_version)).setText("版本 " + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
