/*
 * Player view that swaps in its own layout and adds a tap-to-cycle playback speed control on top
 * of StandardGSYVideoPlayer, shown in a change_speed label.
 */
package com.galtavia.luokewang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galtavia.luokewang.R;

public class CustomVideo extends StandardGSYVideoPlayer {

    private TextView mChangeSpeed;
    private float speed = 1f;

    public CustomVideo(Context context) {
        super(context);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    @Override
    protected void init(Context context) {
        // super.init runs first so that the layout from getLayoutId is in place before initView
        // looks up change_speed.
        super.init(context);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mChangeSpeed = (TextView) findViewById(R.id.change_speed);// 倍速播放
        mChangeSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedRegulation();
            }
        });
    }

    /**
     * 调节视频播放倍速（0.5、1.0、1.5、2.0）
     */
    private void speedRegulation() {
        // Cycles 1 to 1.5 to 2 to 0.5 and back to 1. The exact float comparisons hold because
        // speed only ever takes these literal values.
        if (speed == 1f) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 2f;
        }  else if (speed == 2f) {
            speed = 0.5f;
        }else if (speed == 0.5f) {
            speed = 1.0f;
        }
        // The label shows the float as Java prints it, for example 播放速度：1.0 after a full cycle.
        mChangeSpeed.setText("播放速度："+speed);
        setSpeedPlaying(speed, true);
    }
}
