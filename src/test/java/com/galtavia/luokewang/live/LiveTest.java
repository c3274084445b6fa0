/*
 * Two Robolectric checks of the live screens. The first opens the second row of the live list and
 * waits for the room title. It then reads the roomId extra, the player's private URL and its play
 * state. The second starts the details screen straight away with a room id the server does not
 * know, and expects a failure toast with the default title left in place.
 */
package com.galtavia.luokewang.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.HomeFragmentTabTest;
import com.galtavia.luokewang.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The room list opens a room that shows its title and plays its stream; an unknown room toasts. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void roomListOpensRoomThatPlaysItsStream() throws Exception {
        final AppDriver app = new AppDriver();
        app.start(LiveListActivity.class);
        app.until(HomeFragmentTabTest.loaded(app, "liveList_listView"));
        // Row 1 of the list is clicked. The condition passed to until holds only once the detail
        // screen's navigation title shows that room's name.
        app.item("liveList_listView", 1).until(new Callable<Boolean>() {
            public Boolean call() {
                return "作文提分直播".equals(app.text("navigationbar_tv_title"));
            }
        });
        assertEquals("502", app.top().getIntent().getStringExtra("roomId"));
        GSYVideoPlayer video = app.top().findViewById(R.id.liveDetails_video);
        // mUrl is a declared field of GSYVideoPlayer itself, so it is fetched from that class and
        // made accessible before it can be read.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://vod.example/live/502.mp4", url.get(video));
        // Robolectric's ReflectionHelpers reads the private state field in one call. The cast to
        // int unboxes it so it can be compared with the public CURRENT_STATE_PLAYING constant.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, (int) ReflectionHelpers.getField(video, "mCurrentState"));
    }

    @Test
    public void unknownRoomToasts() throws Exception {
        AppDriver app = new AppDriver();
        // The intent carries roomId "999" directly and bypasses the list, so only the details
        // screen's own failure path runs.
        app.start(LiveDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveDetailsActivity.class).putExtra("roomId", "999"));
        app.until(HomeFragmentTabTest.toast("获取直播信息失败"));
        // The title stays at its default text because the room info never arrived to replace it.
        assertEquals("直播", app.text("navigationbar_tv_title"));
    }
}
