/*
 * Finds feedback_et under the root view, which must exist and be an EditText, and puts it in mEt.
 * unbind clears mEt and then the target, after which another unbind throws IllegalStateException.
 */
package com.galtavia.luokewang.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

/** Binds FeedbackActivity's field. */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mEt'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEt = null;

    this.target = null;
  }
}
