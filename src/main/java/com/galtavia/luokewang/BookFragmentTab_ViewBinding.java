/*
 * Connects the bound fields of BookFragmentTab to views and disconnects them again, as ButterKnife
 * does. The constructor finds each view by id in the inflated layout and assigns it with its
 * required type. unbind sets every one of these fields back to null and forgets the target.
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
import butterknife.internal.Utils;

public class BookFragmentTab_ViewBinding<T extends BookFragmentTab> implements Unbinder {
  protected T target;

  @UiThread
  public BookFragmentTab_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view has a different type,
    // instead of leaving the field null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.store_webView, "field 'mWebView'", WebView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.navigationbar_tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.store_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.navigationbar_tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mTvRight = null;

    this.target = null;
  }
}
