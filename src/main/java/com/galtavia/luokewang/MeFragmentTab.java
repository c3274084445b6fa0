/*
 * Drives the "me" tab: it shows the user's nickname and round avatar from a shared-preferences
 * cache, refreshes that cache from the server, sends a sign-in request and opens the personal-area
 * activities. onCreateView reads the token and user id once, builds the sign-in dialog, paints the
 * cached profile and starts the profile request; its response writes new values to the cache and
 * repaints through initView. onResume also repaints from the cache, so initView is the one place
 * where stored values become view content. Network callbacks check getView() because they can
 * arrive after onDestroyView has unbound the views.
 */
package com.galtavia.luokewang;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.bean.UserDataBean;
import com.galtavia.luokewang.download.DownloadActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.personal.CollectActivity;
import com.galtavia.luokewang.personal.EvaluateActivity;
import com.galtavia.luokewang.personal.FeedbackActivity;
import com.galtavia.luokewang.personal.InfoActivity;
import com.galtavia.luokewang.personal.MyCoursesActivity;
import com.galtavia.luokewang.personal.OrderActivity;
import com.galtavia.luokewang.personal.PersonalDataActivity;
import com.galtavia.luokewang.personal.SettingActivity;
import com.galtavia.luokewang.personal.SubscriptionActivity;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MeFragmentTab extends Fragment {

    @BindView(R.id.me_iv_head)
    ImageView mHead;
    @BindView(R.id.me_tv_name)
    TextView mName;
    @BindView(R.id.me_iv_signIn)
    ImageView mSignIn;
    /**
     * Created once per view. It is shown only when a sign-in call returns code 0000.
     */
    private Dialog mDialog;
    private SPUtil mSp;
    private Gson mGson;
    /**
     * Token and user id are read once in onCreateView. If nothing is stored, they are empty
     * strings and are still sent with each request.
     */
    private String mToken;
    private String mUserId;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the root element in fragment_me are
        // not resolved against a container.
        View view = inflater.inflate(R.layout.fragment_me, null);
        unbinder = ButterKnife.bind(this, view);
        mSp = new SPUtil(getActivity(), "sp");
        mGson = new Gson();
        mToken = mSp.getString("token", "");
        mUserId = mSp.getString("user_id", "");
        mDialog = new Dialog(getActivity(), R.style.CustomDialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_signin, null);
        ImageView ivBackground = (ImageView) v.findViewById(R.id.dialog_iv_background);
        // Tapping the dialog's background image dismisses it.
        ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(v);
        // Cached values appear at once, before getUserData's response can replace them.
        initView();
        getUserData();
        // This listener is set after ButterKnife.bind, so it replaces the click listener that bind
        // attached to me_iv_signIn. Taps therefore come here rather than to onViewClicked.
        mSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDialog();
            }
        });
        return view;
    }

    private void signInDialog() {
        // The sign-in request carries no tag, so onDestroyView does not cancel it; the getView
        // check below covers a late reply.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SIGNIN)
                .addParams("user_id", mUserId)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        Succeed succeed = mGson.fromJson(response, Succeed.class);
                        // Code 0000 shows the sign-in dialog and 0001 shows an already-signed
                        // toast. Any other code, and any network error, gives no visible result.
                        if ("0000".equals(succeed.getCode())) {
                            mDialog.show();
                        } else if ("0001".equals(succeed.getCode())) {
                            ToastUtil.show(getActivity(), "已经签到");
                        }
                    }
                });
    }

    private void getUserData() {
        // The tag lets onDestroyView cancel this request by the same string.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.USERDATA)
                .tag("getUserData")
                .addParams("user_id", mUserId)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===获取用户资料===" + response);
                        if (getView() == null) {
                            return;
                        }
                        UserDataBean userData = mGson.fromJson(response, UserDataBean.class);
                        UserDataBean.DataBean d;
                        // On 0000 the four profile fields are written to the cache. The avatar is
                        // stored with PICHOST prefixed, so initView can load it as a full address.
                        // Code 1000 and any other code leave the cache untouched.
                        if ("0000".equals(userData.getCode())) {
                            d = userData.getData();
                            mSp.putString("user_mail", d.getUser_mail());
                            mSp.putString("user_nicheng", d.getUser_nicheng());
                            mSp.putString("user_head", UrlAddress.PICHOST + d.getUser_head());
                            mSp.putString("user_sex", d.getUser_sex());
                            // Repainting here puts the fresh values on screen without waiting for
                            // onResume.
                            initView();
                        } else if ("1000".equals(userData.getCode())) {

                        }
                    }
                });
    }

    private void initView() {
        // With null defaults, an unset key skips its view update and leaves that view's text or
        // image as it was.
        final String user_head = mSp.getString("user_head", null);
        String user_nicheng = mSp.getString("user_nicheng", null);
        if (!TextUtils.isEmpty(user_nicheng)) {
            mName.setText(user_nicheng);
        }
        if (!TextUtils.isEmpty(user_head)) {
            // Glide loads the avatar as a bitmap, center-cropped, and shows me_touxiang until it
            // arrives.
            Glide.with(getActivity())
                    .load(user_head)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.me_touxiang)
                    .into(new BitmapImageViewTarget(mHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource wraps the bitmap in a circular
                            // RoundedBitmapDrawable instead of setting it directly, so the avatar
                            // is drawn as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints from the cache, so values written to the preferences while the fragment was
        // paused show on return.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fragment's getView() returns null, which the response callbacks check
        // before they touch any view.
        unbinder.unbind();
        // Cancels only the tagged profile request.
        OkHttpUtils.getInstance().cancelTag("getUserData");
    }

    @OnClick({R.id.me_info, R.id.me_setting, R.id.me_ll_personalDataColumn, R.id.me_iv_signIn, R.id.me_subscription, R.id.me_collect, R.id.me_integral, R.id.me_download, R.id.me_rl_myCoursesColumn, R.id.me_rl_order, R.id.me_rl_evaluate, R.id.me_rl_userFankuiColumn})
    public void onViewClicked(View view) {
        // One intent is reused. Each case sets its target class, and an id without a case falls to
        // default and opens nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.me_info:
                intent.setClass(getActivity(), InfoActivity.class);
                startActivity(intent);
                break;
            case R.id.me_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.me_ll_personalDataColumn:
                intent.setClass(getActivity(), PersonalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.me_subscription:
                intent.setClass(getActivity(), SubscriptionActivity.class);
                startActivity(intent);
                break;
            case R.id.me_collect:
                intent.setClass(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.me_integral:
                // The points entry opens StoreActivity with a bookUrl extra built from PICHOST
                // followed by INTEGRAL.
                intent.setClass(getActivity(), StoreActivity.class);
                intent.putExtra("bookUrl", UrlAddress.PICHOST + UrlAddress.INTEGRAL);
                startActivity(intent);
                break;
            case R.id.me_download:
                intent.setClass(getActivity(), DownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.me_rl_myCoursesColumn:
                intent.setClass(getActivity(), MyCoursesActivity.class);
                startActivity(intent);
                break;
            case R.id.me_rl_order:
                intent.setClass(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.me_rl_evaluate:
                intent.setClass(getActivity(), EvaluateActivity.class);
                startActivity(intent);
                break;
            case R.id.me_rl_userFankuiColumn:
                intent.setClass(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
