/*
 * Binds LiveListListViewAdapter.ViewHolder's image and title views from a live_item row when
 * ButterKnife.bind runs in the holder's constructor, and clears both in unbind. Lookups are
 * required, so a layout lacking live_item_iv or live_item_tv_title, or holding other view types
 * there, makes binding throw; unbinding twice throws too.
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

public class LiveListListViewAdapter$ViewHolder_ViewBinding<T extends LiveListListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveListListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.live_item_iv, "field 'mIv'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.live_item_tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mTitle = null;

    this.target = null;
  }
}
