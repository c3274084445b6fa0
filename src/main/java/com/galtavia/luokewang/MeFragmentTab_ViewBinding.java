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

/** Binds MeFragmentTab's fields and clicks (generated form). */
public class MeFragmentTab_ViewBinding<T extends MeFragmentTab> implements Unbinder {
  protected T target;

  private View view2131558700;

  private View view2131558701;

  private View view2131558702;

  private View view2131558703;

  private View view2131558704;

  private View view2131558705;

  private View view2131558706;

  private View view2131558707;

  private View view2131558708;

  private View view2131558709;

  private View view2131558710;

  private View view2131558711;

  @UiThread
  public MeFragmentTab_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.me_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_info, "method 'onViewClicked'");
    view2131558700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    view2131558701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_personalDataColumn, "method 'onViewClicked'");
    view2131558702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_iv_signIn, "field 'mSignIn' and method 'onViewClicked'");
    target.mSignIn = Utils.castView(view, R.id.me_iv_signIn, "field 'mSignIn'", ImageView.class);
    view2131558703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_subscription, "method 'onViewClicked'");
    view2131558704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_collect, "method 'onViewClicked'");
    view2131558705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_integral, "method 'onViewClicked'");
    view2131558706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_download, "method 'onViewClicked'");
    view2131558707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_myCoursesColumn, "method 'onViewClicked'");
    view2131558708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_order, "method 'onViewClicked'");
    view2131558709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_evaluate, "method 'onViewClicked'");
    view2131558710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_userFankuiColumn, "method 'onViewClicked'");
    view2131558711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mName = null;
    target.mSignIn = null;

    view2131558700.setOnClickListener(null);
    view2131558700 = null;
    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558702.setOnClickListener(null);
    view2131558702 = null;
    view2131558703.setOnClickListener(null);
    view2131558703 = null;
    view2131558704.setOnClickListener(null);
    view2131558704 = null;
    view2131558705.setOnClickListener(null);
    view2131558705 = null;
    view2131558706.setOnClickListener(null);
    view2131558706 = null;
    view2131558707.setOnClickListener(null);
    view2131558707 = null;
    view2131558708.setOnClickListener(null);
    view2131558708 = null;
    view2131558709.setOnClickListener(null);
    view2131558709 = null;
    view2131558710.setOnClickListener(null);
    view2131558710 = null;
    view2131558711.setOnClickListener(null);
    view2131558711 = null;

    this.target = null;
  }
}
