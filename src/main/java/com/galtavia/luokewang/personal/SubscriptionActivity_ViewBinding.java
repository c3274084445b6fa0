/*
 * Binds SubscriptionActivity's list. subscription_recyclerView must exist under the root view as
 * an XRecyclerView and is stored in mRecyclerView. unbind nulls that field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.galtavia.luokewang.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.widget.XRecyclerView;

public class SubscriptionActivity_ViewBinding<T extends SubscriptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscriptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscription_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
