/*
 * A login screen offering phone-and-password login and WeChat login through the UMeng share API. A
 * successful login of either kind saves the token, user id and a login flag in the "sp"
 * preferences, opens MainActivity and closes this screen. SMS login is opened for a result. A
 * result code of 10001 goes straight to MainActivity, and any other result is forwarded to
 * UMShareAPI. onDestroy cancels both tagged requests.
 */
package com.galtavia.luokewang.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galtavia.luokewang.MainActivity;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.login.bean.LoginBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.wlf.filedownloader.base.Log;

public class LoginActivity extends BaseActivity {
    private Gson gson;
    private SPUtil mSp;
    /**
     * The UMeng API instance used to request WeChat user info. It is configured in onCreate before
     * any button can use it.
     */
    private UMShareAPI mShareAPI;

    @BindView(R.id.login_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.login_et_pwd)
    EditText mEtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mSp = new SPUtil(this, "sp");
        gson = new Gson();
        setNavigationbar();
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        // Asks UMeng to run authorization when fetching user info, so getPlatformInfo goes through
        // the platform's authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    /**
     * Same keyboard handling as on the other screens: a touch hides the keyboard when a view has
     * focus and skips the default handling.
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
     * 三方登陆
     *
     * @param openid  用户id
     * @param auth    三方平台类型，如 wx
     * @param headPic 头像路径
     */
    private void threeLogin(String openid, String auth, String nickName, String headPic) {
        // Posts the platform uid and profile to the server.
        LoadingDailogUtil.show(this, false);
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.THREELOGIN)
                .tag("threeLogin")
                .addParams("openid", openid)
                .addParams("oauth", auth)
                .addParams("nickName", nickName)
                .addParams("head_pic", headPic)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("cs", e.toString());
                        LoadingDailogUtil.dismiss();
                        ToastUtil.show(LoginActivity.this, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDailogUtil.dismiss();
                        LoginBean loginBean = null;
                        try {
                            loginBean = gson.fromJson(response, LoginBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // An empty or malformed answer is a failed login.
                        if (loginBean == null) {
                            ToastUtil.show(LoginActivity.this, "登录失败");
                            return;
                        }
                        Log.i("cs", "===三方登录===" + loginBean.getCode());
                        // Unlike the password login, this path also requires a non-null user token
                        // before it saves anything.
                        if ("0000".equals(loginBean.getCode()) && loginBean.getData() != null &&
                                loginBean.getData().getUser_token() != null) { //登录成功
                            mSp.putString("token", loginBean.getData().getUser_token());
                            mSp.putString("user_id", loginBean.getData().getUser_id());
                            mSp.putBoolean("loginState", true);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else if ("0002".equals(loginBean.getCode())) {//返回账号或者密码错误
                            ToastUtil.show(LoginActivity.this, "帐号或密码错误");
                        } else if ("0003".equals(loginBean.getCode())) {//返回账号异常已被锁定
                            ToastUtil.show(LoginActivity.this, "账号异常已被锁定");
                        } else {
                            ToastUtil.show(LoginActivity.this, "登录失败");
                        }
                    }
                });
    }

    /**
     * Only the phone number is checked for emptiness. The password is trimmed and sent even when
     * it is empty, and the server decides.
     */
    private void login() {
        String mobile = mEtMobile.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {              //判断手机号是否为空
            LoadingDailogUtil.show(this, false);
            OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.LOGIN)
                    .tag("login")
                    .addParams("user_tel", mobile)
                    .addParams("user_pwd", pwd)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingDailogUtil.dismiss();
                            ToastUtil.show(LoginActivity.this, "登录失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingDailogUtil.dismiss();
                            LoginBean loginBean = null;
                            try {
                                loginBean = gson.fromJson(response, LoginBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // An empty or malformed answer is a failed login.
                            if (loginBean == null) {
                                ToastUtil.show(LoginActivity.this, "登录失败");
                                return;
                            }
                            // Codes "0002" and "0003" get their own messages. Any other code, or
                            // 0000 without data, shows a general failure.
                            if ("0000".equals(loginBean.getCode()) && loginBean.getData() != null) { //登录成功
                                // These three preference keys are what other screens use to read
                                // the session, so the names must stay as they are.
                                mSp.putString("token", loginBean.getData().getUser_token());
                                mSp.putString("user_id", loginBean.getData().getUser_id());
                                mSp.putBoolean("loginState", true);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else if ("0002".equals(loginBean.getCode())) {//返回账号或者密码错误
                                ToastUtil.show(LoginActivity.this, "帐号或密码错误");
                            } else if ("0003".equals(loginBean.getCode())) {//返回账号异常已被锁定
                                ToastUtil.show(LoginActivity.this, "账号异常已被锁定");
                            } else {
                                ToastUtil.show(LoginActivity.this, "登录失败");
                            }

                        }
                    });
        } else {
            // Reached only when the trimmed phone number is empty. No request is sent.
            ToastUtil.show(this, "密码不正确");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the loading dialog, then passes to the default handling. Any request still
        // in flight keeps running until onDestroy cancels it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LoadingDailogUtil.isShowing())
                LoadingDailogUtil.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("登录");
        setRightName("注册");
        setHideTextViewRight(false);
        setImageViewBackClick();
        setTextViewRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    /**
     * Set just before getPlatformInfo, so that onComplete can pass the platform type to
     * threeLogin.
     */
    private String loginType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code 10001 leads to MainActivity whatever the request code was. Every other
        // result goes to UMShareAPI so the WeChat authorization can deliver its outcome.
        if (resultCode == 10001) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The Weibo and QQ ids are bound here, but their clicks fall through to default and do
     * nothing.
     */
    @OnClick({R.id.login_bt_login, R.id.login_tv_smsLogin, R.id.login_tv_findPwd,
            R.id.login_iv_wxLogin, R.id.login_iv_wbLogin, R.id.login_iv_qqLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_bt_login:   //登录
                login();
                break;
            case R.id.login_tv_smsLogin:    //手机快速登录
                startActivityForResult(new Intent(LoginActivity.this, SMSLoginActivity.class), 1);
                break;
            case R.id.login_tv_findPwd:    //找回密码
                startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
                break;
            case R.id.login_iv_wxLogin:    //微信登录
                loginType = "wx";
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            default:
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.show(LoginActivity.this, "成功");
            String iconurl = data.get("iconurl");
            String name = data.get("name");
            String uid = data.get("uid");
            Log.i("cs", iconurl + name + uid);
            threeLogin(uid, loginType, name, iconurl);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(LoginActivity.this, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(LoginActivity.this, "取消了");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tags must match the ones used in login() and threeLogin().
        OkHttpUtils.getInstance().cancelTag("login");
        OkHttpUtils.getInstance().cancelTag("threeLogin");
    }
}
