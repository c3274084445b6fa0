/*
 * Gives every screen two groups of helpers, each needing its lookup call first. navigationbar()
 * caches the back button, title and right-hand text, and startNetBackground() caches the loading,
 * error and no-data layouts. The setters act on those cached fields, so calling one before its
 * lookup meets a null field. onCreate and onDestroy register and unregister the activity with
 * MyApplication so the application can finish all screens at once.
 */
package com.galtavia.luokewang.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavia.luokewang.R;

/** Base of every screen: the title bar (navigationbar) and the loading / error / no-data views (net_state). */
public class BaseActivity extends AppCompatActivity {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLlLoad;
    private LinearLayout mLlError;
    private LinearLayout mLlNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Call after setContentView, since findViewById searches the current layout.
     */
    protected void navigationbar() {
        mIvBack = (ImageView) findViewById(R.id.navigationbar_iv_back);
        mTvTitle = (TextView) findViewById(R.id.navigationbar_tv_title);
        mTvRight = (TextView) findViewById(R.id.navigationbar_tv_right);
    }

    protected void setTitleName(String title) {
        mTvTitle.setText(title);
    }

    protected void setImageViewBackClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setHideTextViewRight(boolean hide) {
        mTvRight.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    protected void setRightName(String name) {
        mTvRight.setText(name);
    }

    protected void setTextViewRightClick(View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    /**
     * Call after setContentView as well; netShow uses all three views.
     */
    protected void startNetBackground() {
        mLlLoad = (LinearLayout) findViewById(R.id.net_ll_load);
        mLlError = (LinearLayout) findViewById(R.id.net_ll_error);
        mLlNoData = (LinearLayout) findViewById(R.id.net_ll_nodata);
    }

    protected void netRefresh(View.OnClickListener listener) {
        mLlError.setOnClickListener(listener);
    }

    /**
     * Toggles only the error layout and leaves the content, loading and no-data views as they are,
     * unlike the netShow-based methods.
     */
    protected void netEroorHint(boolean hide) {
        mLlError.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    protected void netLoadingShow(View content) {
        netShow(content, mLlLoad);
    }

    protected void netEroorShow(View content) {
        netShow(content, mLlError);
    }

    protected void netViewShow(View content) {
        netShow(content, content);
    }

    protected void netNoDataShow(View content) {
        netShow(content, mLlNoData);
    }

    /**
     * Only the view passed as shown stays visible and the rest go GONE; netLoadingShow(list) shows
     * mLlLoad and hides list, mLlError and mLlNoData, while netViewShow passes content twice so
     * only the content shows.
     */
    private void netShow(View content, View shown) {
        View[] views = {content, mLlLoad, mLlError, mLlNoData};
        for (View view : views) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}
