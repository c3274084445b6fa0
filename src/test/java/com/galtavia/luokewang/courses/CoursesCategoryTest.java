/*
 * Follows the course flow from the category screen to the course list and on to a course page,
 * using the paging and waiting helpers from SearchActivityTest. The first test opens video
 * categories from home, checks the extras the first category passes, picks the second course, then
 * repeats for type 2 and expects a voice page. The second test starts the list directly and pages
 * until the end toast shows and the footer hides; choosing filters in the pop-up grid then reloads
 * with fewer rows. The third checks that an empty filter result shows the no-data view and that an
 * unknown token leads to LoginActivity.
 */
package com.galtavia.luokewang.courses;

import static com.galtavia.luokewang.courses.SearchActivityTest.answered;
import static com.galtavia.luokewang.courses.SearchActivityTest.footerShown;
import static com.galtavia.luokewang.courses.SearchActivityTest.loadMore;
import static com.galtavia.luokewang.courses.SearchActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.courses.video.VideoListActivity;
import com.galtavia.luokewang.courses.voice.VoiceDetailsActivity;
import com.galtavia.luokewang.login.LoginActivity;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Categories of a type -> course list (filters, paging, a failed page, code 1000) -> course page. */
@RunWith(RobolectricTestRunner.class)
public class CoursesCategoryTest {

    @Test
    public void categoriesOpenCourseListThenVideoOrVoicePage() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(MainActivity.class);
        app.click("home_ll_video");
        answered(app);
        assertEquals("视频课程", app.text("navigationbar_tv_title"));
        app.item("categoryList_listView", 0);
        answered(app);
        Intent list = app.top().getIntent();
        assertEquals("1", list.getStringExtra("cid"));
        assertEquals("xueke", list.getStringExtra("key"));
        assertEquals("数学", list.getStringExtra("value"));
        assertEquals("1", list.getStringExtra("type"));
        // The 数学 category lists five courses; row 1 must open the video page with the given title.
        assertEquals(5, rows(app, "videoList_xRecyclerView"));
        app.item("videoList_xRecyclerView", 1);
        assertTrue(app.top() instanceof VideoDetailsActivity);
        assertEquals("初中数学函数精讲", app.text("couresesVideo_tv_title"));

        // Started directly with type "2" on top of the video page; the title must switch to the
        // audio heading.
        app.start(CoursesCategoryActivity.class, new Intent(app.top(), CoursesCategoryActivity.class).putExtra("type", "2"));
        answered(app);
        assertEquals("音频课程", app.text("navigationbar_tv_title"));
        app.item("categoryList_listView", 0);
        answered(app);
        app.item("videoList_xRecyclerView", 1);
        assertTrue(app.top() instanceof VoiceDetailsActivity);
        assertEquals("古诗词朗读", app.text("voice_tv_title"));
    }

    @Test
    public void pagingEndsAndFilterChoiceReloads() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(VideoListActivity.class, list("1", "xueke", ""));
        answered(app);
        // With an empty value, the first page holds ten rows.
        assertEquals(10, rows(app, "videoList_xRecyclerView"));
        // The expected counts go 10, 11, 11: the last two calls must not grow the list, after
        // which the end toast and the hidden footer are checked.
        loadMore(app, "videoList_xRecyclerView", 10, true);
        loadMore(app, "videoList_xRecyclerView", 11);
        loadMore(app, "videoList_xRecyclerView", 11);
        assertEquals("没有更多数据了", AppDriver.toast());
        assertFalse(footerShown(app.<RecyclerView>view("videoList_xRecyclerView")));

        // Choosing 数学 in filter tab 0 must relabel that tab and reload to 5 rows; 高中 in tab 1 must
        // narrow the list to 2.
        choose(app, 0, "数学");
        assertEquals("数学", tab(app, 0).getText().toString());
        assertEquals(5, rows(app, "videoList_xRecyclerView"));
        choose(app, 1, "高中");
        assertEquals(2, rows(app, "videoList_xRecyclerView"));
    }

    @Test
    public void emptyFilterShowsNoDataAndUnknownTokenGoesToLogin() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(VideoListActivity.class, list("2", "xueke", "语文"));
        answered(app);
        assertEquals(1, rows(app, "videoList_xRecyclerView"));
        choose(app, 1, "高中");
        // 语文 starts with one row; adding 高中 leaves none, so the no-data view must be shown.
        assertTrue(app.view("net_ll_nodata").isShown());

        // A list opened with an unknown token must end on LoginActivity; until polls for it.
        new SPUtil(RuntimeEnvironment.getApplication(), "sp").putString("token", "no-such-token");
        app.start(VideoListActivity.class, list("1", "xueke", "数学"));
        app.until(() -> app.top() instanceof LoginActivity);
    }

    private static Intent list(String type, String key, String value) {
        // cid is always "1"; only type, key and value vary between calls.
        return new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("cid", "1").putExtra("key", key).putExtra("value", value).putExtra("type", type);
    }

    private static CheckBox tab(AppDriver app, int i) {
        // The filter tabs are the CheckBox children of videoList_ll, in order.
        return (CheckBox) app.<ViewGroup>view("videoList_ll").getChildAt(i);
    }

    /** Taps filter tab `tab`, then the pop-up's cell titled `title`. */
    private static void choose(AppDriver app, int tab, String title) throws Exception {
        tab(app, tab).performClick();
        // The pop-up is the latest one Robolectric recorded after the tab click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.pop_gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built from the adapter with no convert view just to read its title.
            // Every matching cell is clicked, with its position used as both position and id.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.contentEquals(((TextView) cell.findViewById(R.id.category_gridView_item_tv)).getText())) {
                grid.performItemClick(cell, i, i);
            }
        }
        // A choice must close the pop-up; answered then waits for the reload.
        assertFalse(popup.isShowing());
        answered(app);
    }
}
