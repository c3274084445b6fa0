/*
 * Exercises the search screen. A search types a keyword and fires the keyboard's search action;
 * the tests then page through results by scrolling, make one page fail offline, reach the end of
 * the results, show the no-data view and try an empty keyword. The public static helpers answered,
 * rows, loadMore and footerShown are also meant for other tests. loadMore lays the list out,
 * scrolls to its last item and reports an idle scroll so the next page is requested. It then waits
 * until the load-more footer stops showing and checks the row count.
 */
package com.galtavia.luokewang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.network.UrlAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search with paging, a failed page, its end, the no-data view and a new keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchPagesAndOpensVideoDetails() throws Exception {
        final AppDriver app = new AppDriver();
        app.start(MainActivity.class);
        app.click("home_rl_search");
        search(app, "中");
        // The first page of results for this keyword holds 10 rows.
        assertEquals(10, rows(app, "search_recyclerView"));

        // Adapter position 0 is the list header, so position 1 is the first result.
        app.item("search_recyclerView", 1);
        VideoDetailsActivity details = app.top(VideoDetailsActivity.class);
        assertEquals("1", details.getIntent().getStringExtra("typeData"));
        CoursesListBean.DataBean first = (CoursesListBean.DataBean)
                details.getIntent().getBundleExtra("bundle").getSerializable("data");
        assertEquals("初中数学函数精讲", first.getA_title());
        assertEquals("初中数学函数精讲", app.text("couresesVideo_tv_title"));
    }

    @Test
    public void pagingErrorAndEndThenNewKeywordStartsAtPageOne() throws Exception {
        AppDriver app = new AppDriver();
        app.start(SearchActivity.class);
        search(app, "中");
        // The first load-more runs offline, so the count stays at 10. The next one adds a single
        // row, reaching 11. A third one adds nothing and toasts that there is no more data.
        loadMore(app, "search_recyclerView", 10, true);
        loadMore(app, "search_recyclerView", 11);
        loadMore(app, "search_recyclerView", 11);
        assertEquals("没有更多数据了", AppDriver.toast());
        // Once the end is reached, the footer stays hidden.
        assertFalse(footerShown(app.<RecyclerView>view("search_recyclerView")));

        search(app, "数学");
        // A new keyword starts again at page one: 4 rows replace the 11 rows rather than being
        // added to them.
        assertEquals(4, rows(app, "search_recyclerView"));
        search(app, "没有这个词");
        assertTrue(app.view("net_ll_nodata").isShown());
        // A single space counts as an empty keyword.
        app.type("search_et", " ");
        app.<TextView>view("search_et").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", AppDriver.toast());
    }

    private static void search(AppDriver app, String keyword) throws Exception {
        app.type("search_et", keyword);
        app.<TextView>view("search_et").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        answered(app);
    }

    /** Waits for a screen's answer: its loading view, shown on request, hides when the answer comes. */
    public static void answered(AppDriver app) throws Exception {
        // Uses whichever activity is on top, so the same wait serves any screen that has an
        // net_ll_load view in its layout.
        app.until(() -> !app.top().findViewById(R.id.net_ll_load).isShown());
    }

    /** Rows of the user adapter behind an XRecyclerView's header and footer. */
    public static int rows(AppDriver app, String id) {
        // The adapter counts a header and a footer around the results. For example, 10 results
        // give an item count of 12, and 12 - 2 = 10.
        return app.<RecyclerView>view(id).getAdapter().getItemCount() - 2;
    }

    /** Scrolls a short XRecyclerView to its end, as a finger would, and waits for the answer. */
    public static void loadMore(AppDriver app, String id, int expectRows) throws Exception {
        loadMore(app, id, expectRows, false);
    }

    /** The same with the network down (offline) for that page: the list stays, the page is asked again later. */
    public static void loadMore(AppDriver app, String id, int expectRows, boolean offline) throws Exception {
        if (offline) {
            // Only this page's request uses the unreachable host. The offline branch below calls
            // AppDriver.server() only after the wait has finished.
            UrlAddress.HOST = "http://127.0.0.1:1/API";
        }
        RecyclerView rv = app.view(id);
        // Measures and lays the list out at a fixed 400 by 400 so the scroll has child views to
        // move. The second pass, after scrolling, lays out the items that are now at the end.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 400, 400);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(spec, spec);
        rv.layout(0, 0, 400, 400);
        // Calling the idle-state callback directly makes the list ask for the next page here, as
        // lifting a finger would.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        app.until(() -> !footerShown(rv));
        assertEquals(expectRows, rows(app, id));
        if (offline) {
            AppDriver.server();
            assertEquals("网络出问题了", AppDriver.toast());
            assertTrue(rv.isShown());
        }
    }

    /** Whether the load-more footer ("正在加载...") still shows at the list's end. */
    public static boolean footerShown(RecyclerView rv) {
        // A 1080 by 10000 layout is tall enough to hold every row, so the footer at the end gets a
        // laid-out view whose isShown can be checked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return loading(rv);
    }

    private static boolean loading(View view) {
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches the footer's exact label.
        if (view instanceof TextView && "正在加载...".contentEquals(((TextView) view).getText())) {
            // A matching view counts only if it and its parents are shown. A hidden match returns
            // false, and the caller goes on to the next sibling.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
