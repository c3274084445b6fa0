/*
 * Connects a comment row's avatar, name, time and content views to its view holder fields, and
 * clears them on unbind. Each view is found by id and must have the stated type. Once unbind has
 * cleared the target, a further unbind call throws.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VideoCommentListViewAdapter$ViewHolder_ViewBinding<T extends VideoCommentListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCommentListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with the given field description if the id is not in the row or the view is
    // of another type.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.courses_listview_item_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.courses_listview_item_tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.courses_listview_item_iv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.courses_listview_item_tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;

    this.target = null;
  }
}
