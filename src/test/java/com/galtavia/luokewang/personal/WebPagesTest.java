/*
 * Checks the two web screens. OrderActivity and EvaluateActivity each load a PICHOST page carrying
 * the saved token, and their WebViewClient reacts to onReceivedError only for a main-frame
 * request. frame() builds such a request by dynamic proxy. The order screen hides its page behind
 * net_ll_error, and a click there shows it again and reloads once. The evaluation screen also
 * hands a picked image to its page through StoreActivityTest.pickAndUpload.
 */
package com.galtavia.luokewang.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.StoreActivityTest;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The order list and evaluation pages, the evaluation image upload, the error view with retry. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void orderListFailsThenRetries() throws Exception {
        AppDriver app = new AppDriver().login();
        // The token is read from the same sp store the screen reads, so the expected URL matches
        // only if the screen appended the saved value.
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        app.start(OrderActivity.class);
        WebView web = app.view("order_webView");
        assertEquals(UrlAddress.PICHOST + "/Mobile/Order/order_list?token=" + token, shadowOf(web).getLastLoadedUrl());
        assertEquals("我的订单", app.text("navigationbar_tv_title"));

        // A failed sub-resource must leave the page shown; only the main-frame failure below hides
        // it.
        shadowOf(web).getWebViewClient().onReceivedError(web, frame(false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, frame(true), null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        // Clicking the error view must show the page, hide the error view with GONE and call
        // reload exactly once.
        app.click("net_ll_error");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, app.top().findViewById(com.galtavia.luokewang.R.id.net_ll_error).getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void evaluationsUploadImagesToThePage() throws Exception {
        AppDriver app = new AppDriver().login();
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        Activity evaluate = app.start(EvaluateActivity.class);
        WebView web = app.view("store_webView");
        assertEquals(UrlAddress.PICHOST + "/Mobile/Users/pingjia_list?token=" + token, shadowOf(web).getLastLoadedUrl());

        // answer is the text pickAndUpload returns for the up_images( call; the pattern wants code
        // 0000 and a data array of exactly one /img/up/ path of digits ending in .jpg.
        String answer = StoreActivityTest.pickAndUpload(app, web, "javascript:up_images(");
        assertTrue(answer, answer.matches("\\{\"code\":\"0000\",\"data\":\\[\"/img/up/\\d+\\.jpg\"]}"));

        shadowOf(web).getWebViewClient().onReceivedError(web, frame(false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, frame(true), null);
        // Here the error view is looked up on the evaluate activity itself and must be shown after
        // the main-frame failure.
        assertEquals(View.VISIBLE, evaluate.findViewById(com.galtavia.luokewang.R.id.net_ll_error).getVisibility());
    }

    /** A failed request of the page itself (main frame) or of one of its images or scripts. */
    public static WebResourceRequest frame(final boolean main) {
        // The handler ignores method and args, so isForMainFrame and every other call answer main;
        // only boolean methods can be asked.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> main);
    }
}
