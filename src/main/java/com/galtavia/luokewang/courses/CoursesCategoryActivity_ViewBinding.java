/*
 * Binds the category list view of a CoursesCategoryActivity when constructed and clears that
 * reference on unbind; target holds the activity between the two calls, and unbind may run only
 * once.
 */
package com.galtavia.luokewang.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class CoursesCategoryActivity_ViewBinding<T extends CoursesCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursesCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is not a ListView; the
    // quoted text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.categoryList_listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
