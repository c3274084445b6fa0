/*
 * A video player view that uses its own layout and adds a text control that changes the playback
 * speed. Each tap moves the speed one step through the cycle 1.0, 1.5, 2.0, 0.5 and back to 1.0.
 * The label shows the new value and the player is told to use it. `init` runs the parent setup
 * first, and only then looks up the control and attaches the click handler.
 */
package com.galtavia.luokewang.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galtavia.luokewang.R;

public class CustomVideo extends StandardGSYVideoPlayer {
    /**
     * The current step of the speed cycle. It only ever holds one of the four literal values
     * assigned in speedRegulation.
     */
    private float speed = 1.0f; //初始化播放速度为1.0f
    private TextView mChangeSpeed;

    public CustomVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideo(Context context) {
        super(context);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        mChangeSpeed = (TextView) findViewById(R.id.change_speed);
        mChangeSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedRegulation();
            }
        });
    }

    /**
     * Advances one step and then applies it. The exact float comparisons match because every
     * assignment uses the same literals. For example, 1.5f goes to 2.0f, and the label then reads
     * 2.0. A value outside the cycle would match no branch and stay unchanged.
     */
    private void speedRegulation() {
        if (speed == 1.0) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 2.0f;
        } else if (speed == 2.0f) {
            speed = 0.5f;
        } else if (speed == 0.5f) {
            speed = 1.0f;
        }

        mChangeSpeed.setText("播放速度：" + speed);

        setSpeedPlaying(speed, true);
    }

}
