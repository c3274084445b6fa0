/*
 * Binds SectionPopupListViewAdapter.ViewHolder's single name TextView from a
 * sectionpopup_listview_item row via ButterKnife.bind in the holder's constructor, and nulls it on
 * unbind. The lookup is required, so a missing sectionPopup_item_tv_name or a non-TextView there
 * throws; a second unbind throws too.
 */
package com.galtavia.luokewang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class SectionPopupListViewAdapter$ViewHolder_ViewBinding<T extends SectionPopupListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SectionPopupListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.sectionPopup_item_tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;

    this.target = null;
  }
}
