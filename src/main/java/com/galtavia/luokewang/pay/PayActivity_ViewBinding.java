/*
 * ButterKnife binding for PayActivity: the constructor looks up the four annotated views in the
 * source view and assigns them to the activity's fields, and unbind clears them again.
 */
package com.galtavia.luokewang.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.pay_btnPay, "field 'mBtnPay'", Button.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTvMorey = Utils.findRequiredViewAsType(source, R.id.pay_tv_morey, "field 'mTvMorey'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnPay = null;
    target.mTvOrderNum = null;
    target.mTvMorey = null;
    target.mIvBack = null;

    this.target = null;
  }
}
