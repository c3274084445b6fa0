/*
 * A password-reset screen. The user asks for an SMS code for a phone number and then submits the
 * code with a new password entered twice. Sending a code disables its button and starts a
 * 60-second countdown that re-enables it. Submitting first checks the fields locally and only then
 * posts to the server. Both requests are tagged, and onDestroy cancels them along with the
 * countdown.
 */
package com.galtavia.luokewang.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.findPwd_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.findPwd_et_authCode)
    EditText mEtAuthCode;
    @BindView(R.id.findPwd_et_pwd)
    EditText mEtPwd;
    @BindView(R.id.findPwd_et_againPwd)
    EditText mEtAgainPwd;
    @BindView(R.id.findPwd_tv_sendAuthCode)
    TextView mTvSendAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        setNavigationbar();
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("找回密码");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }


    /**
     * A touch that reaches the activity hides the keyboard when some view has focus. In that case
     * it returns the hide result and skips the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (getCurrentFocus() != null) {
            InputMethodManager
                    mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The inputs are used as typed, without trimming, so a field holding only spaces still counts
     * as filled.
     */
    private void findPwd() {
        String mobile = mEtMobile.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String againPwd = mEtAgainPwd.getText().toString();
        // All four fields must be non-empty before anything else is checked. If any one is
        // missing, the user sees the "fill in everything" toast.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode)
                && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(againPwd)) {
            // The two passwords are compared before any request, so a mismatch never reaches the
            // server.
            if (pwd.equals(againPwd)) { //两次密码一致
                LoadingDailogUtil.show(this, false);
                OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.FINDPWD)
                        .tag("findPwd")
                        .addParams("user_tel", mobile)
                        .addParams("send_code", authCode)
                        .addParams("user_pwd", pwd)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LoadingDailogUtil.dismiss();
                                ToastUtil.show(FindPwdActivity.this, e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The dialog is dismissed first in both callbacks, so it closes
                                // whatever the outcome.
                                LoadingDailogUtil.dismiss();
                                Gson mGson = new Gson();
                                RegisterBean registerBean = null;
                                try {
                                    registerBean = mGson.fromJson(response, RegisterBean.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // An empty or malformed answer is a failed reset.
                                if (registerBean == null) {
                                    ToastUtil.show(FindPwdActivity.this, "注册失败");
                                    return;
                                }
                                // Code "0000" ends the screen. "0002" and "0003" each get their
                                // own message, and any other code shows the general failure toast.
                                if ("0000".equals(registerBean.getCode())) { //密码重设成功
                                    ToastUtil.show(FindPwdActivity.this, "密码重设置成功，请登录");
                                    finish();
                                } else if ("0002".equals(registerBean.getCode())) {   //手机验证码不正确
                                    ToastUtil.show(FindPwdActivity.this, "手机验证码不正确");
                                } else if ("0003".equals(registerBean.getCode())) {   //手机号已经被注册
                                    ToastUtil.show(FindPwdActivity.this, "该手机号已经被注册");
                                } else {
                                    ToastUtil.show(FindPwdActivity.this, "注册失败");
                                }
                            }
                        });
            } else {    //两次密码不一致
                ToastUtil.show(FindPwdActivity.this, "两次密码输入不一致");
            }
        } else {
            ToastUtil.show(this, "请把各项填写完整");
        }
    }

    private void sendAuthCode() {
        // This value is trimmed, so a number made only of spaces is rejected as empty.
        String mobile = mEtMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            LoadingDailogUtil.show(this, false);
            // The button is locked and greyed, and the countdown starts, before the request
            // returns. A failed send therefore still blocks a resend for the full 60 seconds.
            mTvSendAuthCode.setEnabled(false);
            mTvSendAuthCode.setTextColor(0xffadadad);
            timer.start();
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.AUTHCODE)
                    .tag("sendAuthCode")
                    .addParams("code_lx", "back")
                    .addParams("user_tel", mobile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(FindPwdActivity.this, e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("cs", response);
                            LoadingDailogUtil.dismiss();
                            Gson mGson = new Gson();
                            AuthCodeBean authCodeBean = null;
                            try {
                                authCodeBean = mGson.fromJson(response, AuthCodeBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // A null bean, whether from an empty body or malformed JSON, counts as
                            // a failed send, the same as any code other than "0000".
                            if (authCodeBean != null && "0000".equals(authCodeBean.getCode())) {
                                ToastUtil.show(FindPwdActivity.this, "发送验证码成功");
                            } else {
                                ToastUtil.show(FindPwdActivity.this, "发送验证码失败");
                            }
                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.cancelTag("findPwd");
        okHttpUtils.cancelTag("sendAuthCode");
        // The countdown is stopped here so its callbacks no longer update the button after the
        // screen is gone.
        timer.cancel();
    }

    /**
     * Created when the activity object is built and reused on every send. It runs 60000 ms in
     * total and ticks every 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, rounded down. For example, 45300 ms gives 45300 / 1000
            // = 45, shown as "45秒后可重发".
            mTvSendAuthCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Undoes what sendAuthCode did: restores the colour, enables the button and resets the
            // label.
            mTvSendAuthCode.setTextColor(getResources().getColor(R.color.purple));
            mTvSendAuthCode.setEnabled(true);
            mTvSendAuthCode.setText("发送验证码");
        }
    };

    /**
     * One handler for both views. ButterKnife routes their clicks here and the view id chooses the
     * action.
     */
    @OnClick({R.id.findPwd_bt_confirm, R.id.findPwd_tv_sendAuthCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findPwd_bt_confirm:   //确定
                findPwd();
                break;
            case R.id.findPwd_tv_sendAuthCode:  //获取验证码
                sendAuthCode();
                break;
            default:
                break;
        }
    }
}
