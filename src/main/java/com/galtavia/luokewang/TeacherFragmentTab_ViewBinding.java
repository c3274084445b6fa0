/*
 * Binds nine views of TeacherFragmentTab from the inflated layout into its fields, failing if any
 * id is missing or has the wrong type. No listeners are attached here, since the fragment sets its
 * own in onCreateView. unbind nulls every field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.galtavia.luokewang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galtavia.luokewang.widget.CustomListView;

public class TeacherFragmentTab_ViewBinding<T extends TeacherFragmentTab> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherFragmentTab_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view throws with its field
    // name in the message, leaving the later fields unset.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.subscription_listView, "field 'mListView'", CustomListView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.subscription_banner, "field 'mBanner'", BGABanner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.teacher_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.net_ll_error, "field 'mError'", LinearLayout.class);
    target.mLoad = Utils.findRequiredViewAsType(source, R.id.net_ll_load, "field 'mLoad'", LinearLayout.class);
    target.mNavigationbar = Utils.findRequiredViewAsType(source, R.id.ll_navigationbar, "field 'mNavigationbar'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.netLlNodata = Utils.findRequiredViewAsType(source, R.id.net_ll_nodata, "field 'netLlNodata'", LinearLayout.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.home_iv_info, "field 'mIvInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mBanner = null;
    target.mScrollView = null;
    target.mError = null;
    target.mLoad = null;
    target.mNavigationbar = null;
    target.mRlSearch = null;
    target.netLlNodata = null;
    target.mIvInfo = null;

    // Dropping the target makes any later unbind fail at once instead of clearing the fields
    // twice.
    this.target = null;
  }
}
