/*
 * Binds the list of finished downloads and its no-data layout in a CourseDownloadComplete from the
 * given view, and nulls both on unbind, which may run only once.
 */
package com.galtavia.luokewang.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class CourseDownloadComplete_ViewBinding<T extends CourseDownloadComplete> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDownloadComplete_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.courseCompleteDownload_listView, "field 'mListView'", ListView.class);
    // Both the list and the empty-state layout are required, so the layout must contain both even
    // when one of them is hidden.
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.courseCompleteDownload_Ll_noData, "field 'mLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mLlNoData = null;

    this.target = null;
  }
}
