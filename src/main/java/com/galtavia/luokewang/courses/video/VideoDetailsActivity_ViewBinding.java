/*
 * Wires VideoDetailsActivity's four view fields: the constructor looks each one up by id in source
 * and assigns it to the target, and unbind clears them. Each lookup must find a view of the stated
 * type, so renaming an id or changing a view's class in the layout breaks binding.
 */
package com.galtavia.luokewang.courses.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.gsyvideo.CustomVideo;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when a view is missing or of the wrong
    // type.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.coursesList_rg, "field 'mRg'", RadioGroup.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.couresesVideo_tv_title, "field 'mTitle'", TextView.class);
    target.coursesVideoFlContainer = Utils.findRequiredViewAsType(source, R.id.coursesVideo_fl_container, "field 'coursesVideoFlContainer'", FrameLayout.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.couresesVideo_video, "field 'mVideo'", CustomVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRg = null;
    target.mTitle = null;
    target.coursesVideoFlContainer = null;
    target.mVideo = null;

    this.target = null;
  }
}
