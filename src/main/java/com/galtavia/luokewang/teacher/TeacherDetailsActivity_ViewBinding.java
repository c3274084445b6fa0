/*
 * Fills TeacherDetailsActivity's six @BindView fields: the head image, the name, xueke and content
 * texts, the subscribe icon and the course list. Each must exist under the root view with the
 * declared type. unbind nulls the six fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.galtavia.luokewang.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class TeacherDetailsActivity_ViewBinding<T extends TeacherDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Runs inside the activity's ButterKnife.bind call, so the fields are set as soon as that call
   * returns and before showData uses them.
   */
  @UiThread
  public TeacherDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.teacherDetails_iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.teacherDetails_tv_name, "field 'mTvName'", TextView.class);
    target.mTvXueke = Utils.findRequiredViewAsType(source, R.id.teacherDetails_tv_xueke, "field 'mTvXueke'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.teacherDetails_tv_content, "field 'mTvContent'", TextView.class);
    target.mIvSubscription = Utils.findRequiredViewAsType(source, R.id.teacherDetails_iv_subscription, "field 'mIvSubscription'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.teacherDetails_listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvXueke = null;
    target.mTvContent = null;
    target.mIvSubscription = null;
    target.mListView = null;

    this.target = null;
  }
}
