package com.galtavia.luokewang.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class CoursesCategoryActivity_ViewBinding<T extends CoursesCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursesCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.coursesCategory_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.coursesCategory_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mLl = null;

    this.target = null;
  }
}
