/*
 * Connects LoginActivity to its layout. The constructor fills the mobile and password EditText
 * fields and hooks six views to the activity's single onViewClicked, passing the clicked view: the
 * login button, the SMS-login and find-password texts, and three social-login images. Each click
 * view is kept in a private field so that unbind can detach its listener. Unbinding an already
 * cleared binding throws IllegalStateException.
 */
package com.galtavia.luokewang.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

/** Binds LoginActivity's fields and clicks. */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the binding assigns no activity field for
   * the click-only views.
   */
  private View loginView;

  private View smsLoginView;

  private View findPwdView;

  private View wxLoginView;

  private View wbLoginView;

  private View qqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.login_et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPwd'", EditText.class);
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // to say which binding failed.
    view = Utils.findRequiredView(source, R.id.login_bt_login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the main
    // thread has run. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_smsLogin, "method 'onViewClicked'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_findPwd, "method 'onViewClicked'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_wxLogin, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_wbLogin, "method 'onViewClicked'");
    wbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_qqLogin, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMobile = null;
    target.mEtPwd = null;

    // Each anonymous listener holds the target activity, so it is removed from the view before the
    // reference is dropped; otherwise the view would keep the activity reachable.
    loginView.setOnClickListener(null);
    loginView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    wbLoginView.setOnClickListener(null);
    wbLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;

    this.target = null;
  }
}
