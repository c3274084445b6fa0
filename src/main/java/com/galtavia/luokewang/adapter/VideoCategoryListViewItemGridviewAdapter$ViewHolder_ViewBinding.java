/*
 * Binds the one TextView of VideoCategoryListViewItemGridviewAdapter.ViewHolder from a
 * category_gridview_item cell when ButterKnife.bind runs in the holder's constructor, and clears
 * it in unbind. The lookup is required, so a missing category_gridView_item_tv or a view of
 * another type throws; unbinding twice throws too.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VideoCategoryListViewItemGridviewAdapter$ViewHolder_ViewBinding<T extends VideoCategoryListViewItemGridviewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoCategoryListViewItemGridviewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.category_gridView_item_tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv = null;

    this.target = null;
  }
}
