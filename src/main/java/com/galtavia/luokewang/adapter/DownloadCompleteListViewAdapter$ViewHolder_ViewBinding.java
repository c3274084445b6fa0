/*
 * Fills DownloadCompleteListViewAdapter.ViewHolder's title and details TextViews from a row view
 * and clears them in unbind; ButterKnife.bind in the holder's constructor reaches this class by
 * the holder's name plus _ViewBinding. Both lookups are required, so a missing id or a view of
 * another type throws.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class DownloadCompleteListViewAdapter$ViewHolder_ViewBinding<T extends DownloadCompleteListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadCompleteListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.downloadComplete_listView_item_tv_title, "field 'mTitle'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.downloadComplete_listView_item_tv_details, "field 'mDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDetails = null;

    this.target = null;
  }
}
