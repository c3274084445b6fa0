package com.galtavia.luokewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galtavia.luokewang.live.LiveListActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.pay.PayActivity;
import com.galtavia.luokewang.personal.WebPagesTest;
import com.galtavia.luokewang.utils.SPUtil;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/** The store, its JavaScript bridges, the pay round trip and the image upload. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void storeTabBridgesAndPayResult() throws Exception {
        AppDriver app = new AppDriver().login();
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        app.start(MainActivity.class);
        ((ViewGroup) app.view("main_tabView")).getChildAt(3).performClick();
        app.settle();
        assertTrue(app.top() instanceof StoreActivity);
        WebView web = app.view("store_webView");
        // The store's start URL is the index page with the stored token appended.
        assertEquals(UrlAddress.PICHOST + "/mobile/shop/index?token=" + token, shadowOf(web).getLastLoadedUrl());
        app.click("navigationbar_tv_right");
        assertEquals(UrlAddress.PICHOST + "/Mobile/Shop/search", shadowOf(web).getLastLoadedUrl());
        js(web, "AndroidWebView", "showInfoFromJs", "购物车");
        app.settle();
        assertEquals("购物车", app.text("navigationbar_tv_title"));

        js(web, "Live", "liveIntent");
        app.settle();
        assertTrue(app.top() instanceof LiveListActivity);
        app.back();

        // Three pages are pushed so the WebView has history to go back through when pay returns.
        for (String page : new String[]{"goods", "cart", "confirm"}) {
            shadowOf(web).pushEntryToHistory(UrlAddress.PICHOST + "/mobile/shop/" + page);
        }
        js(web, "JsPay", "orderDetails", "9002", "59.00", "LK202405020002");
        // The started-for-result intent is peeked before settling, so the request code is read
        // from the call itself.
        ShadowActivity.IntentForResult pay = shadowOf(app.top()).peekNextStartedActivityForResult();
        assertEquals(10001, pay.requestCode);
        app.settle();
        assertTrue(app.top() instanceof PayActivity);
        assertEquals("9002", app.top().getIntent().getStringExtra("order_id"));
        assertEquals("LK202405020002", app.text("pay_tv_orderNum"));
        assertEquals("59.00", app.text("pay_tv_morey"));
        app.click("navigationbar_iv_back");
        assertTrue(app.top() instanceof StoreActivity);
        // After leaving pay by its back arrow, the page must have gone back twice and then loaded
        // the order list with the token.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertEquals(UrlAddress.PICHOST + "/mobile/order/order_list/type/1.html?token=" + token,
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bookUrlLoadsAsGivenAndImgLinkUploads() throws Exception {
        AppDriver app = new AppDriver().login();
        String book = UrlAddress.PICHOST + UrlAddress.INTEGRAL;
        app.start(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)
                .putExtra("bookUrl", book));
        WebView web = app.view("store_webView");
        assertEquals(book, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, app.top().findViewById(R.id.navigationbar_tv_right).getVisibility());
        // A page error for the request WebPagesTest.frame(false) gives must leave the WebView
        // visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebPagesTest.frame(false), null);
        assertEquals(View.VISIBLE, web.getVisibility());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "img://pick");
        app.settle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(app.top()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(book, shadowOf(web).getLastLoadedUrl());

        String answer = pickAndUpload(app, web, "javascript:peijian(");
        // The answer must have code 0000 and one path under /img/up/ with a numeric .jpg name,
        // e.g. {"code":"0000","data":["/img/up/17.jpg"]}.
        assertTrue(answer, answer.matches("\\{\"code\":\"0000\",\"data\":\\[\"/img/up/\\d+\\.jpg\"]}"));
    }

    /** Grants storage, taps an img link, picks a real image in the system picker; returns what prefix(...) gets. */
    public static String pickAndUpload(AppDriver app, final WebView web, final String prefix) throws Exception {
        // The screen on top before picking is kept so the end can check that the flow returned to
        // it.
        Activity page = app.top();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // outside is cleared so that remove(0) below takes the intent this tap produced, not one
        // left from earlier.
        app.outside.clear();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "img://pick");
        app.settle();
        Intent gallery = app.outside.remove(0);
        assertEquals(GalleryPickActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery intent is started under Robolectric, giving a real picker activity that
        // sends its own get-content intent outward.
        Activity pick = app.start(GalleryPickActivity.class, gallery);
        app.settle();
        Intent system = app.outside.remove(0);
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // An 8x8 PNG in the page's cache dir gives the picker result a real, decodable image.
        File image = new File(page.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI to the picker, as the answer to its system intent.
        shadowOf(pick).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        app.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing URL into "null", which never matches the prefix,
                // so polling continues.
                return String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix);
            }
        });
        assertEquals(page, app.top());
        String url = shadowOf(web).getLastLoadedUrl();
        // Strips the prefix and the final ')', then parses the remainder as a JSON value. The cast
        // expects a quoted JSON string, e.g. peijian("{...}") yields {...}.
        return (String) new JSONTokener(url.substring(prefix.length(), url.length() - 1)).nextValue();
    }

    /** Plays the page: calls a method of the JavaScript interface the screen registered under that name. */
    public static void js(WebView web, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        // getDeclaredMethods also finds non-public methods on the bridge's own class, and
        // setAccessible lets them be called; inherited methods are not searched. The first name
        // match is invoked, and the arguments must fit its parameter types.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // Reached when the bridge class declares no method with that name.
        throw new AssertionError("no " + name + "." + method);
    }
}
