/*
 * Sets the title field of a section (child) row holder from its row view and nulls it on unbind.
 * ChildViewHolder's constructor triggers it through ButterKnife.bind.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class CoursesSectionExpandableAdapter$ChildViewHolder_ViewBinding<T extends CoursesSectionExpandableAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoursesSectionExpandableAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.coursesSection_child_tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
