/*
 * Connects RegisterActivity's views and clicks. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes the send-code label and the register button to
 * onViewClicked through debouncing listeners. unbind undoes all of this once, clearing the fields,
 * the listeners and the views this object holds; a second call throws.
 */
package com.galtavia.luokewang.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View sendAuthCodeView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or names a view of another type. The
    // quoted text names the field in that error.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.register_et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.register_et_authCode, "field 'mEtAuthCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'mEtPwd'", EditText.class);
    // The send-code label is both a field and a click source. It is looked up once, cast for the
    // field, and kept in sendAuthCodeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.register_tv_sendAuthCode, "field 'mTvSendAuthCode' and method 'onViewClicked'");
    target.mTvSendAuthCode = Utils.castView(view, R.id.register_tv_sendAuthCode, "field 'mTvSendAuthCode'", TextView.class);
    sendAuthCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_register, "method 'onViewClicked'");
    registerView = view;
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
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.mEtMobile = null;
    target.mEtAuthCode = null;
    target.mEtPwd = null;
    target.mTvSendAuthCode = null;

    // Detaching the listeners removes the views' references to the target, and nulling the held
    // views releases them.
    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
