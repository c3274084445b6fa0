/*
 * Binds the activity's layout views to its fields and sends clicks on the play, speed and back
 * views to onViewClicked, each through a DebouncingOnClickListener. The constructor runs once
 * against the inflated layout, and unbind undoes every assignment and listener. The clicked views
 * are kept in fields so unbind can detach their listeners.
 */
package com.galtavia.luokewang.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class ThisVoiceActivity_ViewBinding<T extends ThisVoiceActivity> implements Unbinder {
    protected T target;

    private View playView;
    private View speedView;
    private View backView;

    @UiThread
    public ThisVoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent and uses the description in its message, so
        // a layout without this view fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.voice_iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.voice_iv_play, "field 'mIvPlay'", ImageView.class);
        playView = view;
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mStartDuration = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'mStartDuration'", TextView.class);
        target.mEndDuration = Utils.findRequiredViewAsType(source, R.id.music_duration_end, "field 'mEndDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.voice_iv_speed, "field 'mIvSpeed' and method 'onViewClicked'");
        target.mIvSpeed = Utils.castView(view, R.id.voice_iv_speed, "field 'mIvSpeed'", ImageView.class);
        speedView = view;
        speedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seekBar, "field 'mSeekBar'", SeekBar.class);
        // The back view has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.navigationbar_iv_back, "method 'onViewClicked'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of working on view fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvPlay = null;
        target.mStartDuration = null;
        target.mEndDuration = null;
        target.mIvSpeed = null;
        target.mSeekBar = null;
        // Removing the listeners drops the anonymous handlers that hold target, so the views no
        // longer keep the activity reachable.
        playView.setOnClickListener(null);
        playView = null;
        speedView.setOnClickListener(null);
        speedView = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
