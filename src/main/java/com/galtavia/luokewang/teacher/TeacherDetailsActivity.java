/*
 * Loads one teacher's profile and course list and lets the user toggle a subscription. onCreate
 * posts the saved token and the intent's teacher id to TEACHERDETAILS. A reply with code 0000 and
 * data is stored in mData and drawn by showData. showData fills the views and sets the subscribe
 * icon before attaching the subscribe click and the course list, so both handlers find mData set.
 * subscription posts the opposite of the current flag and flips mData only after the server
 * confirms.
 */
package com.galtavia.luokewang.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.teacher.bean.TeacherDetailsBean;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** Teacher page: TEACHERDETAILS for the teacher of "a_id", subscribe toggle, its courses. */
public class TeacherDetailsActivity extends BaseActivity {

    @BindView(R.id.teacherDetails_iv_head)
    ImageView mIvHead;
    @BindView(R.id.teacherDetails_tv_name)
    TextView mTvName;
    @BindView(R.id.teacherDetails_tv_xueke)
    TextView mTvXueke;
    @BindView(R.id.teacherDetails_tv_content)
    TextView mTvContent;
    @BindView(R.id.teacherDetails_iv_subscription)
    ImageView mIvSubscription;
    @BindView(R.id.teacherDetails_listView)
    ListView mListView;

    /**
     * Read once in onCreate from the "sp" preferences; it defaults to empty when no token is
     * saved.
     */
    private String mToken;
    /**
     * Null until a successful TEACHERDETAILS reply; after that it is the state the subscribe
     * toggle reads and updates.
     */
    private TeacherDetailsBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_details);
        // Binding must follow setContentView, because the generated binding looks up the six views
        // in the inflated layout.
        ButterKnife.bind(this);
        navigationbar();
        setTitleName("老师详情");
        setImageViewBackClick();
        setHideTextViewRight(true);
        mToken = new SPUtil(this, "sp").getString("token", "");
        getTeacherDetailsData(getIntent().getStringExtra("a_id"));
    }

    private void getTeacherDetailsData(String teacherId) {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.TEACHERDETAILS)
                .addParams("token", mToken)
                .addParams("teacher_id", teacherId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged. The screen stays empty and no subscribe click
                // is ever attached.
                Log.i("cs", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                TeacherDetailsBean bean = new Gson().fromJson(response, TeacherDetailsBean.class);
                // Any other code, or a missing data object, leaves mData null and the views
                // unfilled.
                if ("0000".equals(bean.getCode()) && bean.getData() != null) {
                    mData = bean.getData();
                    showData();
                }
            }
        });
    }

    private void showData() {
        mTvName.setText(mData.getTeacher_title());
        mTvXueke.setText(mData.getTeacher_xueke());
        mTvContent.setText(mData.getTeacher_description());
        Glide.with(this).load(UrlAddress.PICHOST + mData.getTeacher_pic())
                .placeholder(R.drawable.teacher_placeholder)
                .error(R.drawable.teacher_error).into(mIvHead);
        showSubscription();
        // Attached here rather than in onCreate, so a click can never reach subscription before
        // mData exists.
        mIvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription();
            }
        });
        final List<TeacherDetailsBean.DataBean.GoodsListBean> goods = mData.getGoods_list();
        // Without a goods list the course list stays empty, but the profile and the subscribe
        // toggle set above still work.
        if (goods == null) {
            return;
        }
        // Titles are built in the same order as goods, so a list position indexes both. For
        // example, tapping row 2 opens goods.get(2).
        List<String> titles = new ArrayList<>();
        for (TeacherDetailsBean.DataBean.GoodsListBean g : goods) {
            titles.add(g.getA_title());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeacherDetailsBean.DataBean.GoodsListBean g = goods.get(position);
                Intent intent = new Intent(TeacherDetailsActivity.this, VideoDetailsActivity.class);
                // Passes typeData "3" and the chosen item's id, title and chapter fields to
                // VideoDetailsActivity.
                intent.putExtra("typeData", "3");
                intent.putExtra("a_id", g.getA_id());
                intent.putExtra("a_title", g.getA_title());
                intent.putExtra("zhangjie_id", g.getZhangjie_id());
                intent.putExtra("zhangjie_fujian", g.getZhangjie_fujian());
                startActivity(intent);
            }
        });
    }

    private void subscription() {
        // The type parameter is the opposite of the current flag: a teacher_dingyue of 1 posts
        // "0", and any other value posts "1". For example, flag 0 sends "1"; on success the flag
        // becomes 1 and the icon becomes yidingyue.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SUBSCRIPTIONTEACHER)
                .addParams("token", mToken)
                .addParams("teacher_id", mData.getTeacher_id())
                .addParams("type", 1 == mData.getTeacher_dingyue() ? "0" : "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(TeacherDetailsActivity.this, "网络出问题了");
            }

            @Override
            public void onResponse(String response, int id) {
                Succeed succeed = new Gson().fromJson(response, Succeed.class);
                if ("0000".equals(succeed.getCode())) {
                    // The flag flips only after a 0000 reply, so a failed request leaves both the
                    // icon and the state unchanged.
                    mData.setTeacher_dingyue(1 == mData.getTeacher_dingyue() ? 0 : 1);
                    showSubscription();
                } else {
                    ToastUtil.show(TeacherDetailsActivity.this, "网络出问题了");
                }
            }
        });
    }

    private void showSubscription() {
        // Only the value 1 selects yidingyue; 0 or any other number shows jiadingyue.
        mIvSubscription.setImageResource(1 == mData.getTeacher_dingyue() ? R.drawable.yidingyue : R.drawable.jiadingyue);
    }
}
