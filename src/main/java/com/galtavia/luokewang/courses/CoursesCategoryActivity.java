/*
 * Requests the categories of one course type and shows them as a flat list. onCreate reads the
 * type extra, sets up the title bar, shows the loading view and posts the token and the type to
 * UrlAddress.HOST + COURSESHOST. A failed request shows the error view, a code of "0000" with data
 * shows the list, and any other answer shows the no-data view. showCategories builds one title and
 * one ready Intent per value, and a click starts the Intent at the clicked position.
 */
package com.galtavia.luokewang.courses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** Categories of one course type ("1" video, "2" voice); a value opens its course list. */
public class CoursesCategoryActivity extends BaseActivity {

    @BindView(R.id.categoryList_listView)
    ListView mListView;

    /**
     * Read from the launching Intent, then sent both to the server and on to each
     * VideoListActivity Intent.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_category);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        navigationbar();
        // Any type other than "1", null included, gets the audio title.
        setTitleName("1".equals(type) ? "视频课程" : "音频课程");
        setImageViewBackClick();
        setHideTextViewRight(true);
        startNetBackground();
        netLoadingShow(mListView);
        // The token comes from the "sp" preferences, and an empty string is sent when none is
        // stored.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURSESHOST)
                .addParams("token", new SPUtil(this, "sp").getString("token", ""))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netEroorShow(mListView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===课程分类===" + response);
                        CategoryBean categoryBean = new Gson().fromJson(response, CategoryBean.class);
                        // Calling equals on the literal keeps a null code on the no-data path
                        // instead of throwing.
                        if ("0000".equals(categoryBean.getCode()) && categoryBean.getData() != null) {
                            netViewShow(mListView);
                            showCategories(categoryBean.getData());
                        } else {
                            netNoDataShow(mListView);
                        }
                    }
                });
    }

    /** One row per value, e.g. "学科 · 语文". */
    private void showCategories(List<CategoryBean.DataBean> data) {
        // titles and intents are filled in the same loop, so index i of each describes the same
        // value; an attribute Grade with values One and Two gives rows 0 and 1, both intents
        // carrying Grade's cid plus each value's key and value.
        final List<String> titles = new ArrayList<>();
        final List<Intent> intents = new ArrayList<>();
        for (CategoryBean.DataBean d : data) {
            for (CategoryBean.DataBean.AttrValuesBean v : d.getAttr_values()) {
                titles.add(d.getAttr_name() + " · " + v.getAttr_title());
                Intent intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("cid", d.getCid());
                intent.putExtra("key", v.getAttr_key());
                intent.putExtra("value", v.getAttr_value());
                intent.putExtra("type", type);
                intents.add(intent);
            }
        }
        // An empty data list leaves an empty ListView, which netViewShow has already made visible.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(intents.get(position));
            }
        });
    }
}
