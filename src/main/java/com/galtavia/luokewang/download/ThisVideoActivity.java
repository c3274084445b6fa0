/*
 * Sets up the title bar, hands the path to the player and starts playback at once; the lifecycle
 * methods pause, resume and release the player.
 */
package com.galtavia.luokewang.download;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.gsyvideo.CustomVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Plays one downloaded video file passed in the "url" extra.
 */
public class ThisVideoActivity extends BaseActivity {

    @BindView(R.id.couresesVideo_video)
    CustomVideo mVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_this_video);
        ButterKnife.bind(this);
        navigationbar();
        setTitleName("离线播放");
        setImageViewBackClick();
        setHideTextViewRight(true);
        // The second argument, false, turns off caching while playing, and null sets no title.
        mVideo.setUp(getIntent().getStringExtra("url"), false, null);
        mVideo.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is static and stops every GSY player in the process, not only this one.
        GSYVideoPlayer.releaseAllVideos();
    }
}
