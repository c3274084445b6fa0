/*
 * Exercises the home and teacher tabs through AppDriver. A logged-in run waits until four lists
 * have rows, then checks the banner, the refresh button and a subscribe toggle. It also taps a
 * live row, a book row and each shortcut, checking which screen opens and with which extras. A
 * guest run checks that subscribing shows a toast and leaves the icon unchanged. A third run
 * destroys the screens while work is pending, then drains OkHttp and the main looper. The static
 * helpers toggleTwice, icon, toast and loaded are reused by other tests as conditions for
 * app.until.
 */
package com.galtavia.luokewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galtavia.luokewang.courses.CoursesCategoryActivity;
import com.galtavia.luokewang.courses.SearchActivity;
import com.galtavia.luokewang.live.LiveDetailsActivity;
import com.galtavia.luokewang.live.LiveListActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.personal.InfoActivity;
import com.galtavia.luokewang.zxing.WeChatCaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import cn.bingoogolapple.bgabanner.BGABanner;
import okhttp3.Dispatcher;

/** The home tab's banner and lists, 换一批, subscribing, taps and shortcuts; a guest can't subscribe. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTabTest {

    @Test
    public void homeTabFillsListsTogglesAndOpensScreens() throws Exception {
        final AppDriver app = new AppDriver().login();
        app.start(MainActivity.class);
        // loaded stays false until every named list has an adapter with rows, so the wait ends
        // only once all four answers have arrived.
        app.until(loaded(app, "home_coursesRecommendGridView", "home_teacherGridView", "home_liveGridView",
                "home_bookRecommend_gridView"));
        assertEquals(3, app.<BGABanner>view("home_banner").getItemCount());

        // The first course title is kept so the wait below ends only once the change button has
        // replaced it with a different title.
        final String first = app.text("homeCourses_gridView_item_tv_title");
        app.click("home_iv_change").until(new Callable<Boolean>() {
            public Boolean call() {
                return !first.equals(app.text("homeCourses_gridView_item_tv_title"));
            }
        });

        toggleTwice(app, "home_teacherGridView_item_iv_subscription");

        // Row 0 of the live list must open LiveDetailsActivity with roomId "501"; back returns to
        // the home tab before the book row is tried.
        app.item("home_liveGridView", 0);
        assertEquals("501", app.top(LiveDetailsActivity.class).getIntent().getStringExtra("roomId"));
        app.back().item("home_bookRecommend_gridView", 0);
        assertEquals(UrlAddress.PICHOST + "/mobile/shop/goods/id/B1.html",
                app.top(StoreActivity.class).getIntent().getStringExtra("bookUrl"));
        app.back();

        // The three arrays pair by index: shortcut id, the screen its click must open, and the
        // "type" extra that screen must carry, null where none is set. For example, index 2,
        // home_ll_voice, expects CoursesCategoryActivity with type "2".
        String[] ids = {"home_ll_live", "home_live_lobby", "home_ll_voice", "home_ll_video", "home_iv_scan",
                "home_iv_info", "home_rl_search"};
        Class<?>[] screens = {LiveListActivity.class, LiveListActivity.class, CoursesCategoryActivity.class,
                CoursesCategoryActivity.class, WeChatCaptureActivity.class, InfoActivity.class, SearchActivity.class};
        String[] types = {null, null, "2", "1", null, null, null};
        for (int i = 0; i < ids.length; i++) {
            Activity screen = app.click(ids[i]).top();
            // The id is passed as the assertion message, so a failure names the shortcut.
            assertEquals(ids[i], screens[i], screen.getClass());
            assertEquals(types[i], screen.getIntent().getStringExtra("type"));
            app.back();
        }
    }

    @Test
    public void guestSeesTheTabsButSubscribingIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        app.start(MainActivity.class);
        app.until(loaded(app, "home_teacherGridView"));
        // icon gives the resource id the subscribe drawable was created from; comparing it before
        // and after shows whether a tap flipped the state.
        int before = icon(app, "home_teacherGridView_item_iv_subscription");
        // A guest tap must end in this toast and leave the icon as it was.
        app.click("home_teacherGridView_item_iv_subscription").until(toast("网络不给力"));
        assertEquals(before, icon(app, "home_teacherGridView_item_iv_subscription"));

        ((ViewGroup) app.view("main_tabView")).getChildAt(2).performClick();
        app.until(loaded(app, "subscription_listView"));
        // On tab 2 the same item id is tapped; there the refusal must show a different toast and
        // still leave the icon unchanged.
        app.click("home_teacherGridView_item_iv_subscription").until(toast("网络出问题了"));
        assertEquals(before, icon(app, "home_teacherGridView_item_iv_subscription"));
    }

    /** Answers and page calls that come after the screens are gone are dropped. */
    @Test
    public void lateAnswersAfterTheScreensAreGone() throws Exception {
        // Only the login side effect is kept. The screens are built directly with Robolectric
        // controllers so the test decides when they are destroyed.
        new AppDriver().login();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.main_tabView);
        // Tabs 1, 2 and 4 are clicked, and each transaction is run at once, so every fragment is
        // created before teardown.
        for (int tab : new int[]{1, 2, 4}) {
            tabs.getChildAt(tab).performClick();
            main.get().getSupportFragmentManager().executePendingTransactions();
        }
        // Two sign-in taps and a refresh tap give the screens work whose results can arrive after
        // they are destroyed.
        for (int tap = 0; tap < 2; tap++) {
            main.get().findViewById(R.id.me_iv_signIn).performClick();
        }
        main.get().findViewById(R.id.home_iv_change).performClick();
        WebView book = main.get().findViewById(R.id.store_webView);
        // Three bytes are written as a picked file and handed to the store's picker callback just
        // before the store is destroyed.
        File image = new File(store.get().getCacheDir(), "photo.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        store.get().iHandlerCallBack.onSuccess(Collections.singletonList(image.getPath()));
        // Both screens go through pause, stop and destroy in that order before any late result is
        // delivered.
        main.pause().stop().destroy();
        store.pause().stop().destroy();

        // The bridge calls are made on the destroyed tab's WebView; the test passes only if they,
        // and every late answer, raise nothing.
        StoreActivityTest.js(book, "AndroidWebView", "showInfoFromJs", "图书分类");
        StoreActivityTest.js(book, "AndroidWebView", "showBack", 1);
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The loop sleeps 20 ms and runs the main looper until OkHttp has no running or queued
        // calls and the looper is idle. This way each late answer reaches the destroyed screens
        // before the test ends.
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps the first shown subscribe icon: it flips, and back again on a second tap. */
    public static void toggleTwice(final AppDriver app, final String id) throws Exception {
        // The first click must change the icon away from before (flipped true); the second must
        // bring it back to before (flipped false).
        final int before = icon(app, id);
        // The loop variable is final so the anonymous Callable can read the current round's
        // expectation.
        for (final boolean flipped : new boolean[] {true, false}) {
            app.click(id).until(new Callable<Boolean>() {
                public Boolean call() {
                    return flipped == (icon(app, id) != before);
                }
            });
        }
        // A zero id means the drawable was not created from a resource, in which case the
        // comparisons above would prove nothing.
        assertNotEquals(0, before);
    }

    public static int icon(AppDriver app, String id) {
        // Returns the resource id Robolectric recorded for the image's current drawable, or 0 if
        // it was not created from one.
        return shadowOf(app.<ImageView>view(id).getDrawable()).getCreatedFromResId();
    }

    public static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The expected text is the receiver of equals, so a null latest toast gives false
                // instead of throwing.
                return text.equals(AppDriver.toast());
            }
        };
    }

    /** True once each list shows and has rows. */
    public static Callable<Boolean> loaded(final AppDriver app, final String... ids) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // app.view throwing AssertionError is taken as the list not being shown yet, so
                // polling goes on instead of failing.
                try {
                    for (String id : ids) {
                        AdapterView<?> list = app.view(id);
                        // A null adapter and zero rows both count as not loaded; the first list
                        // that fails ends the check.
                        if (list.getAdapter() == null || list.getAdapter().getCount() == 0) {
                            return false;
                        }
                    }
                    return true;
                } catch (AssertionError notShown) {
                    return false;
                }
            }
        };
    }
}
