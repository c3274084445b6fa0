/*
 * Shows a web page of book categories inside a WebView, under a native title bar whose title and
 * back arrow are set by the page's JavaScript. onCreateView binds the views, reads a token through
 * SPUtil, configures WebSettings and loads the page with the token added as a query parameter.
 * Links stay inside the same WebView, and a chrome client mirrors load progress onto the progress
 * bar. The page calls the AndroidWebView bridge off the UI thread, so each bridge method moves its
 * work to the UI thread and drops the update once the activity or view is gone. onDestroyView
 * destroys the WebView before unbinding.
 */
package com.galtavia.luokewang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;

public class BookFragmentTab extends Fragment {
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.navigationbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.store_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.store_webView)
    WebView mWebView;
    @BindView(R.id.navigationbar_tv_right)
    TextView mTvRight;
    Unbinder unbinder;
    private WebSettings mSettings;
    private SPUtil mSp;
    private String mToken;
    private String url;
    int i=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, null);
        unbinder = ButterKnife.bind(this, view);
        mSp=new SPUtil(getActivity(),"sp");
        mToken=mSp.getString("token","");
        // Both start hidden; the back arrow becomes visible only when the page calls showBack with
        // a nonzero value.
        mTvRight.setVisibility(View.INVISIBLE);
        mIvBack.setVisibility(View.INVISIBLE);
        mSettings = mWebView.getSettings();
        mSettings.setSupportZoom(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);//自适应屏幕
        mSettings.setDefaultTextEncodingName("utf-8");  //设置编码
        mSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mSettings.setAppCacheEnabled(true);//开启本地缓存功能
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setTextZoom(100);// 防止字体变大
        // The token goes into the query string as stored, so an empty stored value gives a URL
        // ending in "token=".
        url = UrlAddress.PICHOST+"/mobile/shop/cate_book.html?token="+mToken;
        mWebView.loadUrl(url);
        // Page scripts reach the JsInterface methods through the global name AndroidWebView.
        mWebView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
        mWebView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the requested URL here and returning true keeps every navigation in this
                // WebView instead of passing it to another app.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        //根据加载进度显示或隐藏进度条
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 hides the bar; any lower value, for example 40, shows it and sets its
                // progress to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
       mIvBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The back arrow steps through the WebView's own history, and does nothing on the
               // first page.
               if (mWebView.canGoBack()){
                   mWebView.goBack();
               }
           }
       });
        return view;
    }

@Override
public void onDestroyView() {
    super.onDestroyView();
    // This must run before unbind, because unbind sets mWebView to null and destroy would then
    // throw a NullPointerException.
    mWebView.destroy();
    unbinder.unbind();
    mWebView = null;
}
private class JsInterface {
    @JavascriptInterface
    public void showInfoFromJs(final String name) {
        // getActivity is null once the fragment is detached, and there is then no UI thread to
        // post to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After onDestroyView the bound fields may already be null, so the update is
                // dropped.
                if (getView() == null) {
                    return;
                }
                mTvTitle.setText(name);
            }
        });
    }
    @JavascriptInterface
    public void showBack(final int i) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("cs",i+"");
                if (getView() == null) {
                    return;
                }
                // 0 hides the back arrow; any other value, such as 1 or -1, shows it.
                if (i==0){
                    mIvBack.setVisibility(View.INVISIBLE);
                }else {
                    mIvBack.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
}
