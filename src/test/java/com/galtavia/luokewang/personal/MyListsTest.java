/*
 * Covers the message centre, subscriptions, favourites and my courses. It reuses
 * SearchActivityTest's answered, rows and loadMore helpers to wait for a list and to count and
 * page its rows. Messages and my courses use AppDriver.login's session. The others make a
 * throwaway account with newUser, then add subscriptions or favourites by posting straight to the
 * server before the screen opens, so each list's content is known in advance.
 */
package com.galtavia.luokewang.personal;

import static com.galtavia.luokewang.courses.SearchActivityTest.answered;
import static com.galtavia.luokewang.courses.SearchActivityTest.loadMore;
import static com.galtavia.luokewang.courses.SearchActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.courses.voice.VoiceDetailsActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.teacher.TeacherDetailsActivity;
import com.galtavia.luokewang.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Messages, my subscriptions, favourites and my courses. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Test
    public void messagesPageToTheEnd() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(MainActivity.class);
        app.click("home_iv_info");
        answered(app);
        assertEquals("消息中心", app.text("navigationbar_tv_title"));
        // The first page shows 10 messages. After two more loadMore calls the server is expected
        // to have nothing left, which gives the no-more-data toast.
        assertEquals(10, rows(app, "info_recyclerView"));
        loadMore(app, "info_recyclerView", 12);
        loadMore(app, "info_recyclerView", 12);
        assertEquals("没有更多数据了", AppDriver.toast());
    }

    @Test
    public void subscriptionOpensTeacher() throws Exception {
        AppDriver app = new AppDriver();
        // newUser saves its token as the session, so SubscriptionActivity loads that account's
        // single subscription to teacher 12.
        String token = newUser();
        post(UrlAddress.SUBSCRIPTIONTEACHER, "token", token, "teacher_id", "12", "type", "1");
        app.start(SubscriptionActivity.class);
        answered(app);
        assertEquals(1, rows(app, "subscription_recyclerView"));
        app.item("subscription_recyclerView", 1);
        assertEquals("12", app.top(TeacherDetailsActivity.class).getIntent().getStringExtra("a_id"));
    }

    @Test
    public void favouritesOpenVoicePageWithChaptersOrVideoPage() throws Exception {
        AppDriver app = new AppDriver();
        String token = newUser();
        post(UrlAddress.COLLECT, "token", token, "a_id", "322");
        post(UrlAddress.COLLECT, "token", token, "a_id", "104");
        app.start(CollectActivity.class);
        answered(app);
        assertEquals(2, rows(app, "collect_recyclerView"));
        // The order of the two favourites is not assumed. The voice course is row 1 if its title
        // is the one read, otherwise row 2, and 3 - voice picks the other row (1 gives 2, 2 gives
        // 1).
        int voice = "英语听力技巧".equals(app.text("coursesList_listView_item_tv_title")) ? 1 : 2;
        app.item("collect_recyclerView", voice);
        assertTrue(app.top() instanceof VoiceDetailsActivity);
        assertEquals("英语听力技巧", app.text("voice_tv_title"));
        // The voice page's navigation title holds a chapter name, which shows that the chapters
        // were loaded.
        assertTrue(app.text("navigationbar_tv_title").contains("听力样题"));
        app.back();
        app.item("collect_recyclerView", 3 - voice);
        assertTrue(app.top() instanceof VideoDetailsActivity);
        assertEquals("初中作文提分", app.text("couresesVideo_tv_title"));
    }

    @Test
    public void favouritesKeepTheirRowsWhenTheNextPageHasNoData() throws Exception {
        AppDriver app = new AppDriver();
        String token = newUser();
        for (int id = 101; id <= 110; id++) {
            post(UrlAddress.COLLECT, "token", token, "a_id", "" + id);
        }
        app.start(CollectActivity.class);
        answered(app);
        // All ten favourites are cancelled after the first page has loaded, so the next page comes
        // back empty while the rows already shown must stay.
        for (int id = 101; id <= 110; id++) {
            post(UrlAddress.CANCELCOLLECT, "token", token, "a_id", "" + id);
        }
        loadMore(app, "collect_recyclerView", 10);
        assertEquals("没有更多数据了", AppDriver.toast());
    }

    @Test
    public void myCoursesOpenPaidCourse() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(MyCoursesActivity.class);
        answered(app);
        assertEquals("我的课程", app.text("navigationbar_tv_title"));
        // The logged-in account is expected to own exactly one paid course, which opens on the
        // video page.
        assertEquals(1, rows(app, "collect_recyclerView"));
        app.item("collect_recyclerView", 1);
        assertTrue(app.top() instanceof VideoDetailsActivity);
        assertEquals("初中数学函数精讲", app.text("couresesVideo_tv_title"));
    }

    /** A fresh account (WeChat sign-in with a new openid), kept as the session in "sp". */
    private static String newUser() throws Exception {
        // A random UUID openid makes the server create a new WeChat-style account. The token is
        // read from data.user_token, so an answer without data throws.
        String token = post(UrlAddress.THREELOGIN, "openid", UUID.randomUUID().toString(), "oauth", "weixin")
                .getAsJsonObject("data").get("user_token").getAsString();
        new SPUtil(RuntimeEnvironment.getApplication(), "sp").putString("token", token);
        return token;
    }

    private static JsonObject post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url(UrlAddress.HOST + path).post(form.build()).build();
        // body().string() reads the whole reply. The reply must be a JSON object, or
        // getAsJsonObject throws.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
