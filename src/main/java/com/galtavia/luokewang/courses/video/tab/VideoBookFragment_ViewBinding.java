/*
 * Binds the book list of a VideoBookFragment, which must be a CustomListView, when constructed,
 * and nulls it on unbind, which throws if called a second time.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.widget.CustomListView;

public class VideoBookFragment_ViewBinding<T extends VideoBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id is searched for only under source, so the list must sit inside that view.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.coursesTeacherBook_listView, "field 'mListView'", CustomListView.class);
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
