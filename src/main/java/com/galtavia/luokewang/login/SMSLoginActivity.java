/*
 * Runs an SMS-code login screen. sendAuthCode asks for a code for the trimmed mobile number and
 * starts a 60-second countdown on the send label; smsLogin posts the number and the code and
 * handles the reply. On success the token, the user id and a login flag are written through SPUtil
 * to the store named sp, result code 10001 is set, and MainActivity is started before this screen
 * finishes. The one Gson and the one SPUtil are created in onCreate and reused by the login
 * callback. Both requests are tagged, and onDestroy cancels them along with the timer.
 */
package com.galtavia.luokewang.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.login.bean.AuthCodeBean;
import com.galtavia.luokewang.login.bean.LoginBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SMSLoginActivity extends BaseActivity {

    @BindView(R.id.smsLogin_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.smsLogin_et_authCode)
    EditText mEtAuthCode;
    @BindView(R.id.navigationbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.smsLogin_tv_sendAuthCode)
    TextView mTvSendAuthCode;


    /**
     * Both are set in onCreate and read by the login reply callback, so they exist before any
     * login request can be sent.
     */
    private Gson gson;
    private SPUtil mSp;


    /**
     * Ticks each second for 60 seconds. For example, 1500 ms left shows 1 because integer division
     * drops the fraction.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendAuthCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Restores the colour, enabled state and text that sendAuthCode changed before calling
            // timer.start().
            mTvSendAuthCode.setTextColor(getResources().getColor(R.color.purple));
            mTvSendAuthCode.setEnabled(true);
            mTvSendAuthCode.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin);
        // The fields are null until this binding, and the click handlers and timer callbacks
        // depend on them.
        ButterKnife.bind(this);
        setNavigationbar();
        gson = new Gson();
        // Opens the sp preference store that the success branch of smsLogin writes the token and
        // login state to.
        mSp = new SPUtil(this, "sp");
    }

    private void smsLogin() {
        // Both fields are trimmed, and both must be non-empty. Otherwise only a toast is shown and
        // nothing is sent.
        String mobile = mEtMobile.getText().toString().trim();
        String authCode = mEtAuthCode.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode)) {
            LoadingDailogUtil.show(this, false);
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SMSLOGIN)
                    .tag("smsLogin")
                    .addParams("user_tel", mobile)
                    .addParams("send_code", authCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            // A network error shows the generic login failure instead of the
                            // exception text that sendAuthCode shows.
                            ToastUtil.show(SMSLoginActivity.this, "登录失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingDailogUtil.dismiss();
                            // Stays null when the catch below swallows a JsonSyntaxException, and
                            // the null check after it handles that case.
                            LoginBean loginBean = null;
                            try {
                                loginBean = gson.fromJson(response, LoginBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // An empty or malformed answer is a failed login.
                            if (loginBean == null) {
                                ToastUtil.show(SMSLoginActivity.this, "登录失败");
                                return;
                            }

                            // The constant comes first in equals, so a null code reaches the
                            // generic failure toast instead of throwing; so does 0000 without data.
                            if ("0000".equals(loginBean.getCode()) && loginBean.getData() != null) {
                                // The token and the user id are stored first, and loginState is
                                // set true only after both are written.
                                mSp.putString("token", loginBean.getData().getUser_token());
                                mSp.putString("user_id",loginBean.getData().getUser_id());
                                mSp.putBoolean("loginState", true);

                                // Setting 10001 before finish lets the activity that started this
                                // one see the result once this screen closes.
                                setResult(10001);

                                // MainActivity is started and this screen finished, so pressing
                                // back does not return to the login form.
                                Intent intent = new Intent(SMSLoginActivity.this, MainActivity.class);

                                startActivity(intent);
                                finish();
                            } else if ("0001".equals(loginBean.getCode())) {
                                ToastUtil.show(SMSLoginActivity.this, "账号或验证码不匹配 ");

                            } else if ("0002".equals(loginBean.getCode())) {
                                ToastUtil.show(SMSLoginActivity.this, "账号不存在");

                            } else if ("0003".equals(loginBean.getCode())) {
                                ToastUtil.show(SMSLoginActivity.this, "账号异常已被锁定");

                            } else {
                                ToastUtil.show(SMSLoginActivity.this, "登录失败");

                            }
                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号和短信验证码");
        }
    }

    private void sendAuthCode() {
        // Only the trimmed number is checked. The label is disabled and the countdown started
        // before the request, so the countdown runs even if the send fails.
        final String mobile = mEtMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            LoadingDailogUtil.show(this, false);
            mTvSendAuthCode.setEnabled(false);
            mTvSendAuthCode.setTextColor(0xffadadad);
            timer.start();

            // Posts code_lx as login with the number, under the tag sendAuthCode that onDestroy
            // cancels.
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.AUTHCODE)
                    .tag("sendAuthCode")
                    .addParams("code_lx", "login")
                    .addParams("user_tel", mobile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(SMSLoginActivity.this, e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingDailogUtil.dismiss();
                            Gson mGson = new Gson();
                            AuthCodeBean authCodeBean = null;
                            try {
                                authCodeBean = mGson.fromJson(response, AuthCodeBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Success needs a parsed bean with code 0000. Anything else, a parse
                            // failure included, shows the failure toast without stopping the
                            // countdown.
                            if (authCodeBean != null && "0000".equals(authCodeBean.getCode())) {
                                ToastUtil.show(SMSLoginActivity.this, "发送验证码成功");

                            } else {
                                ToastUtil.show(SMSLoginActivity.this, "发送验证码失败");
                            }

                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号");
        }
    }

    private void setNavigationbar() {
        // navigationbar() from BaseActivity runs before the title, back-click and right-text
        // setters.
        navigationbar();
        setTitleName("短信登录");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @OnClick({R.id.smsLogin_tv_sendAuthCode, R.id.smsLogin_bt_login})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the id decides between sending a code and
        // logging in.
        switch (view.getId()) {
            case R.id.smsLogin_tv_sendAuthCode:

                sendAuthCode();

                break;
            case R.id.smsLogin_bt_login:
                smsLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These are the same tags that smsLogin and sendAuthCode set. The timer is also cancelled
        // so its callbacks stop touching mTvSendAuthCode after destruction.
        OkHttpUtils.getInstance().cancelTag("smsLogin");
        OkHttpUtils.getInstance().cancelTag("sendAuthCode");
        timer.cancel();

    }
}
