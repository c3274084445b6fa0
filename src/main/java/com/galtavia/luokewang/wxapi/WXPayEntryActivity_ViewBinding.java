/*
 * Binds WXPayEntryActivity's two result views by id and clears them again. It assigns the fields
 * directly, so they must stay non-private and in this package.
 */
package com.galtavia.luokewang.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WXPayEntryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in its message.
    target.mPayResultTv = Utils.findRequiredViewAsType(source, R.id.payResult_tv, "field 'mPayResultTv'", TextView.class);
    target.mPayResultBtn = Utils.findRequiredViewAsType(source, R.id.payResult_btn, "field 'mPayResultBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayResultTv = null;
    target.mPayResultBtn = null;

    this.target = null;
  }
}
