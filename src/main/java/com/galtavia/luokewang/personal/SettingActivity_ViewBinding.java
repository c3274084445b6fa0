/*
 * The about-us row and the exit button are each found once and serve both as an activity field and
 * as a click source forwarding to onViewClicked. unbind clears the fields, the two listeners and
 * the target, and throws IllegalStateException if the binding is already cleared.
 */
package com.galtavia.luokewang.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

/** Binds SettingActivity's fields and clicks. */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View aboutUsColumnView;

  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.setting_AboutUsColumn, "field 'mAboutUsColumn' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, naming the field in the message.
    target.mAboutUsColumn = Utils.castView(view, R.id.setting_AboutUsColumn, "field 'mAboutUsColumn'", RelativeLayout.class);
    aboutUsColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btnExit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.setting_btnExit, "field 'mBtnExit'", Button.class);
    exitView = view;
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

    target.mAboutUsColumn = null;
    target.mBtnExit = null;

    aboutUsColumnView.setOnClickListener(null);
    aboutUsColumnView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
