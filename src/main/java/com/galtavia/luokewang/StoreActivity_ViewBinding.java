/*
 * Binds StoreActivity's views from the inflated layout into its fields and routes taps on the
 * title to onViewClicked. unbind reverses every assignment and removes the listener, and calling
 * it a second time throws IllegalStateException.
 */
package com.galtavia.luokewang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  private View titleView;

  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.store_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.store_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigationbar_tv_title, "field 'mTitle' and method 'onViewClicked'");
    target.mTitle = Utils.castView(view, R.id.navigationbar_tv_title, "field 'mTitle'", TextView.class);
    // The title view is kept so that unbind can remove its click listener.
    titleView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.mIvBack = null;
    target.mTitle = null;

    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
