/*
 * Binds the three views that EvaluateActivity marks with @BindView, assigning each to the target's
 * field, and unbind sets those fields and the target back to null.
 */
package com.galtavia.luokewang.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted field name
    // appears in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.store_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.store_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.mIvBack = null;

    this.target = null;
  }
}
