package com.galtavia.luokewang.courses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.bean.CategoryBean;
import com.galtavia.luokewang.courses.video.VideoListActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** Categories of one course type ("1" video, "2" voice); a value opens its course list. */
public class CoursesCategoryActivity extends BaseActivity {

    @BindView(R.id.coursesCategory_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.coursesCategory_ll)
    LinearLayout mLl;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_category);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        navigationbar();
        setTitleName("1".equals(type) ? "视频课程" : "音频课程");
        setImageViewBackClick();
        setHideTextViewRight(true);
        startNetBackground();
        netLoadingShow(mScrollView);
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURSESHOST)
                .addParams("token", new SPUtil(this, "sp").getString("token", ""))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netEroorShow(mScrollView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===课程分类===" + response);
                        CategoryBean categoryBean = new Gson().fromJson(response, CategoryBean.class);
                        if ("0000".equals(categoryBean.getCode()) && categoryBean.getData() != null) {
                            netViewShow(mScrollView);
                            for (CategoryBean.DataBean d : categoryBean.getData()) {
                                addCategory(d);
                            }
                        } else {
                            netNoDataShow(mScrollView);
                        }
                    }
                });
    }

    private void addCategory(final CategoryBean.DataBean d) {
        addText(d.getAttr_name(), 16);
        for (final CategoryBean.DataBean.AttrValuesBean v : d.getAttr_values()) {
            addText(v.getAttr_title(), 14).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CoursesCategoryActivity.this, VideoListActivity.class);
                    intent.putExtra("cid", d.getCid());
                    intent.putExtra("key", v.getAttr_key());
                    intent.putExtra("value", v.getAttr_value());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
    }

    private TextView addText(String text, int size) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setPadding(40, 26, 40, 26);
        mLl.addView(tv);
        return tv;
    }
}
