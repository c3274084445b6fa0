/*
 * Looks up seventeen views of the home tab by resource id inside a given root view and stores them
 * in the fields of a HomeFragmentTab, then clears those same fields on unbind. The constructor
 * must run first, against the inflated layout. unbind can then run once; a second call finds
 * target null and throws.
 */
package com.galtavia.luokewang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galtavia.luokewang.widget.CustomGridView;

/**
 * Bound to any HomeFragmentTab subtype. The reference held in target is its only state and shows
 * whether the bindings are still live.
 */
public class HomeFragmentTab_ViewBinding<T extends HomeFragmentTab> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentTab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. If the id is absent or the view has
    // another type, it fails with an exception whose message includes the quoted field
    // description, so a layout change shows up here rather than as a null later on.
    target.mCoursesRecommendGridView = Utils.findRequiredViewAsType(source, R.id.home_coursesRecommendGridView, "field 'mCoursesRecommendGridView'", GridView.class);
    target.mTeacherGridView = Utils.findRequiredViewAsType(source, R.id.home_teacherGridView, "field 'mTeacherGridView'", CustomGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.home_ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", BGABanner.class);
    target.mLiveGridView = Utils.findRequiredViewAsType(source, R.id.home_liveGridView, "field 'mLiveGridView'", CustomGridView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.home_rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.home_iv_info, "field 'mIvInfo'", ImageView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.home_iv_change, "field 'mIvChange'", ImageView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.home_iv_scan, "field 'mIvScan'", ImageView.class);
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.home_ll_live, "field 'mLlLive'", LinearLayout.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.home_ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.home_ll_video, "field 'mLlVideo'", LinearLayout.class);
    target.mBookRecommendGridView = Utils.findRequiredViewAsType(source, R.id.home_bookRecommend_gridView, "field 'mBookRecommendGridView'", CustomGridView.class);
    target.mLiveLobby = Utils.findRequiredViewAsType(source, R.id.home_live_lobby, "field 'mLiveLobby'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.home_book_tv_more, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the null check and the clearing below work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the old view tree, so those
    // views are not kept reachable through the fragment after unbind. The order of these
    // assignments does not matter.
    target.mCoursesRecommendGridView = null;
    target.mTeacherGridView = null;
    target.mScrollView = null;
    target.mLlSearch = null;
    target.mBanner = null;
    target.mLiveGridView = null;
    target.mLinearLayout = null;
    target.rlSearch = null;
    target.mIvInfo = null;
    target.mIvChange = null;
    target.mIvScan = null;
    target.mLlLive = null;
    target.mLlVoice = null;
    target.mLlVideo = null;
    target.mBookRecommendGridView = null;
    target.mLiveLobby = null;
    target.mMore = null;

    // Clearing target last is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
