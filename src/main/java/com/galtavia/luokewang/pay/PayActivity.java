/*
 * Payment screen: it shows the order number and amount passed in the launching Intent and, when
 * the pay button is tapped, posts the stored token and order id to the PAY endpoint. A reply with
 * code "0000" has its data copied field by field into a WeChat PayReq, which is sent through the
 * WeChat SDK. Any other code is ignored, and a network error only shows a toast. The back icon
 * finishes with result code 10002 so the caller can tell the screen was left.
 */
package com.galtavia.luokewang.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.WxPayBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_btnPay)
    Button mBtnPay;
    @BindView(R.id.pay_tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.pay_tv_morey)
    TextView mTvMorey;
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;

    private String orderNum, orderId,meory;
    private SPUtil mSp;
    private String mToken;
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mGson=new Gson();
        mSp = new SPUtil(PayActivity.this, "sp");
        // An empty string is used when no token was saved, and it is still sent with the payment
        // request.
        mToken = mSp.getString("token", "");

        orderId = getIntent().getStringExtra("order_id");
        orderNum = getIntent().getStringExtra("order_num");
        // The amount is read under the key "moery", so the caller must use that exact spelling.
        meory = getIntent().getStringExtra("moery");

        setNavigationbar();

        mTvOrderNum.setText(orderNum);
        mTvMorey.setText(meory);

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(10002);
                finish();
            }
        });
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("支付");
        setHideTextViewRight(true);
    }


    private void pay() {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.PAY)
                .addParams("token", mToken)
                .addParams("order_id", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(PayActivity.this, "网络出问题了");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===支付===" + response);
                        // The body is parsed before the code is checked, so a reply that is not
                        // JSON makes Gson throw here inside the callback.
                        WxPayBean wxPayBean=mGson.fromJson(response,WxPayBean.class);
                        if("0000".equals(wxPayBean.getCode())) {
                            sendWxPay(wxPayBean.getData());
                        }
                    }
                });
    }

    /**
     * Builds the WeChat request from the server's prepay data: only appId is set here, and partner
     * id, prepay id, package, nonce, timestamp and sign all come from dataBean.
     */
    private void sendWxPay(WxPayBean.DataBean dataBean) {

        // 1.初始化，设置APP_ID
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 2.设置订单及支付参数
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId =dataBean.getPartnerid();
        request.prepayId= dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr=dataBean.getNoncestr();
        // String.valueOf turns the bean's timestamp into the String that PayReq's field holds.
        request.timeStamp=String.valueOf(dataBean.getTimestamp());
        request.sign= dataBean.getSign();
        // 3.开始下单支付

        api.sendReq(request);
    }
}
