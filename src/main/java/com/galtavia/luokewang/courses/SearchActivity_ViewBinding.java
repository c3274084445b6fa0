/*
 * Looks up the search field, result list and back icon of a SearchActivity from its root view and
 * nulls all three again on unbind. Each lookup throws if its id is absent or of the wrong type, so
 * a layout change breaks binding at once instead of at first use.
 */
package com.galtavia.luokewang.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.widget.XRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.search_iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEt = null;
    target.mRecyclerView = null;
    target.mIvBack = null;

    this.target = null;
  }
}
