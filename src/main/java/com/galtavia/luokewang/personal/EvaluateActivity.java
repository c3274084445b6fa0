/*
 * Shows the user's evaluation list page in a WebView, using a token read from shared preferences,
 * and connects that page to a native multi-image picker and upload. When the page navigates to a
 * URL starting with "img", the WebViewClient checks the storage permission and opens GalleryPick.
 * The picker's callback uploads the chosen files in one multipart POST and hands the server's
 * reply back to the page through its JavaScript up_images function. Every other navigation stays
 * inside the WebView. The back arrow and the hardware back key step through page history before
 * closing the screen.
 */
package com.galtavia.luokewang.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.galtavia.luokewang.GlideImageLoader;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.network.UrlAddress;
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

/**
 * 我的评价
 */

public class EvaluateActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and set to null in onDestroy, so the asynchronous
     * callbacks test it before use.
     */
    @BindView(R.id.store_webView)
    WebView mWebView;//加载web
    @BindView(R.id.store_progressBar)
    ProgressBar mProgressBar;//web进度条
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;

    private WebSettings mSettings;
    private String url;
    private SPUtil mSp;
    private String mToken;

    /**
     * Request code for the storage prompt. The picker opens only when the permission is already
     * held, so a fresh grant takes effect on the next img navigation.
     */
    private int PERMISSIONS_REQUEST_WRITE_STORAGE = 0;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        mSp = new SPUtil(this, "sp");
        // With no stored token this is an empty string, and the page still loads with a blank
        // token parameter.
        mToken = mSp.getString("token", "");
        startNetBackground();
        setNavigationbar();
        // Retry handler: shows the WebView again and calls netEroorHint with true, the opposite of
        // the false that onReceivedError passes, then reloads the current page.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.setVisibility(View.VISIBLE);
                netEroorHint(true);
                mWebView.reload();
            }
        });

        mSettings = mWebView.getSettings();
        mSettings.setSupportZoom(false);  //不支持缩放
        // Together with overview mode, this lays the page out at its viewport width and then zooms
        // it out to fit the screen.
        mSettings.setUseWideViewPort(true);//关键点
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mSettings.setAppCacheEnabled(true);//支持缓存数据
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSettings.setTextZoom(100);

        // For example, the token abc gives PICHOST followed by
        // /Mobile/Users/pingjia_list?token=abc.
        url = UrlAddress.PICHOST + "/Mobile/Users/pingjia_list?token="+mToken;
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("img")){
                    //先检查权限，如果有权限走原逻辑，如果没权限请求权限，并提示去授权
                    if (ContextCompat.checkSelfPermission(EvaluateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Log.i("cs","需要授权 ");
                        // This is true after an earlier denial that did not block future prompts,
                        // so in that case only a toast is shown and no request is made.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(EvaluateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // 之前拒绝过，提示去设置中开启
                            Log.i("cs","拒绝过了");
                            Toast.makeText(EvaluateActivity.this,"请在 设置-应用管理 中开启此应用的储存授权。",Toast.LENGTH_SHORT).show();
                        }else{
                            //这里执行请求权限的动作
                            Log.i("cs","进行授权");
                            ActivityCompat.requestPermissions(EvaluateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    } else {//已授权
                        Log.i("cs","不需要授权 ");
                        // Allows up to 5 images, hides the camera, and uses the app's FileProvider
                        // authority; the selections arrive in iHandlerCallBack.
                        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                                .imageLoader(new GlideImageLoader())   //ImageLoader 加载框架（必填）
                                .iHandlerCallBack(iHandlerCallBack)    //监听接口（必填）
                                .provider("com.galtavia.luokewang.fileprovider")   //provider(必填)
                                .multiSelect(true, 5)
                                .isShowCamera(false)
                                .filePath("/luokewang/Pictures")
                                .build();
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(EvaluateActivity.this);
                    }
                }else {
                    // Loads non-img links in this same WebView rather than handing them to another
                    // app.
                    view.loadUrl(url);
                }
                return true;
            }

            // 页面内部的资源请求都会走这个方法
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // onDestroy sets mWebView to null, so this checks it first. This overload also
                // fires for failed subresources, so only a failed main page is hidden.
                if  (mWebView != null && request.isForMainFrame()) {
                    mWebView.setVisibility(View.INVISIBLE);
                    netEroorHint(false);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress为当前的进度，当newProgress = 100时，为页面加载完成
                //在这里我们可以定制ProgressBar的改变
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // Steps back in page history first and finishes the activity only when there is none, the
        // same rule onKeyDown applies to the hardware key.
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

    /**
     * Created as a field initializer, before onCreate runs. Only onSuccess does any work; the
     * other callbacks just log.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.i("cs","onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.i("cs","onSuccess: 返回数据");
            //上传照片
            LoadingDailogUtil.show(EvaluateActivity.this, false);
            PostFormBuilder ok= OkHttpUtils.post().url(UrlAddress.PICHOST + "/Mobile/Ajaxs/upfile_images");
            // Each part's form name is the file's full path and its filename is "img". For
            // example, a chosen /sdcard/a.jpg is sent as a part named /sdcard/a.jpg.
            for (String img : photoList) {
                Log.i("cs",img);
                File file=new File(img);
                ok.addFile(img, "img", file);
            }
            // 600000 ms is ten minutes each for connecting, reading and writing.
            ok.build()
                    .connTimeOut(600000L)
                    .readTimeOut(600000L)
                    .writeTimeOut(600000L)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("cs",e.toString());
                            // On failure the dialog closes and a toast tells the user; the page
                            // gets nothing.
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(EvaluateActivity.this, "网络出问题了");
                        }

                        @SuppressLint("JavascriptInterface")
                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("cs",response);
                            LoadingDailogUtil.dismiss();
                            // 页面可能已销毁
                            if (mWebView != null) {
                                // Building DemoJavaScriptInterface is what delivers the reply: its
                                // constructor calls the page's up_images function at once. The
                                // object is also registered under that same name. The reply is
                                // passed on without any check of its content.
                                mWebView.addJavascriptInterface(new DemoJavaScriptInterface(response), "up_images");
                            }
                        }
                    });
        }

        @Override
        public void onCancel() {
            Log.i("cs","onCancel: 取消");
        }

        @Override
        public void onFinish() {
            Log.i("cs","onFinish: 结束");
        }

        @Override
        public void onError() {
            Log.i("cs","onError: 出错");
        }
    };

    final class DemoJavaScriptInterface {
        /**
         * For example, the reply {"code":"0000"} becomes
         * javascript:up_images("{\"code\":\"0000\"}").
         */
        DemoJavaScriptInterface(String response) {
            // 以转义后的字符串字面量传给页面的 up_images 方法
            mWebView.loadUrl("javascript:up_images(" + JSONObject.quote(response) + ")");
        }
    }

    /**
     * Uses BaseActivity helpers to set the title and hide the right-hand text button.
     */
    private void setNavigationbar() {
        navigationbar();
        setImageViewBackClick();
        setTitleName("我的评价");
        setHideTextViewRight(true);
    }

    /**
     * The back key steps back in page history while there is history. Other keys, and back with no
     * history left, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //  返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed, then set to null after super.onDestroy so late upload or page-error callbacks
        // can see the screen is gone.
        mWebView.destroy();
        mWebView = null;
    }
}
