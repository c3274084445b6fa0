/*
 * Shows the user's order list in a WebView pointed at the mobile order page, with the saved token
 * as a query parameter. onCreate binds the views, configures WebSettings, loads the URL and
 * installs two clients. The WebViewClient keeps links inside the view and swaps in the error view
 * when the main frame fails, and the WebChromeClient drives the progress bar. The refresh button,
 * the toolbar back icon and the hardware back key all act on the same WebView, stepping back
 * through its history before closing the screen.
 */
package com.galtavia.luokewang.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.order_webView)
    WebView mWebView;
    @BindView(R.id.order_progressBar)
    ProgressBar mProgressBar;
    private WebSettings mSettings;
    private String url;
    private String mToken;
    private SPUtil mSp;
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        // This value is replaced below by the order-list URL before anything is loaded.
        url = getIntent().getStringExtra("bookUrl");

        setNavigationbar();
        startNetBackground();
        // Retry undoes the error state set in onReceivedError: it shows the page again, hides the
        // error hint and reloads.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.setVisibility(View.VISIBLE);
                netEroorHint(true);
                mWebView.reload();
            }
        });
        // These settings apply to every page loaded in this view, including pages reached through
        // links.
        mSettings = mWebView.getSettings();
        //关闭缩放
        mSettings.setSupportZoom(false);
        //加载的页面自适应手机屏幕
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        //设置字符编码格式
        mSettings.setDefaultTextEncodingName("utf-8");
        //自动加载图片
        mSettings.setLoadsImagesAutomatically(true);
        //开启缓存
        mSettings.setAppCacheEnabled(true);
        //启用JavaScript
        mSettings.setJavaScriptEnabled(true);
        //自动以最小的列的宽度显示
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //文字缩放比例固定为100%
        mSettings.setTextZoom(100);
        // The token is concatenated into the query string as it is, so an empty token gives
        // "?token=" with nothing after it.
        url = UrlAddress.PICHOST + "/Mobile/Order/order_list?token="+mToken;
        mWebView.loadUrl(url);
        // Every link is loaded into this same view and true is returned, so navigation stays
        // inside the screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("cs", url);
                view.loadUrl(url);
                return true;

            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count, so a failed image or script leaves the page
                // visible.
                if (mWebView != null && request.isForMainFrame()) {
                    mWebView.setVisibility(View.INVISIBLE);
                    netEroorHint(false);
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value shows it and sets that value, so a
                // reload makes it reappear.
                if (newProgress == 100) {
                    //加载完毕，隐藏进度条
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//显示进度条
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // The toolbar back icon steps back through page history and finishes the screen only when
        // there is none left.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    private void setNavigationbar() {
        navigationbar();
        setTitleName("我的订单");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press with history goes back and consumes the event by returning true. Other
        // keys, or back on the first page, fall through to the activity.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            //goBack()表示返回webView的上一页面
            mWebView.goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is destroyed and the reference dropped here, and the error callback checks for
        // it.
        mWebView.destroy();
        mWebView = null;
    }

}
