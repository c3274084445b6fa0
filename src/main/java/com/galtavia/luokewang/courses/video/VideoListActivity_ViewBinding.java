/*
 * Connects VideoListActivity's bound fields to views under a given root. The constructor looks up
 * each id under source and assigns the view, failing if a view is missing or has the wrong type.
 * unbind clears the same fields and is allowed only once.
 */
package com.galtavia.luokewang.courses.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.widget.XRecyclerView;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups search the existing view tree, so this must run on the UI thread after the layout has
   * been set.
   */
  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoList_xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.videoList_ll, "field 'mLl'", LinearLayout.class);
    // mLine is declared as a plain View, so its lookup checks no type.
    target.mLine = Utils.findRequiredView(source, R.id.videoList_view_line, "field 'mLine'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.netLlError = Utils.findRequiredViewAsType(source, R.id.net_ll_error, "field 'netLlError'", LinearLayout.class);
    target.netLlNodata = Utils.findRequiredViewAsType(source, R.id.net_ll_nodata, "field 'netLlNodata'", LinearLayout.class);
    target.netLlLoad = Utils.findRequiredViewAsType(source, R.id.net_ll_load, "field 'netLlLoad'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLl = null;
    target.mLine = null;
    target.mIvBack = null;
    target.netLlError = null;
    target.netLlNodata = null;
    target.netLlLoad = null;
    target.mRlSearch = null;

    this.target = null;
  }
}
