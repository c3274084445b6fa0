/*
 * Binds LiveDetailsActivity's video player. The constructor requires liveDetails_video under the
 * root view to be a CustomVideo and stores it in mVideo. unbind clears that field and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.galtavia.luokewang.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.gsyvideo.CustomVideo;

public class LiveDetailsActivity_ViewBinding<T extends LiveDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideo = Utils.findRequiredViewAsType(source, R.id.liveDetails_video, "field 'mVideo'", CustomVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideo = null;

    this.target = null;
  }
}
