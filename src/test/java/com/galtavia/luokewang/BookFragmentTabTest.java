/*
 * Drives the book tab of the main screen under Robolectric. It logs in, opens the second tab and
 * checks that the page URL carries the stored token and that the right-hand title button is
 * hidden. It then plays the page's bridge calls through StoreActivityTest.js to set the title and
 * show the back arrow. Two history entries are pushed so the back arrow makes the WebView go back
 * one step. A final showBack 0 must hide the arrow again.
 */
package com.galtavia.luokewang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The book tab's page, its title and back bridges, and back through the page history. */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentTabTest {

    @Test
    public void bookPageBridgesAndBack() throws Exception {
        AppDriver app = new AppDriver().login();
        // The token is read after login so the expected URL matches what was saved under "token"
        // in the "sp" preferences; it is "" if nothing was saved.
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        app.start(MainActivity.class);
        ((ViewGroup) app.view("main_tabView")).getChildAt(1).performClick();
        app.settle();
        WebView web = app.view("store_webView");
        // The WebView's parent is the root for the title-bar lookups, so they find the bar
        // belonging to this tab's page.
        View page = (View) web.getParent();
        assertEquals(UrlAddress.PICHOST + "/mobile/shop/cate_book.html?token=" + token, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.navigationbar_tv_right).getVisibility());

        StoreActivityTest.js(web, "AndroidWebView", "showInfoFromJs", "图书分类");
        StoreActivityTest.js(web, "AndroidWebView", "showBack", 1);
        app.settle();
        assertEquals("图书分类", app.text("navigationbar_tv_title"));
        // With two entries in the shadow history the WebView can go back, so the back tap is
        // expected to record exactly one goBack call.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(UrlAddress.PICHOST + "/mobile/shop/goods/id/B1.html");
        app.click("navigationbar_iv_back");
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        StoreActivityTest.js(web, "AndroidWebView", "showBack", 0);
        app.settle();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.navigationbar_iv_back).getVisibility());
    }
}
