/*
 * Opens a voice course (type 2) from the course list and checks its player. The player is reached
 * by reading the activity's mMediaPlayer field and that player's mUrl through reflection. The
 * tests cover the play and pause icon, seeking with the seek bar, and a timer tick with a player
 * that reports fixed times. They also check next and previous, wrapping at both ends, automatic
 * advance when a track ends, and picking a chapter from the section popup. Finally they check the
 * download screen's extras and flip collect both ways against the server's if_shoucang value.
 */
package com.galtavia.luokewang.courses.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.video.VideoListActivity;
import com.galtavia.luokewang.download.DownloadSectionActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The voice course page plays its chapters, keeps a queue, collects and downloads. */
@RunWith(RobolectricTestRunner.class)
public class VoiceDetailsActivityTest {
    /**
     * The course's three chapter URLs in order: index 0 to 2 match chapters 1.1 to 1.3.
     */
    private static final String[] URLS = {"http://vod.example/course/sample.mp3",
            "http://vod.example/course/322-1-2.mp3", "http://vod.example/course/sample.mp4"};
    private final AppDriver app = new AppDriver();
    private VoiceDetailsActivity voice;

    @Test
    public void playsSeeksStepsQueuesAndDownloads() throws Exception {
        open();
        assertEquals("英语听力技巧", app.text("voice_tv_title"));
        assertEquals("1.1  听力样题", app.text("navigationbar_tv_title"));
        assertEquals(URLS[0], url());
        assertTrue(player().isPlaying());
        app.click("voice_iv_play");
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.bofang, shadowOf(app.<android.widget.ImageView>view("voice_iv_play").getDrawable()).getCreatedFromResId());
        app.click("voice_iv_play");
        assertTrue(player().isPlaying());

        SeekBar bar = app.view("voice_seekBar");
        // Moving the bar to progress 500 seeks to half of IjkMediaPlayer.DURATION, within 500 ms,
        // and the played label shows 00:30.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        assertEquals(IjkMediaPlayer.DURATION / 2, player().getCurrentPosition(), 500);
        assertEquals("00:30", app.text("music_duration_played"));
        // The timer's tick on a two-hour track, an hour in, puts the bar half way.
        IjkMediaPlayer player = player();
        // The subclass reports 3600000 ms played of 7200000 ms, which is one half, so one tick
        // must set progress 500 and label 60:00. This shows that minutes count past 59 without an
        // hours field.
        ReflectionHelpers.setField(voice, "mMediaPlayer", new IjkMediaPlayer() {
            public long getDuration() {
                return 7200000;
            }

            public long getCurrentPosition() {
                return 3600000;
            }
        });
        // Message 0 on the activity's handler runs one timer tick, and settle() lets it finish.
        voice.handler.sendEmptyMessage(0);
        app.settle();
        assertEquals(500, bar.getProgress());
        assertEquals("60:00", app.text("music_duration_played"));
        // Puts the real player back so the later steps control actual playback.
        ReflectionHelpers.setField(voice, "mMediaPlayer", player);

        app.click("voice_iv_next");
        assertEquals(URLS[1], url());
        app.click("voice_iv_last");
        assertEquals(URLS[0], url());
        // Advancing past DURATION plus 100 ms lets the first track end, after which playback moves
        // on to chapter two by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IjkMediaPlayer.DURATION + 100));
        assertEquals(URLS[1], url());
        assertTrue(player().isPlaying());

        // Choosing popup row 2 plays the third chapter, updates the title and keeps the voice page
        // on top.
        app.click("voice_ll_section").item("pop_section_listView", 2);
        assertEquals(URLS[2], url());
        assertEquals("1.3  视频讲解", app.text("navigationbar_tv_title"));
        assertTrue(app.top() instanceof VoiceDetailsActivity);

        app.click("voice_ll_download");
        Intent download = app.top(DownloadSectionActivity.class).getIntent();
        assertEquals(3, ((List<?>) download.getBundleExtra("bundle").getSerializable("downloadSection")).size());
        assertEquals("322", download.getStringExtra("a_id"));
        assertEquals("英语听力技巧", download.getStringExtra("title"));
        assertEquals("听力题型与速记方法。", download.getStringExtra("details"));
        // The first back leaves the download screen and the second leaves the voice page.
        app.back().back();
    }

    @Test
    public void stepsWrapAtBothEndsAndCollectFlipsBothWays() throws Exception {
        open();
        // Previous on the first chapter wraps to the last one, and next on the last chapter wraps
        // back to the first.
        app.click("voice_iv_last");
        assertEquals(URLS[2], url());
        app.click("voice_iv_next");
        assertEquals(URLS[0], url());

        // Two rounds collect and uncollect, leaving the server as found. Before a click, 1 means
        // collected, so the icon must then become shoucang.
        for (int round = 0; round < 2; round++) {
            int collected = collected();
            app.click("voice_ll_collect");
            app.until(() -> collected() != collected && (collected == 1 ? R.drawable.shoucang : R.drawable.shoucang_on)
                    == shadowOf(app.<android.widget.ImageView>view("voice_iv_collect").getDrawable()).getCreatedFromResId());
        }
        app.back();
    }

    /** From the course list of voice courses (type 2), as the app opens it. */
    private void open() throws Exception {
        app.login();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("cid", "1").putExtra("key", "xueke").putExtra("value", "英语").putExtra("type", "2");
        app.start(VideoListActivity.class, list);
        RecyclerView courses = app.top().findViewById(R.id.videoList_xRecyclerView);
        app.until(() -> courses.getAdapter() != null);
        app.item("videoList_xRecyclerView", 1);
        voice = app.top(VoiceDetailsActivity.class);
    }

    private IjkMediaPlayer player() {
        return ReflectionHelpers.getField(voice, "mMediaPlayer");
    }

    private String url() {
        return ReflectionHelpers.getField(player(), "mUrl");
    }

    /**
     * Posts course 322 and the saved token to COURSESDETAILS, then returns data.if_shoucang from
     * the answer.
     */
    private static int collected() throws Exception {
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        Request request = new Request.Builder().url(UrlAddress.HOST + UrlAddress.COURSESDETAILS)
                .post(new FormBody.Builder().add("token", token).add("a_id", "322").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("if_shoucang").getAsInt();
    }
}
