/*
 * Runs a registration screen where the user enters a mobile number, asks for an SMS code, then
 * submits the number, the code and a password. sendAuthCode greys out and disables the send label,
 * then starts a shared 60-second CountDownTimer before posting the code request; the timer's
 * onFinish makes the label usable again. register posts the three fields and turns the server's
 * string code into either finishing the screen or a toast. Both requests carry tags, so onDestroy
 * can cancel them by tag along with the timer. ButterKnife must bind the views in onCreate before
 * any click handler or timer callback touches them.
 */
package com.galtavia.luokewang.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.login.bean.AuthCodeBean;
import com.galtavia.luokewang.login.bean.RegisterBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.register_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.register_et_authCode)
    EditText mEtAuthCode;
    @BindView(R.id.register_et_pwd)
    EditText mEtPwd;
    @BindView(R.id.register_tv_sendAuthCode)
    TextView mTvSendAuthCode;

    /**
     * One timer instance serves every send: it ticks once a second for 60 seconds. The label stays
     * disabled while it runs, so sendAuthCode cannot start it again until onFinish has run.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows 59 in front of the
            // suffix.
            mTvSendAuthCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Undoes the three changes sendAuthCode made before starting the timer: colour,
            // enabled state and label text.
            mTvSendAuthCode.setTextColor(getResources().getColor(R.color.purple));
            mTvSendAuthCode.setEnabled(true);
            mTvSendAuthCode.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The bound fields stay null until this call, so it has to come before any click or timer
        // callback can use them.
        ButterKnife.bind(this);
        setNavigationbar();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself closes the soft keyboard while some view has
        // focus. The event then counts as handled only if the keyboard was actually hidden, and
        // the default handling is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    private void setNavigationbar() {
        // navigationbar() from BaseActivity is called before the title, right-text and back-click
        // setters.
        navigationbar();
        setTitleName("注册");
        setHideTextViewRight(true);
        setImageViewBackClick();
    }

    /**
     * The mobile number is read untrimmed and is the only field checked. The code and password go
     * to the server as typed, even when they are empty.
     */
    private void register() {
        String mobile = mEtMobile.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        String pwd = mEtPwd.getText().toString();

        if (!TextUtils.isEmpty(mobile)) {
            // The dialog is dismissed at the start of both callbacks, so a success, a server error
            // and a network failure all close it.
            LoadingDailogUtil.show(this, false);
            // The tag is what onDestroy uses to cancel this request if the screen goes away first.
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.REGISTER)
                    .tag("register")
                    .addParams("user_tel", mobile)
                    .addParams("send_code", authCode)
                    .addParams("user_pwd", pwd)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(RegisterActivity.this, e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingDailogUtil.dismiss();
                            Gson mGson = new Gson();
                            // Starts as null, so a JsonSyntaxException caught below leaves it null
                            // and the null check turns that into the failure toast.
                            RegisterBean registerBean = null;
                            try {
                                registerBean = mGson.fromJson(response, RegisterBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // An empty or malformed answer is a failed registration.
                            if (registerBean == null) {
                                ToastUtil.show(RegisterActivity.this, "注册失败");
                                return;
                            }
                            // Only 0000 closes the screen. 0002 and 0003 get their own messages,
                            // and any other code, null included, falls through to the generic
                            // failure toast.
                            if ("0000".equals(registerBean.getCode())) {
                                finish();
                            } else if ("0002".equals(registerBean.getCode())) {
                                ToastUtil.show(RegisterActivity.this, "手机验证码不正确");
                            } else if ("0003".equals(registerBean.getCode())) {
                                ToastUtil.show(RegisterActivity.this, "该手机号已经被注册");
                            } else {
                                ToastUtil.show(RegisterActivity.this, "注册失败");
                            }
                        }
                    });

        } else {
            ToastUtil.show(this, "手机号不能为空");
        }
    }

    /**
     * The trimmed number must be non-empty. The label is disabled and the timer started before the
     * request goes out, so the countdown keeps running whatever the reply turns out to be.
     */
    private void sendAuthCode() {
        final String mobile = mEtMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            LoadingDailogUtil.show(this, false);
            mTvSendAuthCode.setEnabled(false);
            mTvSendAuthCode.setTextColor(0xffadadad);
            timer.start();
            // Tagged sendAuthCode so that onDestroy can cancel it. code_lx is posted as login, the
            // same value SMSLoginActivity sends.
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.AUTHCODE)
                    .tag("sendAuthCode")
                    .addParams("code_lx", "login")
                    .addParams("user_tel", mobile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(RegisterActivity.this, e.toString());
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
                            // Success needs a parsed bean whose code is 0000. A parse failure or
                            // any other code shows the send-failure toast, and neither case stops
                            // the countdown.
                            if (authCodeBean != null && "0000".equals(authCodeBean.getCode())) {
                                ToastUtil.show(RegisterActivity.this, "发送验证码成功");

                            } else {
                                ToastUtil.show(RegisterActivity.this, "发送验证码失败");
                            }

                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号");
        }
    }

    @OnClick({R.id.register_tv_sendAuthCode, R.id.register_bt_register})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id decides which request is made.
        switch (view.getId()) {
            case R.id.register_tv_sendAuthCode:
                sendAuthCode();
                break;
            case R.id.register_bt_register:
                register();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the same tags that register and sendAuthCode set drops their pending
        // requests. Cancelling the timer stops onTick and onFinish from writing to the label after
        // the screen is gone.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.cancelTag("register");
        okHttpUtils.cancelTag("sendAuthCode");
        timer.cancel();
    }
}
