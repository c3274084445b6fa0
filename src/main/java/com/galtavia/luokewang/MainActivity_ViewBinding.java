/*
 * Sets MainActivity's mTabView to the tab host from its layout when constructed, and nulls that
 * field on unbind so the activity stops referencing the view.
 */
package com.galtavia.luokewang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.widget.TabHostView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabView = Utils.findRequiredViewAsType(source, R.id.main_tabView, "field 'mTabView'", TabHostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabView = null;

    this.target = null;
  }
}
