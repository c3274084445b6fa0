/*
 * Lets the user type feedback and submit it with the navigation bar's right-hand button. The
 * trimmed text and the stored token are posted to the feedback endpoint while a loading dialog is
 * shown. A reply with code "0000" shows a success toast and closes the screen; any other code
 * shows a failure toast. The request is tagged so that onDestroy can cancel it if the screen
 * closes first.
 */
package com.galtavia.luokewang.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_et)
    EditText mEt;

    private SPUtil mSp;
    private String mToken;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setNavigationbar();
        mGson = new Gson();
        mSp = new SPUtil(this,"sp");
        mToken = mSp.getString("token", "");
        startNetBackground();
        setTextViewRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed before the check, input of only spaces counts as
                // empty and gets the prompt toast instead of a request.
                String content = mEt.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    submitFeedback(content);
                }else{
                    ToastUtil.show(FeedbackActivity.this,"请填写反馈意见");
                }
            }
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback(String content) {
        LoadingDailogUtil.show(this, false);
        OkHttpUtils.post()
                .url(UrlAddress.HOST + UrlAddress.FEEDBACK)
                .tag("submitFeedback")
                .addParams("content", content)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the dialog is dismissed and no message is shown.
                        LoadingDailogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDailogUtil.dismiss();
                        // Only the code field of the parsed Succeed is examined, and "0000" is the
                        // sole success value.
                        Succeed succeed = mGson.fromJson(response, Succeed.class);
                        if ("0000".equals(succeed.getCode())) {
                            ToastUtil.show(FeedbackActivity.this,"提交反馈成功");
                            finish();
                        }else {
                            ToastUtil.show(FeedbackActivity.this,"提交失败，网络故障");
                        }
                    }
                });
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("意见反馈");
        setImageViewBackClick();
        // Passes false here, unlike the other screens, because the right-hand button set by
        // setTextViewRightClick starts the submission.
        setHideTextViewRight(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload still in flight, so its callback does not run after the screen is
        // gone.
        OkHttpUtils.getInstance().cancelTag("submitFeedback");
    }
}
