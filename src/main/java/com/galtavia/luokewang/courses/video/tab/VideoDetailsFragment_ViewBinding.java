/*
 * Binds the views of VideoDetailsFragment. The constructor looks up each id in the source view and
 * assigns the view, cast to its declared type, to the matching field, and unbind sets those fields
 * back to null. findRequiredViewAsType throws when an id is absent or has the wrong type, and the
 * quoted field name appears in that error. The target reference also marks whether the binding is
 * active, so each binding can be cleared only once.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VideoDetailsFragment_ViewBinding<T extends VideoDetailsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public VideoDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the source view with the named type; the quoted field description is
    // used only in the exception message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.coursesDetails_tv_title, "field 'mTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.coursesDetails_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.coursesDetails_tv_name, "field 'mName'", TextView.class);
    target.mXueke = Utils.findRequiredViewAsType(source, R.id.coursesDetails_tv_xueke, "field 'mXueke'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.coursesDetails_tv_content, "field 'mContent'", TextView.class);
    target.mVideoContent = Utils.findRequiredViewAsType(source, R.id.coursesDetails_tv_videoContent, "field 'mVideoContent'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.coursesDetails_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mNetLlError = Utils.findRequiredViewAsType(source, R.id.net_ll_error, "field 'mNetLlError'", LinearLayout.class);
    target.mNetLlLoad = Utils.findRequiredViewAsType(source, R.id.net_ll_load, "field 'mNetLlLoad'", LinearLayout.class);
    target.mIvSubscription = Utils.findRequiredViewAsType(source, R.id.coursesDetails_iv_subscription, "field 'mIvSubscription'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.coursesDetails_iv_shoucang, "field 'mIvCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the fragment's onDestroyView must reach unbind only once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the destroyed view hierarchy, so the
    // views can be released.
    target.mTitle = null;
    target.mHead = null;
    target.mName = null;
    target.mXueke = null;
    target.mContent = null;
    target.mVideoContent = null;
    target.mScrollView = null;
    target.mNetLlError = null;
    target.mNetLlLoad = null;
    target.mIvSubscription = null;
    target.mIvCollect = null;

    this.target = null;
  }
}
