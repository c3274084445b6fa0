/*
 * Wires an IssueCommentActivity to its layout: it fills the text field and routes clicks on the
 * send button to onViewClicked, then undoes both on unbind. The send view is kept in a field so
 * that unbind can detach its listener.
 */
package com.galtavia.luokewang.courses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class IssueCommentActivity_ViewBinding<T extends IssueCommentActivity> implements Unbinder {
  protected T target;

  private View sendView;

  @UiThread
  public IssueCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.issueComment_et, "field 'mEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.issueComment_bt_send, "method 'onViewClicked'");
    sendView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEt = null;

    // Removing the listener stops the anonymous listener, which captured target, from holding the
    // activity after unbind.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
