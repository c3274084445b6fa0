/*
 * Screen that receives WeChat pay results. onCreate and onNewIntent hand each incoming intent to
 * IWXAPI.handleIntent, which calls back onResp, and onResp writes success or failure into the
 * result text. The result button then opens StoreActivity on the order list for the stored token
 * and closes this screen.
 */
package com.galtavia.luokewang.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.StoreActivity;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;

/**
 * 从微信支付界面返回后，跳转到支付结果界面
 * 页面显示支付结果
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.payResult_tv)
    TextView mPayResultTv;
    @BindView(R.id.payResult_btn)
    TextView mPayResultBtn;

    private SPUtil mSp;
    private String mToken;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        // Views must be bound before handleIntent runs, because onResp writes to mPayResultTv.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(),this);

        mSp = new SPUtil(this, "sp");
        // Read once here. An absent token gives an empty string, so the order-list URL then ends
        // in token= with nothing after it.
        mToken = mSp.getString("token", "");

        setNavigationbar();

        mPayResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WXPayEntryActivity.this, StoreActivity.class);
                intent.putExtra("bookUrl",UrlAddress.PICHOST + "/Mobile/Order/order_list?token=" + mToken);
                startActivity(intent);
                // finish removes this screen, so Back from StoreActivity does not return to the
                // result page.
                finish();
            }
        });
    }

    /**
     * 设置导航栏
     */
    private void setNavigationbar() {
        navigationbar();
        setTitleName("支付结果");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result before that result is
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.i("cs","onPayFinish, errCode = " + resp.errStr);

        // Only pay responses change the text: errCode 0 shows 支付成功, and every other code shows
        // 支付失败.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                mPayResultTv.setText("支付成功");
            }else {
                mPayResultTv.setText("支付失败");
            }
        }
    }
}
