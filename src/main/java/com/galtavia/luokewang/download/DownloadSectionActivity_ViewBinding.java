/*
 * Binds a DownloadSectionActivity's section list and its two text buttons, select-all and
 * confirm-download, and sends clicks on both to the same onViewClicked, which receives the tapped
 * view and can tell them apart by it. Both views are also kept in fields of this class so that
 * unbind can remove their listeners after clearing the activity's fields.
 */
package com.galtavia.luokewang.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class DownloadSectionActivity_ViewBinding<T extends DownloadSectionActivity> implements Unbinder {
  protected T target;

  private View checkAllView;

  private View confirmDownloadView;

  @UiThread
  public DownloadSectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.downloadSection_listView, "field 'mListView'", ListView.class);
    // The view is found untyped first, for the listener, and then cast for the field; a wrong type
    // fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.downloadSection_tv_checkAll, "field 'mCheckAll' and method 'onViewClicked'");
    target.mCheckAll = Utils.castView(view, R.id.downloadSection_tv_checkAll, "field 'mCheckAll'", TextView.class);
    checkAllView = view;
    // Debouncing drops a click that comes before the previous one has been handled, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadSection_tv_confirmDownload, "field 'mConfirmDownload' and method 'onViewClicked'");
    target.mConfirmDownload = Utils.castView(view, R.id.downloadSection_tv_confirmDownload, "field 'mConfirmDownload'", TextView.class);
    confirmDownloadView = view;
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

    target.mListView = null;
    target.mCheckAll = null;
    target.mConfirmDownload = null;

    // Each listener captured target, so removing both stops them from holding the activity after
    // unbind.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    confirmDownloadView.setOnClickListener(null);
    confirmDownloadView = null;

    this.target = null;
  }
}
