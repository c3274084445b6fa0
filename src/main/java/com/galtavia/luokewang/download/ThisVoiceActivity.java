/*
 * Plays the audio at the "url" intent extra with an IjkMediaPlayer and keeps a seek bar and two
 * time labels in step with it. onCreate creates the player, starts asynchronous preparation,
 * schedules a once-a-second timer and wires the seek bar, and the prepared callback fills the
 * end-time label. Timer ticks run off the main thread and only post a message, so the handler does
 * the view work on the main thread. The back button or onDestroy releases the player and sets the
 * shared field to null.
 */
package com.galtavia.luokewang.download;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.voice.VoiceDetailsActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ThisVoiceActivity extends BaseActivity {

    @BindView(R.id.voice_iv_play)
    ImageView mIvPlay;
    @BindView(R.id.music_duration_played)
    TextView mStartDuration;
    @BindView(R.id.music_duration_end)
    TextView mEndDuration;
    @BindView(R.id.voice_iv_speed)
    ImageView mIvSpeed;
    @BindView(R.id.voice_seekBar)
    SeekBar mSeekBar;


    private long duration;  //总时长
    private IjkMediaPlayer mMediaPlayer;
    private float mCurrentSpeed = 1.0f;

    private Timer mTimer = new Timer();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                int currentTime = (int) mMediaPlayer.getCurrentPosition();
                int audioTime = (int) mMediaPlayer.getDuration();
                // A zero length before preparation would divide by zero, so nothing updates until
                // the length is known.
                if (audioTime > 0) {
                    // Widened to long before multiplying so max times milliseconds cannot overflow
                    // int; max 100, position 30000 and length 120000 give progress 25.
                    long pos = (long) mSeekBar.getMax() * currentTime / audioTime;
                    //获取音乐播放时间的当前时间，并转换为相应的进度
                    mSeekBar.setProgress((int) pos);
                    mStartDuration.setText(VoiceDetailsActivity.makeTimeString(currentTime));
                }
            } catch (Exception e) {

            }
        }
    };
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Read once: the main thread may set the field to null between two reads.
            IjkMediaPlayer player = mMediaPlayer;
            if (player == null)
                return;
            // Skips the refresh while paused and while the user holds the seek bar, so a tick does
            // not pull the thumb away from a drag.
            if (player.isPlaying() && !mSeekBar.isPressed()) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_this_voice);
        ButterKnife.bind(this);
        setNavigationbar();
        String url = getIntent().getStringExtra("url");
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setSpeed(mCurrentSpeed);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();//异步准备
            duration = mMediaPlayer.getDuration();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /**
         * 定时器
         */

        mTimer.schedule(timerTask, 0, 1000);
        //设置可以进度调节
        setSeekBarListener();


        //监听mMediaPlayer初始化完毕
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The end label is set only here, once the length is known.
                mEndDuration.setText(VoiceDetailsActivity.makeTimeString(iMediaPlayer.getDuration()));
            }
        });


    }

    /**
     * 设置拖动监听
     */
    private void setSeekBarListener() {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Reads progress as thousandths of the track length, so progress 250 on a
                    // 200000 ms track gives 50000 ms. Only user drags seek, so the handler's own
                    // setProgress calls do not feed back into the player.
                    int value = (int) (progress * mMediaPlayer.getDuration() / 1000);
                    if (fromUser) {
                        mMediaPlayer.seekTo(value);
                        mStartDuration.setText(VoiceDetailsActivity.makeTimeString(value));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("离线播放");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null so a timer tick still in flight returns early instead of using
        // the released player. The back button may have released it already.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        mTimer.cancel();
    }

    /**
     * Converts position to thousandths of the length, then reposts itself every 200 ms while
     * playing and drops any pending post once playback stops; it runs only after being posted to
     * the seek bar.
     */
    private Runnable mUpdateProgress = new Runnable() {

        @Override
        public void run() {
            if (mSeekBar == null) {
                return;
            }

            long position = mMediaPlayer.getCurrentPosition();

            long duration = mMediaPlayer.getDuration();
            if ((duration > 0) && (duration < 627080716L)) {
                long pos = 1000 * position / duration;
                mSeekBar.setProgress((int) pos);
                mStartDuration.setText(VoiceDetailsActivity.makeTimeString(position));

            }
            if (mMediaPlayer.isPlaying()) {
                mSeekBar.postDelayed(mUpdateProgress, 200);

            } else {
                mSeekBar.removeCallbacks(mUpdateProgress);

            }

        }

    };

    private void play() {
        // Toggles on the player's own state rather than a flag, showing bofang when pausing and
        // zanting when resuming.
        if (mMediaPlayer.isPlaying()) {
            mIvPlay.setImageResource(R.drawable.bofang);
            mMediaPlayer.pause();
        } else {
            mIvPlay.setImageResource(R.drawable.zanting);
            mMediaPlayer.start();
        }
    }

    private void speed() {
        final String items[] = {"播放速度：0.5x", "播放速度：1.0x", "播放速度：1.5x"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Kept index-aligned with items: tapped row i selects speeds[i], so both arrays must
        // change together.
        final float[] speeds = new float[]{0.5f, 1f, 1.5f};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mCurrentSpeed = speeds[i];
                mMediaPlayer.setSpeed(mCurrentSpeed);
            }
        }).show();
    }

    @OnClick({R.id.voice_iv_play, R.id.voice_iv_speed, R.id.navigationbar_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_iv_play:
                play();
                break;
            case R.id.voice_iv_speed:
                speed();
                break;
            case R.id.navigationbar_iv_back:
                // The timer is cancelled before the release so it stops posting refreshes. Setting
                // the field to null lets onDestroy, which runs after finish, skip a second
                // release.
                mTimer.cancel();
                mMediaPlayer.release();
                mMediaPlayer = null;
                finish();
                break;

        }
    }
}
