/*
 * Covers the subscription tab, tab 2 of the main screen. The first test waits for the list,
 * expects four teachers and a two-item banner, toggles a subscribe icon and checks that the second
 * row opens TeacherDetailsActivity with a_id 12. The second test points UrlAddress.BANNER at
 * another path so the tab shows its error view, with the content and loading views hidden.
 * Clicking the error view must then load the list. Finally, a stale token is stored and a fresh
 * driver opens the tab; after idling it must still show the loading view and not the error view.
 */
package com.galtavia.luokewang;

import static com.galtavia.luokewang.HomeFragmentTabTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.teacher.TeacherDetailsActivity;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The 订阅 tab: teachers with the type 3 banner, subscribing, a tap; the error view and its retry. */
@RunWith(RobolectricTestRunner.class)
public class TeacherFragmentTabTest {

    @Test
    public void subscribeTabListsTeachersTogglesAndOpensDetails() throws Exception {
        AppDriver app = new AppDriver().login();
        openTab(app).until(loaded(app, "subscription_listView"));
        assertEquals(4, app.<android.widget.ListView>view("subscription_listView").getAdapter().getCount());
        assertEquals(2, app.<BGABanner>view("subscription_banner").getItemCount());

        HomeFragmentTabTest.toggleTwice(app, "home_teacherGridView_item_iv_subscription");

        app.item("subscription_listView", 1);
        assertEquals("12", app.top(TeacherDetailsActivity.class).getIntent().getStringExtra("a_id"));
    }

    @Test
    public void listShowsOnlyWhenBothAnswersCameAndErrorRetries() throws Exception {
        final AppDriver app = new AppDriver().login();
        String banner = UrlAddress.BANNER;
        // BANNER is a mutable static, so it is restored in finally; otherwise later tests in the
        // same JVM would use the changed path.
        UrlAddress.BANNER = "/ad/none";
        try {
            openTab(app).until(shown(app, "net_ll_error"));
        } finally {
            UrlAddress.BANNER = banner;
        }
        assertFalse(app.top().findViewById(R.id.teacher_scrollView).isShown());
        assertFalse(app.top().findViewById(R.id.net_ll_load).isShown());
        // Clicking the error view, with BANNER restored, must load the list and hide the error
        // view.
        app.click("net_ll_error").until(loaded(app, "subscription_listView"));
        assertFalse(app.top().findViewById(R.id.net_ll_error).isShown());

        // The token in preferences is replaced, and a driver made without login opens the tab;
        // with that token the tab must stay in its loading state.
        new SPUtil(RuntimeEnvironment.getApplication(), "sp").putString("token", "stale");
        AppDriver stale = new AppDriver();
        openTab(stale).idle();
        assertTrue(stale.top().findViewById(R.id.net_ll_load).isShown());
        assertFalse(stale.top().findViewById(R.id.net_ll_error).isShown());
    }

    static AppDriver openTab(AppDriver app) {
        app.start(MainActivity.class);
        ((ViewGroup) app.view("main_tabView")).getChildAt(2).performClick();
        // The settled driver is returned so callers can chain until or idle.
        return app.settle();
    }

    static Callable<Boolean> shown(final AppDriver app, final String id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The id name is resolved at call time against whichever screen is on top, so the
                // condition follows screen changes.
                View v = app.top().findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName()));
                return v.isShown();
            }
        };
    }
}
