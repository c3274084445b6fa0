/*
 * Binds the comment list and the comment bar of a VideoCommentFragment from its view and nulls
 * both on unbind, which may run only once. Only fields are bound; this class sets no click
 * listeners.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VideoCommentFragment_ViewBinding<T extends VideoCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.coursesComment_listView, "field 'mListView'", ListView.class);
    // The bar must be a LinearLayout in the layout; any other container type fails the cast at
    // bind time.
    target.mComment = Utils.findRequiredViewAsType(source, R.id.coursesComment_comment, "field 'mComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mComment = null;

    this.target = null;
  }
}
