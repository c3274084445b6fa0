/*
 * Binds the back-arrow image of the capture screen's navigation bar to the activity's field, and
 * clears the field again on unbind.
 */
package com.galtavia.luokewang.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class WeChatCaptureActivity_ViewBinding<T extends WeChatCaptureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeChatCaptureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;

    this.target = null;
  }
}
