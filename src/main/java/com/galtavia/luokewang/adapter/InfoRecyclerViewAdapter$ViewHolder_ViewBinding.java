/*
 * Binds InfoRecyclerViewAdapter.ViewHolder's title, time and content TextViews from an item view
 * when ButterKnife.bind runs in that holder's constructor, and nulls them in unbind. Each view is
 * required, so a missing id or a view of another type makes the constructor throw.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class InfoRecyclerViewAdapter$ViewHolder_ViewBinding<T extends InfoRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.info_item_tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.info_item_tv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.info_item_tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;

    this.target = null;
  }
}
