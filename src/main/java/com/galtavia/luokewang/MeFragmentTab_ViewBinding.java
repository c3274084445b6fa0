/*
 * Wires MeFragmentTab to its layout. The constructor looks up the avatar, the name and the sign-in
 * image and stores them in the fragment's fields. It also attaches a click listener to twelve
 * views, and every one of these listeners forwards to the single target.onViewClicked method.
 * unbind undoes all of this in one pass and may run only once, because the target reference it
 * checks is nulled at the end. The private view fields exist only so that unbind can reach the
 * views whose listeners it must remove.
 */
package com.galtavia.luokewang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

/** Binds MeFragmentTab's fields and clicks. */
public class MeFragmentTab_ViewBinding<T extends MeFragmentTab> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's listener. Each of the twelve view fields below serves
   * the same purpose for its own view.
   */
  private View infoView;

  private View settingView;

  private View personalDataColumnView;

  private View signInView;

  private View subscriptionView;

  private View collectView;

  private View integralView;

  private View downloadView;

  private View myCoursesColumnView;

  private View orderView;

  private View evaluateView;

  private View userFankuiColumnView;

  /**
   * Each lookup fails immediately if the id is missing from source, so the layout must contain
   * every id listed here. Because all clicks go to the same handler, onViewClicked has to tell the
   * views apart by the id of the view it receives.
   */
  @UiThread
  public MeFragmentTab_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup. The matching private field keeps its own reference, so overwriting
    // this local does not lose any view.
    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.me_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_info, "method 'onViewClicked'");
    infoView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_personalDataColumn, "method 'onViewClicked'");
    personalDataColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-in view is found once and used twice: it is checked as an ImageView and stored in
    // mSignIn, and it is also a click source.
    view = Utils.findRequiredView(source, R.id.me_iv_signIn, "field 'mSignIn' and method 'onViewClicked'");
    target.mSignIn = Utils.castView(view, R.id.me_iv_signIn, "field 'mSignIn'", ImageView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_subscription, "method 'onViewClicked'");
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_integral, "method 'onViewClicked'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_myCoursesColumn, "method 'onViewClicked'");
    myCoursesColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_evaluate, "method 'onViewClicked'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_userFankuiColumn, "method 'onViewClicked'");
    userFankuiColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if the binding was already cleared. Otherwise it first nulls the three target fields,
   * then detaches each listener before dropping the view. The listeners hold the target, so a view
   * left with its listener would keep the fragment reachable.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mName = null;
    target.mSignIn = null;

    infoView.setOnClickListener(null);
    infoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    personalDataColumnView.setOnClickListener(null);
    personalDataColumnView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    myCoursesColumnView.setOnClickListener(null);
    myCoursesColumnView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    userFankuiColumnView.setOnClickListener(null);
    userFankuiColumnView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
