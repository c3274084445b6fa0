/*
 * Connects SMSLoginActivity's views and clicks. The constructor assigns the two input fields, the
 * back image and the send-code label by id, and routes clicks on the send-code label and the login
 * button to onViewClicked through debouncing listeners. unbind undoes this once by clearing the
 * fields, the listeners and the held views; a second call throws IllegalStateException.
 */
package com.galtavia.luokewang.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class SMSLoginActivity_ViewBinding<T extends SMSLoginActivity> implements Unbinder {
  protected T target;

  private View sendAuthCodeView;

  private View loginView;

  @UiThread
  public SMSLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.smsLogin_et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.smsLogin_et_authCode, "field 'mEtAuthCode'", EditText.class);
    // The back image is only assigned to a field here and gets no click listener.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
    // The send-code label is looked up once, serves both as a field and as a click source, and is
    // kept in sendAuthCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.smsLogin_tv_sendAuthCode, "field 'mTvSendAuthCode' and method 'onViewClicked'");
    target.mTvSendAuthCode = Utils.castView(view, R.id.smsLogin_tv_sendAuthCode, "field 'mTvSendAuthCode'", TextView.class);
    sendAuthCodeView = view;
    // The debouncing listener drops a click that follows another too quickly, so one fast double
    // tap triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLogin_bt_login, "method 'onViewClicked'");
    loginView = view;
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
    // target doubles as the bound flag, and null means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the four fields stops the activity from holding its views after unbinding.
    target.mEtMobile = null;
    target.mEtAuthCode = null;
    target.mIvBack = null;
    target.mTvSendAuthCode = null;

    // Removing the listeners drops the views' references to the target, and nulling sendAuthCodeView
    // and loginView releases the views themselves.
    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
