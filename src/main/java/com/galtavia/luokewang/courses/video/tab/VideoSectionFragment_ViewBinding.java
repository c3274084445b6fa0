/*
 * Assigns VideoSectionFragment's four view fields from an inflated layout and clears them again.
 * The constructor looks up each ID in source and casts it to the field's type, failing if a view
 * is missing or has another type. unbind sets the fields and the stored target to null, after
 * which a second call throws.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VideoSectionFragment_ViewBinding<T extends VideoSectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.couresesSection_expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    target.mNetLlError = Utils.findRequiredViewAsType(source, R.id.net_ll_error, "field 'mNetLlError'", LinearLayout.class);
    target.mNetLlLoad = Utils.findRequiredViewAsType(source, R.id.net_ll_load, "field 'mNetLlLoad'", LinearLayout.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.couresesSection_iv_download, "field 'mDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once, so a repeat call is reported as an error
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpandableListView = null;
    target.mNetLlError = null;
    target.mNetLlLoad = null;
    target.mDownload = null;

    this.target = null;
  }
}
