/*
 * Connects PersonalDataActivity to its layout. Four display views (head image, name, mailbox, sex)
 * go into the activity's fields. Four row layouts send clicks to the single onViewClicked, passing
 * the clicked row. The rows are kept privately so that unbind can detach their listeners before
 * dropping them. unbind clears everything once and throws IllegalStateException on a second call.
 */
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

/** Binds PersonalDataActivity's fields and clicks. */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; no activity field receives these click rows.
   */
  private View headColumnView;

  private View nameColumnView;

  private View mailboxColumnView;

  private View sexColumnView;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click row. Every findRequiredView result is saved into its own field before
    // the next lookup overwrites the variable.
    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.personalData_iv_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.personalData_tv_name, "field 'mName'", TextView.class);
    target.mMailbox = Utils.findRequiredViewAsType(source, R.id.personalData_tv_mailbox, "field 'mMailbox'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.personalData_tv_sex, "field 'mSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalData_rl_headColumn, "method 'onViewClicked'");
    headColumnView = view;
    // The debouncing listener ignores clicks until the re-enable it posts to the main thread has
    // run, so two quick taps on a row call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_nameColumn, "method 'onViewClicked'");
    nameColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_mailboxColumn, "method 'onViewClicked'");
    mailboxColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalData_rl_sexColumn, "method 'onViewClicked'");
    sexColumnView = view;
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

    // Each listener captures the target activity, so it is removed before the row reference is
    // dropped.
    headColumnView.setOnClickListener(null);
    headColumnView = null;
    nameColumnView.setOnClickListener(null);
    nameColumnView = null;
    mailboxColumnView.setOnClickListener(null);
    mailboxColumnView = null;
    sexColumnView.setOnClickListener(null);
    sexColumnView = null;

    this.target = null;
  }
}
