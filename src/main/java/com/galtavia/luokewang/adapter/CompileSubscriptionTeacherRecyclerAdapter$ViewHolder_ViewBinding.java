/*
 * Fills the avatar, name, subject, description and subscribe-icon fields of a teacher row holder,
 * and nulls them on unbind. The holder's constructor triggers it via ButterKnife.bind.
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
import com.galtavia.luokewang.widget.RoundImageView;

public class CompileSubscriptionTeacherRecyclerAdapter$ViewHolder_ViewBinding<T extends CompileSubscriptionTeacherRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompileSubscriptionTeacherRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar must be a RoundImageView, or the type check fails.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView_item_iv, "field 'mIv'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView_item_tv_name, "field 'mTvName'", TextView.class);
    target.mXueke = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView_item_xueke, "field 'mXueke'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView_item_tv_content, "field 'mTvContent'", TextView.class);
    // The subscribe icon only needs to be an ImageView.
    target.mIvSubscription = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView_item_iv_subscription, "field 'mIvSubscription'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mTvName = null;
    target.mXueke = null;
    target.mTvContent = null;
    target.mIvSubscription = null;

    this.target = null;
  }
}
