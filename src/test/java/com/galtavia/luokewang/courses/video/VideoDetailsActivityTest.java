/*
 * Checks the video course page as each of its callers opens it: from the course list (typeData
 * "2"), from the home grid (typeData "1") and from an intent with typeData "3" that carries a
 * chapter URL. The first test follows the player's URL through chapter choices and checks the
 * download screen's extras. It then flips the details tab's collect and subscribe toggles against
 * what the server reports, opens the teacher's book link and reads the comments tab. The third
 * test makes the sections request fail and retries it. It then destroys pages while their collect,
 * subscribe and comment-reload requests are in flight, and passes only if running those answers
 * afterwards throws nothing. Helpers read the player URL and icon resources through reflection and
 * Robolectric shadows, and query COURSESDETAILS directly with the saved token.
 */
package com.galtavia.luokewang.courses.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.StoreActivity;
import com.galtavia.luokewang.bean.SectionListBean;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.video.tab.VideoCommentFragment;
import com.galtavia.luokewang.download.DownloadSectionActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The video course page, its player and its four tabs, opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private static final String VOD = "http://vod.example/course/";
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void playsChapterAndItsFourTabsWork() throws Exception {
        app.login();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("cid", "1").putExtra("key", "xueke").putExtra("value", "数学").putExtra("type", "1");
        app.start(VideoListActivity.class, list);
        RecyclerView courses = app.top().findViewById(R.id.videoList_xRecyclerView);
        app.until(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 1);
        app.item("videoList_xRecyclerView", 1);
        VideoDetailsActivity page = app.top(VideoDetailsActivity.class);
        assertEquals("2", page.getIntent().getStringExtra("typeData"));
        assertEquals("初中数学函数精讲", app.text("couresesVideo_tv_title"));
        // The page starts on the first chapter of course 101.
        assertEquals(VOD + "101-1-1.mp4", playing(page));

        ExpandableListView sections = app.view("couresesSection_expandableListView");
        app.until(() -> sections.getExpandableListAdapter() != null);
        // Group 0 opens expanded. In the flat numbering, position 1 is its first child, and that
        // row is shown in purple as the chapter playing.
        assertTrue(sections.isGroupExpanded(0));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.purple), color(sections, 1));
        // Flat position 2 is the second child of group 0, so the player must switch to 101-1-2.
        app.item("couresesSection_expandableListView", 2);
        // The new URL is checked only after the main looper advances 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(VOD + "101-1-2.mp4", playing(page));

        app.click("couresesSection_iv_download");
        Intent download = app.top(DownloadSectionActivity.class).getIntent();
        List<?> chapters = (List<?>) download.getBundleExtra("bundle").getSerializable("downloadSection");
        // The list holds four chapters across all groups, and the last is 101-2-2, so the download
        // screen gets every group's chapters in order.
        assertEquals(4, chapters.size());
        assertEquals(VOD + "101-2-2.mp4", ((SectionListBean) chapters.get(3)).getUrl());
        assertEquals("101", download.getStringExtra("a_id"));
        assertEquals("初中数学函数精讲", download.getStringExtra("title"));
        assertEquals("一次函数到二次函数，例题精讲。", download.getStringExtra("details"));
        app.back();

        app.click("coursesList_rb_details");
        app.until(() -> app.text("coursesDetails_tv_title").length() > 0);
        assertEquals("王老师", app.text("coursesDetails_tv_name"));
        assertEquals("一次函数到二次函数，例题精讲。", app.text("coursesDetails_tv_videoContent"));
        // Two rounds flip each toggle and then flip it back, which leaves the server state as it
        // was found. Each step reads the server value first, clicks, and then waits both for the
        // server value to change and for the icon to match the new state. For example, if
        // if_shoucang was 1, the icon must become shoucang after the click.
        for (int round = 0; round < 2; round++) {
            int collected = details("101").get("if_shoucang").getAsInt();
            app.click("coursesDetails_iv_shoucang");
            app.until(() -> details("101").get("if_shoucang").getAsInt() != collected
                    && icon("coursesDetails_iv_shoucang") == (collected == 1 ? R.drawable.shoucang : R.drawable.shoucang_on));
            int subscribed = details("101").get("teacher_dingyue").getAsInt();
            app.click("coursesDetails_iv_subscription");
            app.until(() -> details("101").get("teacher_dingyue").getAsInt() != subscribed
                    && icon("coursesDetails_iv_subscription") == (subscribed == 1 ? R.drawable.jiadingyue : R.drawable.yidingyue));
        }

        app.click("coursesList_rb_teacherBook");
        app.until(() -> app.<AdapterView<?>>view("coursesTeacherBook_listView").getAdapter() != null);
        app.item("coursesTeacherBook_listView", 0);
        // The first book row opens StoreActivity with a bookUrl ending in that book's page.
        assertTrue(app.top().getIntent().getStringExtra("bookUrl").endsWith("/id/B1.html"));
        assertTrue(app.top() instanceof StoreActivity);
        app.back();

        app.click("coursesList_rb_comment");
        app.until(() -> app.<AdapterView<?>>view("coursesComment_listView").getAdapter() != null);
        assertTrue(texts(app.view("coursesComment_listView")).contains("讲得很清楚，例题很多。"));
    }

    @Test
    public void typeDataOneFromHomeGridAndEmptyUrlToasts() throws Exception {
        app.login();
        app.start(MainActivity.class);
        app.until(() -> app.<GridView>view("home_coursesRecommendGridView").getCount() > 0);
        app.item("home_coursesRecommendGridView", 0);
        VideoDetailsActivity page = app.top(VideoDetailsActivity.class);
        CoursesListBean.DataBean bean = (CoursesListBean.DataBean) page.getIntent().getBundleExtra("bundle").get("data");
        assertEquals("1", page.getIntent().getStringExtra("typeData"));
        assertEquals(bean.getA_title(), app.text("couresesVideo_tv_title"));
        assertEquals(bean.getZhangjie_fujian(), playing(page));

        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("typeData", "3").putExtra("a_id", "101").putExtra("zhangjie_fujian", "");
        VideoDetailsActivity empty = app.start(VideoDetailsActivity.class, noUrl);
        assertEquals("后台数据为空", AppDriver.toast());
        assertTrue(empty.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void sectionErrorRetriesAndLateAnswersAfterLeavingAreDropped() throws Exception {
        app.login();
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("typeData", "3").putExtra("a_id", "101").putExtra("zhangjie_fujian", VOD + "101-1-1.mp4");
        // Requests go to a host that does not answer, so the sections load shows the error view.
        // After AppDriver.server(), a click on that view retries the load.
        UrlAddress.HOST = "http://127.0.0.1:1/API";
        app.start(VideoDetailsActivity.class, scanned);
        app.until(() -> app.top().findViewById(R.id.net_ll_error).isShown());
        AppDriver.server();
        app.click("net_ll_error");
        ExpandableListView sections = app.view("couresesSection_expandableListView");
        app.until(() -> sections.getExpandableListAdapter() != null);

        // Collect and subscribe, then leave before their answers run; the second round takes both back.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int round = 0; round < 2; round++) {
            // Each round builds a separate page through its own controller, so it can be destroyed
            // while the driver's page stays.
            ActivityController<VideoDetailsActivity> page = Robolectric.buildActivity(VideoDetailsActivity.class, scanned).setup();
            TextView title = page.get().findViewById(R.id.coursesDetails_tv_title);
            app.until(() -> title.length() > 0);
            page.get().findViewById(R.id.coursesDetails_iv_shoucang).performClick();
            page.get().findViewById(R.id.coursesDetails_iv_subscription).performClick();
            // Busy-waits until no call is running or queued. The page is then destroyed before
            // idle() runs the answers waiting on the main looper.
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                Thread.sleep(20);
            }
            page.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leave while the comments reload after a posted comment.
        ActivityController<VideoDetailsActivity> page = Robolectric.buildActivity(VideoDetailsActivity.class, scanned).setup();
        for (Fragment tab : page.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof VideoCommentFragment) {
                // Calls the comment tab with the codes 10001 and 10002 to start a comment reload,
                // as happens after a comment is posted.
                tab.onActivityResult(10001, 10002, null);
            }
        }
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(20);
        }
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String playing(VideoDetailsActivity page) {
        // Reads the video view's private mUrl field, which the tests compare with the expected
        // chapter URLs.
        return ReflectionHelpers.getField(page.findViewById(R.id.couresesVideo_video), "mUrl");
    }

    private int icon(String id) {
        // getCreatedFromResId returns the resource id that the ImageView's drawable was created
        // from, so icons can be compared with R.drawable ids.
        return shadowOf(app.<ImageView>view(id).getDrawable()).getCreatedFromResId();
    }

    private static int color(ExpandableListView list, int position) {
        // getAdapter() gives the flat adapter, in which group rows and child rows share one
        // numbering.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.coursesSection_child_tv_title)).getCurrentTextColor();
    }

    /** COURSESDETAILS as the server answers it now for the logged-in user. */
    private static JsonObject details(String aId) throws Exception {
        // The token comes from the "sp" preferences that login writes; an empty string is used if
        // it is missing.
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        Request request = new Request.Builder().url(UrlAddress.HOST + UrlAddress.COURSESDETAILS)
                .post(new FormBody.Builder().add("token", token).add("a_id", aId).build()).build();
        // This fresh client is separate from the OkHttpUtils client, so these synchronous checks
        // do not add to that client's dispatcher counts.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** Every text of the rows an adapter view shows. */
    static String texts(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Each TextView adds its text and a newline. Groups are walked depth-first in child order,
        // and any other view adds nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
