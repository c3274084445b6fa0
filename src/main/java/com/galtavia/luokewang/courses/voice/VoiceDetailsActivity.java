/*
 * Plays the audio chapters of a single album, received as an intent extra, through one
 * IjkMediaPlayer. onCreate flattens the album's nested chapter lists into mSectionList and starts
 * the first entry. The previous, next, queue-pick and completion handlers all move mCurrentIndex
 * through that list and reload the player. A one-second Timer posts to a main-thread Handler so
 * the seek bar and elapsed time stay current. The same screen also offers speed selection,
 * toggling the favourite state with a server request, and opening the download screen for the
 * chapter list.
 */
package com.galtavia.luokewang.courses.voice;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sina.weibo.sdk.utils.LogUtil;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.SectionPopupListViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.SectionListBean;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.courses.bean.VideoCategoryListBean;
import com.galtavia.luokewang.download.DownloadSectionActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VoiceDetailsActivity extends BaseActivity {

    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.navigationbar_tv_title)
    TextView mNavigationbarTvTitle;
    @BindView(R.id.voice_iv_background)
    ImageView mIvBackground;
    @BindView(R.id.voice_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.voice_tv_title)
    TextView mTvTitle;
    @BindView(R.id.voice_tv_content)
    TextView mTvContent;
    @BindView(R.id.voice_seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.music_duration_played)
    TextView mStartDuration;
    @BindView(R.id.music_duration_end)
    TextView mEndDuration;
    @BindView(R.id.voice_iv_play)
    ImageView mIvPlay;
    @BindView(R.id.voice_iv_last)
    ImageView mIvLast;
    @BindView(R.id.voice_iv_next)
    ImageView mIvNext;
    @BindView(R.id.voice_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.voice_ll_section)
    LinearLayout mLlSection;
    @BindView(R.id.voice_iv_speed)
    ImageView mIvSpeed;
    @BindView(R.id.voice_ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.voice)
    RelativeLayout voice;
    private String mAid;
    /**
     * 1 means the album is already favourited, which shows the "on" icon and makes addCollect call
     * the cancel endpoint; any other value is treated as not favourited.
     */
    private int isShoucang;
    private Gson mGson;
    private PopupWindow mSectionPopup;
    private IjkMediaPlayer mMediaPlayer;
    /**
     * 假定页面全部是一个专辑的节目列表，使用同一个播放器控制
     */
    private int mCurrentIndex = 0;
    private String mToken;
    /**
     * Kept outside the player so the chosen rate can be re-applied each time a new chapter is
     * loaded.
     */
    private float mCurrentSpeed = 1.0f;
    private Timer mTimer = new Timer();
    private SPUtil mSp;
    /**
     * Flattened, ordered chapter list; an entry's position here is its play order and is what
     * mCurrentIndex indexes.
     */
    private List<SectionListBean> mSectionList;
    private VideoCategoryListBean.DataBean.GoodsListBean data;
    private String url;
    long duration;


    /**
     * Created on the main thread, so messages sent from the Timer thread are handled where views
     * may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                int position = (int) mMediaPlayer.getCurrentPosition();
                int duration = (int) mMediaPlayer.getDuration();
                if (duration > 0) {
                    // 计算进度
                    long pos = (long) mSeekBar.getMax() * position / duration;
                    mSeekBar.setProgress((int) pos);
                    mStartDuration.setText(makeTimeString(position));

                }
            } catch (Exception e) {
            }
        }
    };

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Read once: onDestroy may clear the field between the check and the call.
            IjkMediaPlayer player = mMediaPlayer;
            // Skipped while paused or while the user holds the thumb, so a drag in progress is not
            // overwritten by playback position.
            if (player != null && player.isPlaying()
                    && !mSeekBar.isPressed()) {
                handler.sendEmptyMessage(0);

            }
        }
    };

    /**
     * Self-rescheduling alternative to the timer: it sets progress on a fixed 0–1000 scale and
     * re-posts itself every 200 ms while the player is playing, dropping its pending callback once
     * playback stops.
     */
    private Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            if (mSeekBar != null) {
                long position = mMediaPlayer.getCurrentPosition();
                long duration = mMediaPlayer.getDuration();
                if (duration > 0 && duration < 627080716) {
                    long pos = 1000 * position / duration;
                    mSeekBar.setProgress((int) pos);
                    mStartDuration.setText(makeTimeString(position));
                }
                if (mMediaPlayer.isPlaying()) {
                    mSeekBar.postDelayed(mUpdateProgress, 200);
                } else {
                    mSeekBar.removeCallbacks(mUpdateProgress);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_details);
        ButterKnife.bind(this);
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        data = (VideoCategoryListBean.DataBean.GoodsListBean) getIntent().getBundleExtra("bundle").get("data");
        mSectionList = new ArrayList<>();
        // Walks every directory entry and then each of its chapters, so chapters from all entries
        // end up in one list in their nested order.
        for (int i = 0; i < data.getMulu_list().size(); i++) {

            List<VideoCategoryListBean.DataBean.GoodsListBean.MuluListBean.ZhangjieListBean> zhangjie_list = data.getMulu_list().get(i).getZhangjie_list();
            for (int j = 0; j < zhangjie_list.size(); j++) {
                SectionListBean s = new SectionListBean();
                // Display name is the chapter key, two spaces, then the chapter title.
                s.setName(zhangjie_list.get(j).getZhangjie_key() + "  " + zhangjie_list.get(j).getZhangjie_title());
                s.setUrl(zhangjie_list.get(j).getZhangjie_fujian());
                s.setCourseId(zhangjie_list.get(j).getZhangjie_id());
                s.setSelected(false);
                mSectionList.add(s);

            }
        }
        Log.i("cs", "章节选择数据=" + mSectionList.toString());

        // initView reads mSectionList.get(0) for the title, so the album must contain at least one
        // chapter before this call.
        initView();
        mSectionPopup = new PopupWindow(VoiceDetailsActivity.this);

        mMediaPlayer = new IjkMediaPlayer();
        // Speed is set before the data source so the first chapter starts at the current rate (1.0
        // at this point).
        mMediaPlayer.setSpeed(mCurrentSpeed);
        try {
            mMediaPlayer.setDataSource(mSectionList.get(
                    mCurrentIndex).getUrl());
            mMediaPlayer.prepareAsync();
            duration = mMediaPlayer.getDuration();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fires immediately and then once per second for the life of the activity, until onDestroy
        // cancels the timer.
        mTimer.schedule(timerTask, 0, 1000);

        setSeekBarListener();


        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                mEndDuration.setText(makeTimeString(iMediaPlayer.getDuration()));
            }
        });

        // Finishing a chapter advances with next(), which wraps to index 0 after the last one, so
        // playback cycles through the album.
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                next();
            }
        });

        mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }
        });

        mMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            }
        });
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds; e.g. 125000 ms gives m = 2 and s =
     * 5, so "02:05". Minutes are not capped at 59, so 6000000 ms gives "100:00".
     */
    public static String makeTimeString(long milliSecs) {
        StringBuffer sb = new StringBuffer();
        long m = milliSecs / (60 * 1000);
        sb.append(m < 10 ? "0" + m : m);
        sb.append(":");
        long s = (milliSecs % (60 * 1000)) / 1000;
        sb.append(s < 10 ? "0" + s : s);
        return sb.toString();
    }

    private void setSeekBarListener() {
        if (mSeekBar != null) {
            mSeekBar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        int progress = 0;

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // Maps a 0–1000 progress value back to milliseconds; e.g. progress 250
                            // with a 120000 ms duration gives 30000.
                            int seekPosition = (int) ((progress * mMediaPlayer.getDuration()) / 1000);
                            Log.i("cs", seekPosition + "");
                            // setProgress called by the timer's handler also triggers this
                            // callback, so seeking only on user changes keeps those updates from
                            // causing a seek back to the current position.
                            if (fromUser) {
                                mMediaPlayer.seekTo(seekPosition);
                                mStartDuration.setText(makeTimeString(seekPosition));

                            }
                        }

                    });
        }
    }

    private void initView() {
        mAid = data.getA_id();
        isShoucang = data.getIf_shoucang();
        if (isShoucang == 1) {
            mIvCollect.setImageResource(R.drawable.shoucang_on);
        } else {
            mIvCollect.setImageResource(R.drawable.shoucang);
        }
        // The picture path from the bean is appended to UrlAddress.PICHOST; the placeholder shows
        // until the load finishes.
        Glide.with(this).load(UrlAddress.PICHOST+data.getA_pic()).placeholder(R.drawable.teacher_placeholder).into( mIvBackground);
        mTvTitle.setText(data.getA_title());
        mTvContent.setText(data.getDescription());
        mNavigationbarTvTitle.setText(mSectionList.get(mCurrentIndex).getName());
    }


    /**
     * Reads the duration metadata of a remote source, in milliseconds as a string, sending a
     * browser User-Agent header with the request. If any step throws, including the lookup when
     * mUri is null, the result stays null.
     */
    public  static String getRingDuring(String mUri) {
        String duration = null;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;

                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");

                }

                mmr.setDataSource(mUri, headers);

            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);


        } catch (Exception ex) {

        } finally {

            // Release runs in finally so the retriever is freed whether or not the lookup
            // succeeded.
            try { mmr.release(); } catch (IOException e) { }

        }


        LogUtil.e("cs","duration "+duration);



        return duration;


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
        // Nulling the field lets the timer task, which reads it once per run, see that the player
        // is gone instead of calling into a released instance.
        mMediaPlayer = null;
        mTimer.cancel();
    }




    /**
     * Toggles playback, and the icon always switches to the action that the next tap will perform.
     */
    private void play() {
        if (mMediaPlayer.isPlaying()) {
            mIvPlay.setImageResource(R.drawable.bofang);

            mMediaPlayer.pause();
        } else {
            mIvPlay.setImageResource(R.drawable.zanting);
            mMediaPlayer.start();

        }
    }

    private void last() {
        // The player is reset first so it returns to the idle state in which a new data source may
        // be set.
        mMediaPlayer.reset();
        mCurrentIndex--;
        // Steps back with wrap-around; with 3 sections, going back from index 0 gives -1, which
        // becomes 2.
        if (mCurrentIndex < 0) {
            mCurrentIndex = mSectionList.size() - 1;
        }
        try {
            mMediaPlayer.setDataSource(mSectionList.get(
                    mCurrentIndex).getUrl());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Re-applies the chosen speed to the newly loaded chapter after the reset.
        mMediaPlayer.setSpeed(mCurrentSpeed);
        mNavigationbarTvTitle.setText(mSectionList.get(mCurrentIndex).getName());

    }

    private void next() {
        mMediaPlayer.reset();
        mCurrentIndex++;
        // Steps forward with wrap-around; with 3 sections, advancing from index 2 gives 3, which
        // becomes 0.
        if (mCurrentIndex > mSectionList.size() - 1) {
            mCurrentIndex = 0;
        }

        try {
            mMediaPlayer.setDataSource(mSectionList.get(
                    mCurrentIndex).getUrl());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setSpeed(mCurrentSpeed);
        mNavigationbarTvTitle.setText(mSectionList.get(mCurrentIndex).getName());
    }

    private void speed() {
        final String[] items = new String[]{"播放速度：0.5x", "播放速度：1.0x", "播放速度：1.5x"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The speeds are kept in the same order as the labels, so the tapped row index selects
        // both the label and its rate.
        final float[] speeds = new float[]{0.5f, 1f, 1.5f};

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                // Stored as well as applied, so that last, next and queue picks keep the chosen
                // rate.
                mCurrentSpeed = speeds[which];
                mMediaPlayer.setSpeed(mCurrentSpeed);
            }

        }).show();
    }

    private void sectionPopup() {

        mSectionPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Fixed height in pixels, while the width fills the screen.
        mSectionPopup.setHeight(1000);


        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_section, null);

        ListView mListView = (ListView) view.findViewById(R.id.pop_section_listView);
        // The adapter receives the current index, so it can mark the chapter now playing.
        mListView.setAdapter(new SectionPopupListViewAdapter(this, mSectionList, mCurrentIndex));
        mSectionPopup.setContentView(view);

        // Outside touches do not dismiss the popup; being focusable lets it receive input and the
        // back key.
        mSectionPopup.setOutsideTouchable(false);

        mSectionPopup.setFocusable(true);
        mSectionPopup.showAtLocation(voice, Gravity.BOTTOM, 0, 0);
    }

    private void addCollect() {
        String url = UrlAddress.HOST;
        // The endpoint follows the current state, so the same button adds a favourite or removes
        // one.
        if (isShoucang == 1) {
            url = url + UrlAddress.CANCELCOLLECT;
        } else {
            url = url + UrlAddress.COLLECT;
        }
        OkHttpUtils.post().url(url)
                .tag("addCollect")
                .addParams("a_id", mAid)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.i("cs", "===收藏===" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===收藏===" + response);
                        Succeed bean = mGson.fromJson(response, Succeed.class);
                        // Local state and icon are flipped only when the server replies with code
                        // "0000"; a network error or any other code leaves both unchanged.
                        if ("0000".equals(bean.getCode())) {
                            if (isShoucang == 1) {
                                isShoucang = 0;
                                mIvCollect.setImageResource(R.drawable.shoucang);
                            } else {
                                isShoucang = 1;
                                mIvCollect.setImageResource(R.drawable.shoucang_on);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.voice_iv_last,
            R.id.voice_iv_play,
            R.id.voice_iv_next,
            R.id.voice_iv_speed,
            R.id.navigationbar_iv_back,
            R.id.voice_ll_section,
            R.id.voice_ll_collect,
            R.id.voice_ll_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_iv_last:
                last();
                break;
            case R.id.voice_iv_play:
                play();
                break;
            case R.id.voice_iv_next:
                next();
                break;
            case R.id.voice_iv_speed:
                speed();
                break;
            case R.id.navigationbar_iv_back:
                // The player is released before finishing; onDestroy will then run its own
                // cleanup.
                mMediaPlayer.release();
                finish();
                break;
            case R.id.voice_ll_section:
                // A fresh queue dialog is created on each tap and is seeded with the current
                // index, so the row playing now is the one it marks.
                final PlayQueueFragment playQueueFragment =
                        new PlayQueueFragment(this, mSectionList, mCurrentIndex);
                playQueueFragment.show(getSupportFragmentManager(),
                        "playlistframent");
                playQueueFragment.setQueueListener(new PlayQueueFragment.PlayQuueuListener() {
                    @Override
                    public void onPlay(int position) {
                        // Jumps straight to the picked chapter; unlike last and next, no
                        // wrap-around is needed because the position comes from the list itself.
                        mCurrentIndex = position;
                        mMediaPlayer.reset();
                        try {
                            mMediaPlayer.setDataSource(mSectionList.get(
                                    mCurrentIndex).getUrl());
                            mMediaPlayer.prepareAsync();
                            mMediaPlayer.start();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes after the new source has been queued, then the speed
                        // and the title are updated to match.
                        playQueueFragment.dismiss();
                        mMediaPlayer.setSpeed(mCurrentSpeed);
                        mNavigationbarTvTitle.setText(mSectionList.get(mCurrentIndex).getName());
                    }
                });
                break;
            case R.id.voice_ll_collect:
                addCollect();
                break;
            case R.id.voice_ll_download:
                Intent intent = new Intent(this, DownloadSectionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(
                        "downloadSection", (Serializable) mSectionList);
                intent.putExtra("bundle", bundle);
                intent.putExtra("a_id", mAid);
                intent.putExtra("details",  data.getDescription());
                intent.putExtra("title",  data.getA_title());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
