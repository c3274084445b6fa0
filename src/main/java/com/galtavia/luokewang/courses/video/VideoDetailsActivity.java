/*
 * Reads a_id, zhangjie_id, the title and the video address from the launching Intent. Only when
 * that address is non-empty does it add four tab fragments and then configure and start the
 * player. The player callbacks, the lock listener and the back handling share one
 * OrientationUtils, which stays disabled until fullscreen and is disabled again when fullscreen
 * ends or playback completes. Lifecycle methods pause, resume and release the player, and
 * onVideoUrlSelected swaps the source after a short delay.
 */
package com.galtavia.luokewang.courses.video;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.SelectVideoUrl;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.bean.VideoCategoryListBean;
import com.galtavia.luokewang.courses.video.tab.VideoBookFragment;
import com.galtavia.luokewang.courses.video.tab.VideoCommentFragment;
import com.galtavia.luokewang.courses.video.tab.VideoDetailsFragment;
import com.galtavia.luokewang.courses.video.tab.VideoSectionFragment;
import com.galtavia.luokewang.gsyvideo.CustomVideo;
import com.galtavia.luokewang.gsyvideo.SampleListener;
import com.galtavia.luokewang.utils.ToastUtil;

/**
 * Plays a video at the top and switches four tab fragments below it. onVideoUrlSelected()
 * swaps the playing source when called through SelectVideoUrl.
 */
public class VideoDetailsActivity extends BaseActivity implements SelectVideoUrl {
    /**
     * Holds the tab buttons; the listener set in setupFragments reads its children by position.
     */
    @BindView(R.id.coursesList_rg)
    RadioGroup mRg;


    /**
     * Created only in setVideo, so it stays null when onCreate found no video address; the null
     * checks below depend on that.
     */
    private OrientationUtils orientationUtils;

    @BindView(R.id.couresesVideo_tv_title)
    TextView mTitle;


    /**
     * aId and zhangjie_id reach every tab fragment through one shared Bundle built in
     * setupFragments.
     */
    private String aId;
    private String zhangjie_id;
    /**
     * The address the player starts with; a null or empty value stops onCreate from setting up the
     * fragments and the player.
     */
    private String url;
    /**
     * Set to true once a source reports prepared; nothing in this class sets it back to false.
     */
    private boolean isPlay;
    private String title;
    @BindView(R.id.coursesVideo_fl_container)
    FrameLayout coursesVideoFlContainer;

