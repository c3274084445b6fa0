/*
 * Reads the room id from the "roomId" extra in onCreate, posts it with the stored token, and on a
 * "0000" response with data sets the title and builds the player for the returned url. The player
 * starts inline with rotation off; entering full screen turns orientation tracking on, and leaving
 * it returns to portrait and turns tracking off again. The request is tagged so onDestroy can
 * cancel it, and the orientation helper is created only once data arrives, so onBackPressed and
 * onDestroy check it for null.
 */
package com.galtavia.luokewang.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.gsyvideo.CustomVideo;
import com.galtavia.luokewang.gsyvideo.SampleListener;
import com.galtavia.luokewang.live.bean.LiveDetailsBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** Live room: asks ROOMDETAILS for the room of "roomId" and plays its stream. */
public class LiveDetailsActivity extends BaseActivity {

    @BindView(R.id.liveDetails_video)
    CustomVideo mVideo;

    /**
     * Null until setVideo runs.
     */
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        ButterKnife.bind(this);
        navigationbar();
        setTitleName("直播");
        setImageViewBackClick();
        setHideTextViewRight(true);
        getLiveDetailsData(getIntent().getStringExtra("roomId"));
    }

    private void getLiveDetailsData(String roomId) {
        // The tag matches the one cancelled in onDestroy, so a request still running when the
        // screen closes is cancelled.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.ROOMDETAILS).tag("getLiveDetailsData")
                .addParams("token", new SPUtil(this, "sp").getString("token", ""))
                .addParams("roomid", roomId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the screen keeps its default title and shows no video.
                Log.i("cs", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LiveDetailsBean bean = new Gson().fromJson(response, LiveDetailsBean.class);
                // Both checks are needed: a success code with no data object would otherwise fail
                // at getData().getTitle().
                if ("0000".equals(bean.getCode()) && bean.getData() != null) {
                    setTitleName(bean.getData().getTitle());
                    setVideo(bean.getData().getUrl());
                } else {
                    ToastUtil.show(LiveDetailsActivity.this, "获取直播信息失败");
                }
            }
        });
    }

    private void setVideo(String url) {
        // Created before the player is built, because the fullscreen callbacks and the button
        // listener below use it.
        orientationUtils = new OrientationUtils(this, mVideo);
        // Off while the player is inline, so the screen does not turn with the device.
        orientationUtils.setEnable(false);
        // The builder applies these options to mVideo in build; setCacheWithPlay(false) plays the
        // stream without caching it.
        new GSYVideoOptionBuilder().setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Tracking is on only in full screen, so the view turns with the device
                        // there.
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Going back to portrait before disabling makes the page land upright even
                        // if the device is held sideways.
                        orientationUtils.backToProtVideo();
                        orientationUtils.setEnable(false);
                    }
                })
                .build(mVideo);
        mVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick turns the screen to landscape before the player goes full screen;
                // the two true arguments keep the action bar and status bar.
                orientationUtils.resolveByClick();
                mVideo.startWindowFullscreen(LiveDetailsActivity.this, true, true);
            }
        });
        mVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player's back button closes the page directly, without going through
                // onBackPressed.
                finish();
            }
        });
        mVideo.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Restores portrait before the player handles back, so leaving full screen ends upright.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when it has just closed a full-screen player; that back
        // press ends here and the page stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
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
        // Cancelling here keeps a late response from calling setVideo on a page that is being
        // destroyed.
        OkHttpUtils.getInstance().cancelTag("getLiveDetailsData");
        GSYVideoPlayer.releaseAllVideos();
        // orientationUtils is still null here if no room data ever arrived.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
