/*
 * Shows a store web page in a WebView and bridges it to native screens. onCreate loads the page
 * named by the "bookUrl" extra, or, without one, the shop index with the saved token and a search
 * button; onNewIntent reloads from a new extra. Page script can call three registered objects to
 * set the title, open payment for an order, or open the live list. A navigation to a URL starting
 * with "img" opens a multi-image picker instead, and the picked files are uploaded with the
 * server's reply handed to the page's peijian function. Back presses walk the WebView history
 * before closing the activity.
 */
package com.galtavia.luokewang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.live.LiveListActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.pay.PayActivity;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class StoreActivity extends BaseActivity {

    @BindView(R.id.store_webView)
    WebView mWebView;
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.store_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.navigationbar_tv_title)
    TextView mTitle;


    /**
     * Login token read from the "sp" preferences, empty when none is stored; it is appended to the
     * shop index and order list URLs.
     */
    private String mToken;
    private SPUtil mSp;
    private WebSettings mSettings;
    /**
     * Page to show: null after reading the extra only when none was passed, in which case onCreate
     * replaces it with the shop index; onNewIntent overwrites it.
     */
    private String url;
    /**
     * Request code sent with the storage permission request.
     */
    private int PERMISSIONS_REQUEST_WRITE_STORAGE = 0;


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        /*需要传入的链接*/
        url = getIntent().getStringExtra("bookUrl");


        startNetBackground();

        setNavigationbar();

        // Retry handler for the error hint: it undoes what onReceivedError does (hidden WebView,
        // netEroorHint(false)) and reloads the current page.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.setVisibility(View.VISIBLE);
                netEroorHint(true);
                mWebView.reload();

            }
        });

        mSettings = mWebView.getSettings();
        //关闭缩放
        mSettings.setSupportZoom(false);
        // Wide viewport with overview mode renders pages at the screen width, and a text zoom of
        // 100 keeps page text independent of the system font scale.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setTextZoom(100);


        /*没有传入链接时显示商城首页和搜索按钮*/
        if (url == null) {
            // With no "bookUrl" extra the right-hand text becomes a search button and the shop
            // index is loaded, with the token as a query parameter.
            setRightName("搜索");
            setHideTextViewRight(false);
            url = UrlAddress.PICHOST + "/mobile/shop/index?token=" + mToken;
        }
        /*加载Url*/
        mWebView.loadUrl(url);
        /*获取数据*/
        mWebView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
        // Page script reaches these objects as AndroidWebView, JsPay and Live; only their methods
        // marked @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JsOrder(), "JsPay");
        mWebView.addJavascriptInterface(new JsLive(), "Live");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is consumed here by returning true: URLs beginning with "img"
                // go to the picker and all others load in this same WebView.
                if (url.startsWith("img")) {

                    // Without storage permission neither branch opens the picker: the user gets a
                    // settings hint toast if they refused before, otherwise the system permission
                    // request.
                    if (ContextCompat.checkSelfPermission(StoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Log.i("cs", "需要授权 ");

                        if (ActivityCompat.shouldShowRequestPermissionRationale(StoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Log.i("cs", "拒绝过了");

                            Toast.makeText(StoreActivity.this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();

                        } else {
                            Log.i("cs", "进行授权");
                            ActivityCompat.requestPermissions(StoreActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    } else {
                        Log.i("cs", "不需要授权 ");
                        // The picker allows up to five images, shows no camera button, shares
                        // files through the app's file provider and reports back through
                        // iHandlerCallBack.
                        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                                .provider("com.galtavia.luokewang.fileprovider")
                                .multiSelect(true, 5)   // 配置是否多选的同时 配置多选数量
                                .isShowCamera(false)     // 不显示相机按钮
                                .filePath("/luokewang/Pictures")          // 图片存放路径
                                .build();
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(StoreActivity.this);

                    }
                } else {
                    view.loadUrl(url);
                }

                return true;

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures swap in the error hint, so a failed image or script
                // inside a loaded page is ignored; the null check covers callbacks arriving after
                // onDestroy.
                if (mWebView != null && request.isForMainFrame()) {
                    mWebView.setVisibility(View.INVISIBLE);
                    netEroorHint(false);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden at 100 and otherwise shown with the current value, e.g.
                // progress 40 draws a 40 percent bar.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果存在前一页的话 跳转
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                //不存在 销毁
                else {
                    finish();
                }
            }
        });
        setTextViewRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page is requested without the token, unlike the shop index.
                mWebView.loadUrl(UrlAddress.PICHOST + "/Mobile/Shop/search");
            }
        });
    }

    /**
     * Receives picker events; only onSuccess does work, and the other callbacks just log.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.i("cs", "onStart: " + "开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.i("cs", "onSuccess: " + "返回数据");

            // The loading dialog stays up until the upload either answers or fails, and both
            // callbacks dismiss it.
            LoadingDailogUtil.show(StoreActivity.this,false);
            PostFormBuilder post = OkHttpUtils.post().url("http://upload.example/mobile/form/upfile_peijian.html");

            // Each picked path becomes its own multipart part, with the path as the field name and
            // "img" as the file name; an empty list posts no files.
            for (String s : photoList) {
                File file = new File(s);
                post.addFile(s, "img", file);
            }

            // Connect, read and write timeouts are 600000 ms each, ten minutes.
            post.build()
                    .connTimeOut(600000)
                    .readTimeOut(600000)
                    .writeTimeOut(600000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("cs", e.toString());
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(StoreActivity.this, "网络出问题了");

                        }

                        @SuppressLint("JavascriptInterface")
                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("cs", response);
                            LoadingDailogUtil.dismiss();
                            // 页面可能已销毁
                            if (mWebView != null) {
                                // Constructing this object is what sends the reply to the page; it
                                // has no @JavascriptInterface methods, so the "peijian"
                                // registration exposes nothing callable.
                                mWebView.addJavascriptInterface(new DemoJavaScriptInterface(response), "peijian");
                            }
                        }
                    });
        }

        @Override
        public void onCancel() {
            Log.i("cs", "onCancel: 取消");

        }

        @Override
        public void onFinish() {

            Log.i("cs", "onFinish: 结束");
        }

        @Override
        public void onError() {
            Log.i("cs", "onError: 出错");
        }
    };

    /*把上传结果交给网页的 peijian 函数*/
    final class DemoJavaScriptInterface {

        /**
         * JSONObject.quote turns the reply into an escaped JavaScript string literal, e.g. a reply
         * of {"ok":1} produces javascript:peijian("{\"ok\":1}").
         */
        DemoJavaScriptInterface(String response) {
            mWebView.loadUrl("javascript:peijian(" + JSONObject.quote(response) + ")");
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extra read next comes from it
        // and not from the intent that started the activity.
        setIntent(intent);
        url = getIntent().getStringExtra("bookUrl");
        mWebView.loadUrl(url);
    }


    /*返回获取数据*/
    private class JsInterface {
        /*获取title*/
        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            // Bridge methods are called on a WebView background thread, so the title change is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleName(name);
                }
            });
        }

    }


    @OnClick(R.id.navigationbar_tv_title)
    public void onViewClicked() {
    }

    /**
     * 订单详情
     */
    private class JsOrder {
        @JavascriptInterface
        public void orderDetails(String orderId, String moery, String orderNum) {
            // Amount and order number are passed on as the strings the page sent; the result is
            // handled in onActivityResult, which looks only at the result code.
            Intent intent = new Intent(StoreActivity.this, PayActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("moery", moery);
            intent.putExtra("order_num", orderNum);
            startActivityForResult(intent, 10001);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so a result of 10002 from any activity started for a
        // result triggers this branch.
        if (resultCode == 10002) {
            /*后退两页后打开订单列表*/
            mWebView.goBack();
            mWebView.goBack();

            // After the two history steps back, the order list for the current token is loaded.
            mWebView.loadUrl(UrlAddress.PICHOST + "/mobile/order/order_list/type/1.html?token=" + mToken);

        }

    }

    /**
     * 观看直播
     */
    private class JsLive {
        @JavascriptInterface
        public void liveIntent() {
            // Opened without extras; page script triggers it as Live.liveIntent().
            Intent intent = new Intent(StoreActivity.this, LiveListActivity.class);
            startActivity(intent);
        }
    }



    /*Navigationbar*/
    private void setNavigationbar() {
        navigationbar();
        setImageViewBackClick();
        // The right-hand text starts hidden; onCreate reveals it only when falling back to the
        // shop index.
        setHideTextViewRight(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the on-screen back arrow: it steps through web history and lets
        // the activity handle the key only when no history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {  //表示按返回键 时的操作
            mWebView.goBack();   //后退

            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the WebView after destroying it lets the upload callback and the error handler
        // detect a closed screen through their null checks.
        mWebView.destroy();
        mWebView = null;
    }
}
