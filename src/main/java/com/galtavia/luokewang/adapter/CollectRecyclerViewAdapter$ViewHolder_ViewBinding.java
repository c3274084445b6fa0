/*
 * Fills the round image, title, content and read-count fields of a course row holder, and nulls
 * them on unbind. CollectRecyclerViewAdapter's ViewHolder triggers it through ButterKnife.bind
 * when it is created.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.widget.RoundImageView;

public class CollectRecyclerViewAdapter$ViewHolder_ViewBinding<T extends CollectRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image view must be a RoundImageView, not merely an ImageView, or the type check in the
    // lookup fails.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.coursesList_listView_item_iv, "field 'mIv'", RoundImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.coursesList_listView_item_tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.coursesList_listView_item_tv_content, "field 'mContent'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.coursesList_listView_item_tv_number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mTitle = null;
    target.mContent = null;
    target.mNumber = null;

    this.target = null;
  }
}
