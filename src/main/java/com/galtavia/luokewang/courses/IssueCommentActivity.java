/*
 * Lets the user write a comment and posts it with the stored token and the "goods_id" extra
 * received at launch. onCreate binds the views, sets up the title bar and keeps that id in aId,
 * which the send button's handler reads back when it builds the request. On a success code the
 * activity hands result 10002 to its opener and closes; otherwise it stays open and shows a toast.
 */
package com.galtavia.luokewang.courses;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** 写评论 */
public class IssueCommentActivity extends BaseActivity {

    @BindView(R.id.issueComment_et)
    EditText mEt;

    /**
     * Sent as the a_id parameter of every comment posted from this screen.
     */
    private String aId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_comment);
        // Must run after setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        navigationbar();
        setTitleName("写评论");
        setImageViewBackClick();
        setHideTextViewRight(true);
        aId = getIntent().getStringExtra("goods_id");
    }

    @OnClick(R.id.issueComment_bt_send)
    public void onViewClicked(View view) {
        String content = mEt.getText().toString().trim();
        // Trimming first means whitespace-only input counts as empty, so nothing is sent.
        if (content.isEmpty()) {
            ToastUtil.show(this, "请输入评论内容");
            return;
        }
        // The token comes from the "sp" preferences file, or an empty string if none is stored.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.ISSUECOMMENT)
                .addParams("token", new SPUtil(this, "sp").getString("token", ""))
                .addParams("a_id", aId)
                .addParams("content", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(IssueCommentActivity.this, "网络出问题了");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===发表评论===" + response);
                Succeed succeed = new Gson().fromJson(response, Succeed.class);
                // Only a code of exactly "0000" closes the screen; any other code, including a
                // missing one, shows the failure toast and keeps the typed text for another try.
                if ("0000".equals(succeed.getCode())) {
                    // The result is set before finish so that the opener's onActivityResult
                    // receives 10002.
                    setResult(10002);
                    finish();
                } else {
                    ToastUtil.show(IssueCommentActivity.this, "评论失败");
                }
            }
        });
    }
}
