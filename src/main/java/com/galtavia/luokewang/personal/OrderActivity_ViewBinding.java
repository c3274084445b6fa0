/*
 * Binds OrderActivity's web view, progress bar and back arrow, each required under the root view
 * with the named type. unbind nulls all three and the target, and throws IllegalStateException if
 * called again.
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

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.order_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.order_progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The back arrow uses the shared navigationbar_iv_back id, so the bound layout must contain
    // that navigation bar view.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.mIvBack = null;

    this.target = null;
  }
}
