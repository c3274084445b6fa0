/*
 * Binds the voice details screen's views to fields of the target activity and sends clicks on
 * eight of them to the target's single onViewClicked handler. unbind then undoes both. The
 * constructor looks up every view by id inside the given source view, so that layout must already
 * be in place. Each lookup throws if the id is missing or the view has the wrong type. The binding
 * keeps the clickable views itself so unbind can detach their listeners after clearing the
 * target's fields, and it can be unbound only once.
 */
package com.galtavia.luokewang.courses.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class VoiceDetailsActivity_ViewBinding<T extends VoiceDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind checks for null here to detect
   * a second call.
   */
  protected T target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener; views
   * with no listener are not stored.
   */
  private View playView;

  private View backView;

  private View lastView;

  private View nextView;

  private View speedView;

  private View sectionView;

  private View collectView;

  private View downloadView;

  @UiThread
  public VoiceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup: this untyped reference gets the listener and is kept in a
    // binding field, while the cast copy goes into the target's field.
    View view;
    // The description string is only used in the exception message when the id is absent, and it
    // names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.voice_iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.voice_iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
    // All eight listeners call the same target method with the clicked view, so the target has to
    // tell them apart itself, for example by id. The debouncing base class ignores further clicks
    // until the main thread runs its next posted task, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept by the
    // binding.
    target.mStartDuration = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'mStartDuration'", TextView.class);
    target.mEndDuration = Utils.findRequiredViewAsType(source, R.id.music_duration_end, "field 'mEndDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigationbar_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.navigationbar_iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_iv_last, "field 'mIvLast' and method 'onViewClicked'");
    target.mIvLast = Utils.castView(view, R.id.voice_iv_last, "field 'mIvLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.voice_iv_next, "field 'mIvNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_iv_speed, "field 'mIvSpeed' and method 'onViewClicked'");
    target.mIvSpeed = Utils.castView(view, R.id.voice_iv_speed, "field 'mIvSpeed'", ImageView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_ll_section, "field 'mLlSection' and method 'onViewClicked'");
    target.mLlSection = Utils.castView(view, R.id.voice_ll_section, "field 'mLlSection'", LinearLayout.class);
    sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = Utils.castView(view, R.id.voice_ll_collect, "field 'mLlCollect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_ll_download, "field 'mLlDownload' and method 'onViewClicked'");
    target.mLlDownload = Utils.castView(view, R.id.voice_ll_download, "field 'mLlDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", RelativeLayout.class);
    target.mNavigationbarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigationbar_tv_title, "field 'mNavigationbarTvTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.voice_tv_content, "field 'mTvContent'", TextView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.voice_iv_background, "field 'mIvBackground'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.voice_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekBar,"field 'mSeekBar'", SeekBar.class);
  }

  /**
   * Callable at most once: a second call finds target null and throws IllegalStateException
   * without clearing anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the views even if the
    // activity object outlives its layout.
    target.mIvPlay = null;
    target.mStartDuration = null;
    target.mEndDuration = null;
    target.mIvBack = null;
    target.mIvLast = null;
    target.mIvNext = null;
    target.mIvSpeed = null;
    target.mLlSection = null;
    target.mLlCollect = null;
    target.mLlDownload = null;
    target.voice = null;
    target.mNavigationbarTvTitle = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvBackground = null;
    target.mIvCollect = null;
    target.mSeekBar = null;

    // Listeners are removed too, because each anonymous listener holds the final target parameter;
    // otherwise a view that outlives the activity would keep the activity reachable.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    sectionView.setOnClickListener(null);
    sectionView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    // Cleared last, so the null check above treats the binding as spent only after every field and
    // listener is released.
    this.target = null;
  }
}
