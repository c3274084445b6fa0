/*
 * QR scanning screen built on BaseCaptureActivity. dealDecode takes each decoded text, pulls out
 * the value after the first '=', and posts it with the stored token to the scan endpoint. A "0000"
 * reply opens VideoDetailsActivity with the item's ids. Any other reply, a request error, or text
 * without "code" shows the same 二维码错误 toast. The loading dialog opened before the request is
 * dismissed in both callbacks.
 */
package com.galtavia.luokewang.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WeChatCaptureActivity extends BaseCaptureActivity {

    private static final String TAG = WeChatCaptureActivity.class.getSimpleName();

    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;

    private SurfaceView surfaceView;
    private AutoScannerView autoScannerView;
    private Gson mGson;

    private SPUtil mSp;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_capture);
        // Bound right after setContentView, since ButterKnife looks up mIvBack in the inflated
        // layout.
        ButterKnife.bind(this);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        autoScannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the overlay the cameraManager field inherited from BaseCaptureActivity, after
        // super.onResume has run.
        autoScannerView.setCameraManager(cameraManager);
    }

    /**
     * 扫描结果回调
     *
     * @param rawResult   返回的扫描结果
     * @param barcode     返回的二维码图片
     * @param scaleFactor 返回的二维码图片比例
     */
    @Override
    public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate(true, false);

        String url = rawResult.getText().trim();
        // For example, "...?code=abc" splits into "...?code" and "abc", so abc is sent. With
        // "code=abc&x=1" the value sent is "abc&x", since only the part between the first two '='
        // is kept.
        String[] split = url.split("=");
        // The "code" test looks anywhere in the text, and length > 1 needs at least one '=' with
        // text after it. A bare "code=" gives length 1, because split drops trailing empty
        // strings.
        if (url.indexOf("code") != -1 && split.length > 1) {
            LoadingDailogUtil.show(this, false);
            // 扫描二维码相关请求
            getScanData(split[1]);
        } else {
            ToastUtil.show(this, "二维码错误");
        }

    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a direct lookup while surfaceView is still null, for example if the base
        // class asks before onCreate has assigned the field.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }


    /**
     * 扫描二维码相关请求
     */
    private void getScanData(final String code) {
        // Posts code and token as form parameters. The getScanData tag lets OkHttpUtils cancel the
        // request by that tag.
        OkHttpUtils.post()
                .url(UrlAddress.HOST + UrlAddress.SCAN)
                .tag("getScanData")
                .addParams("code", code)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("cs", "===扫描二维码===" + e.toString());
                        LoadingDailogUtil.dismiss();
                        ToastUtil.show(WeChatCaptureActivity.this, "二维码错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===扫描二维码===" + response);
                        LoadingDailogUtil.dismiss();
                        ScanBean scanBean = mGson.fromJson(response, ScanBean.class);
                        // Putting the constant first makes a missing code count as a failure
                        // instead of throwing.
                        if ("0000".equals(scanBean.getCode())) {
                            Intent intent = new Intent(WeChatCaptureActivity.this, VideoDetailsActivity.class);
                            // Sends typeData "3" as written. The data values that follow are
                            // passed through even when they are null.
                            intent.putExtra("typeData", "3");
                            intent.putExtra("a_id", scanBean.getData().getA_id());
                            intent.putExtra("zhangjie_id", scanBean.getData().getZhangjie_id());
                            intent.putExtra("zhangjie_fujian", scanBean.getData().getZhangjie_fujian());
                            startActivity(intent);
                        } else {
                            ToastUtil.show(WeChatCaptureActivity.this, "二维码错误");
                        }
                    }
                });
    }

}
