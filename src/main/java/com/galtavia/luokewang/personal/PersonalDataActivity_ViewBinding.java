package com.galtavia.luokewang.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

/** Binds PersonalDataActivity's fields and clicks (generated form). */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  private View view2131558640;

  private View view2131558641;

  private View view2131558642;

  private View view2131558643;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.personalData_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.personalData_tv_name, "field 'mName'", TextView.class);
    target.mMailbox = Utils.findRequiredViewAsType(source, R.id.personalData_tv_mailbox, "field 'mMailbox'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.personalData_tv_sex, "field 'mSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalData_rl_headColumn, "method 'onViewClicked'");
    view2131558640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_nameColumn, "method 'onViewClicked'");
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_mailboxColumn, "method 'onViewClicked'");
    view2131558642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_sexColumn, "method 'onViewClicked'");
    view2131558643 = view;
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
    target.mMailbox = null;
    target.mSex = null;

    view2131558640.setOnClickListener(null);
    view2131558640 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131558643.setOnClickListener(null);
    view2131558643 = null;

    this.target = null;
  }
}