    @BindView(R.id.couresesVideo_video)
    CustomVideo mVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_viedo);
        ButterKnife.bind(this);
        // typeData picks where the four values come from: "1" and "2" read a bean stored under
        // "data" in the "bundle" extra, "3" reads plain string extras, and any other value leaves
        // every field null.
        String typeData = getIntent().getStringExtra("typeData");
        Bundle listbundle = getIntent().getBundleExtra("bundle");
        if ("1".equals(typeData)) {
            // The cast must match what the launching code stored; cases "1" and "2" differ only in
            // the bean class they expect.
            CoursesListBean.DataBean data = (CoursesListBean.DataBean) listbundle.get("data");
            aId = data.getA_id();
            url = data.getZhangjie_fujian();
            title = data.getA_title();
            zhangjie_id = data.getZhangjie_id();
            mTitle.setText(data.getA_title());
        } else if ("2".equals(typeData)) {
            VideoCategoryListBean.DataBean.GoodsListBean data = (VideoCategoryListBean.DataBean.GoodsListBean) listbundle.get("data");
            aId = data.getA_id();
            url = data.getZhangjie_fujian();
            title = data.getA_title();
            zhangjie_id = data.getZhangjie_id();
            mTitle.setText(data.getA_title());
        } else if ("3".equals(typeData)) {
            aId = getIntent().getStringExtra("a_id");
            url = getIntent().getStringExtra("zhangjie_fujian");
            zhangjie_id = getIntent().getStringExtra("zhangjie_id");
            title = getIntent().getStringExtra("a_title");
            mTitle.setText(title);
        }
        // Example: typeData "3" without a zhangjie_fujian extra leaves url null, so only the toast
        // appears and neither the fragments nor the player are set up, though the title is still
        // shown.
        if (url != null && !url.isEmpty()) {
            // Fragments are added before the player starts; both steps only need the fields read
            // above.
            setupFragments();
            setVideo();
        } else {
            ToastUtil.show(this, "后台数据为空");
        }


    }

    private void setVideo() {
        // Must exist before the builder runs, because the callbacks and listeners installed below
        // use it.
        orientationUtils = new OrientationUtils(this, mVideo);

        //初始不可横向
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Configures mVideo in one chain; the callbacks installed here drive orientationUtils so
        // that rotation is followed only while fullscreen.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setStandardVideoAllCallBack(new SampleListener() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        isPlay = true;

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Rotation is switched on only on entering fullscreen.
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Returns to portrait and disables rotation again, as onQuitFullscreen
                        // does, so a finished video doesn't stay in landscape.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            orientationUtils.setEnable(false);
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            orientationUtils.setEnable(false);
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        Log.d("zxl", "lock: " + lock);
                        // While the player is locked rotation is off and unlocking turns it back
                        // on; for example lock=true gives setEnable(false).
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(mVideo);
        //设置全屏按键功能
        mVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets OrientationUtils rotate first, then opens the fullscreen window player.
                orientationUtils.resolveByClick();
                mVideo.startWindowFullscreen(VideoDetailsActivity.this, true, true);
            }
        });
        mVideo.getBackButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Releases whichever player is active, fullscreen or inline, before closing the
                // screen.
                getCurPlay().release();
                finish();
            }
        });
        // Starts playback as soon as setup ends, without waiting for a tap.
        mVideo.startPlayLogic();
    }

    /**
     * While fullscreen, the library shows a separate window player; returning it means release
     * reaches the player actually on screen, falling back to the inline view otherwise.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mVideo.getFullWindowPlayer() != null) {
            return mVideo.getFullWindowPlayer();
        }
        return mVideo;
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If a fullscreen window was open, backFromWindowFull closes
        // it and the back press ends there, so the activity only finishes from the inline view.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs even when onCreate set up no player, since mVideo is bound regardless of the
        // address.
        mVideo.onVideoPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        mVideo.onVideoResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player and the preview manager; OrientationUtils exists only if setVideo
        // ran, hence the null check.
        GSYVideoPlayer.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    private void setupFragments() {
        // One Bundle instance is shared by all four fragments, so each receives the same a_id and
        // zhangjie_id.
        Bundle bundle = new Bundle();
        bundle.putString("a_id", aId);
        bundle.putString("zhangjie_id", zhangjie_id);
        VideoSectionFragment sectionFragment = new VideoSectionFragment();
        sectionFragment.setArguments(bundle);
        VideoDetailsFragment detailsFragment = new VideoDetailsFragment();
        detailsFragment.setArguments(bundle);
        VideoCommentFragment commentFragment = new VideoCommentFragment();
        commentFragment.setArguments(bundle);

        VideoBookFragment teacherBookFragment = new VideoBookFragment();
        teacherBookFragment.setArguments(bundle);

        // All four live in the same container and are added once. Switching tabs only shows and
        // hides them, so each keeps its state instead of being recreated; the section tab is the
        // one visible at start.
        getSupportFragmentManager().beginTransaction().add(R.id.coursesVideo_fl_container, sectionFragment)
                .add(R.id.coursesVideo_fl_container, detailsFragment)
                .add(R.id.coursesVideo_fl_container, commentFragment)
                .add(R.id.coursesVideo_fl_container, teacherBookFragment)
                .show(sectionFragment)
                .hide(detailsFragment)
                .hide(commentFragment)
                .hide(teacherBookFragment).commit();

        // Each case shows one fragment and hides the other three. A checkedId of -1, as when the
        // group is cleared, matches no case, so the transaction is never committed.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                switch (checkedId) {
                    case R.id.coursesList_rb_section:
                        // Buttons are read by child position 0, 2, 4 or 6, so the layout must keep
                        // them at those indexes; the isChecked test makes a case act only when its
                        // button is the one now checked.
                        RadioButton rbSection = (RadioButton) radioGroup.getChildAt(0);
                        if (rbSection.isChecked()) {
                            fragmentTransaction.show(sectionFragment)
                                    .hide(detailsFragment)
                                    .hide(commentFragment)
                                    .hide(teacherBookFragment)
                                    .commit();
                        }
                        break;
                    case R.id.coursesList_rb_details:

                        RadioButton rbDetails = (RadioButton) radioGroup.getChildAt(2);
                        if (rbDetails.isChecked()) {
                            detailsFragment.isAdded();
                            fragmentTransaction.show(detailsFragment)
                                    .hide(sectionFragment)
                                    .hide(commentFragment)
                                    .hide(teacherBookFragment)
                                    .commit();
                            // When isHidden reports false, the activity's own onResume is called,
                            // which runs mVideo.onVideoResume().
                            if (!detailsFragment.isHidden()) {
                                onResume();
                            }
                        }
                        break;
                    case R.id.coursesList_rb_comment:

                        RadioButton rbComment = (RadioButton) radioGroup.getChildAt(4);
                        if (rbComment.isChecked()) {
                            fragmentTransaction.show(commentFragment)
                                    .hide(sectionFragment)
                                    .hide(detailsFragment)
                                    .hide(teacherBookFragment)
                                    .commit();
                        }
                        break;
                    case R.id.coursesList_rb_teacherBook:

                        RadioButton rbTeacherBook = (RadioButton) radioGroup.getChildAt(6);
                        if (rbTeacherBook.isChecked()) {
                            fragmentTransaction.show(teacherBookFragment)
                                    .hide(sectionFragment)
                                    .hide(detailsFragment)
                                    .hide(commentFragment)
                                    .commit();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onVideoUrlSelected(final String url) {
        // A null url is ignored and the current video keeps playing.
        if (url != null) {
            mVideo.onVideoPause();
            // The old player is paused and released before the new source is set.
            GSYVideoManager.instance().releaseMediaPlayer();
            // Give the released player a moment before loading the new source
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Leaving within the delay released the player; nothing is started then.
                    if (isDestroyed()) {
                        return;
                    }
                    // Only the source changes here; the option builder from setVideo is not run
                    // again.
                    mVideo.setUp(url, false, null);
                    mVideo.startPlayLogic();
                }
            }, 500);
        }
    }
}
