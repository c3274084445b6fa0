/*
 * Shows the user's purchased courses as a paged list and opens a video or voice detail screen for
 * a tapped row. onCreate reads the saved token, sets the list up for load-more only, and requests
 * the first page. onLoadMore advances mPage, sets isLoading and requests again. The shared
 * callback in getMyCoursesListData uses mAdapter and isLoading to decide whether to create the
 * adapter, add a page or replace the rows. The error view's refresh button repeats the request,
 * and onDestroy cancels any pending request by its tag.
 */
package com.galtavia.luokewang.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.CollectRecyclerViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.bean.VideoCategoryListBean;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.courses.voice.VoiceDetailsActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.RecyclerViewDivider;
import com.galtavia.luokewang.widget.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的课程
 */

public class MyCoursesActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.collect_recyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Null until the first successful page with data arrives, and that null check is how the
     * callback tells a first load from later ones.
     */
    private CollectRecyclerViewAdapter mAdapter;
    /**
     * Read once in onCreate from the "sp" preferences, and an absent token is sent as an empty
     * string.
     */
    private String mToken;
    private SPUtil mSp;
    private Gson mGson;
    /**
     * One-based page number sent with each request. It is only ever incremented, so a retry from
     * the error view asks for the current page again.
     */
    private int mPage = 1;
    /**
     * True from onLoadMore until a page with data is applied. While it is set, the full-screen
     * loading view is skipped and the new rows go to the existing adapter.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        setNavigationbar();
        ButterKnife.bind(this);
        setNavigationbar();
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        //加载网络
        startNetBackground();
        //XRecyclerView配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is turned off and onRefresh is left empty, so new pages arrive only
        // through onLoadMore.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        getMyCoursesListData();
        // The refresh button repeats the request with the current mPage and isLoading values.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyCoursesListData();
            }
        });
    }

    /**
     * 请求我的课程数据
     */
    private void getMyCoursesListData() {
        // A load-more request keeps the list visible instead of covering it with the loading view.
        if (!isLoading) {
            netLoadingShow(mRecyclerView);
        }
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.MYCOURSES)
                .tag("getMyCoursesListData")
                .addParams("page", mPage + "")
                .addParams("page_size", "10")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure replaces the list with the error view, whose refresh
                        // button retries.
                        netEroorShow(mRecyclerView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===我的收藏===" + response);
                        // The whole body is parsed with Gson, and the code string picks the
                        // branch. Codes other than "0000" and "0001" leave the screen as it is.
                        CoursesListBean videoListBean = mGson.fromJson(response, CoursesListBean.class);
                        List<CoursesListBean.DataBean> data = videoListBean.getData();
                        if ("0000".equals(videoListBean.getCode())) {
                            // A null data list under code "0000" is treated below as either the
                            // end of the list or an empty screen.
                            if (data != null) {
                                //有数据布局
                                netViewShow(mRecyclerView);
                                //显示是否为第一次执行
                                if (mAdapter == null) {
                                    mAdapter = new CollectRecyclerViewAdapter(MyCoursesActivity.this, data);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else if (isLoading) {
                                    // Here setData is called without cleanList, while the else
                                    // branch calls cleanList first, so a repeated request replaces
                                    // the rows.
                                    mAdapter.setData(data);
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                    isLoading = false;
                                } else {
                                    mAdapter.cleanList();
                                    mAdapter.setData(data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //已经加载到最后一页了
                                if (isLoading && mAdapter != null) {
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtil.show(MyCoursesActivity.this, "没有更多数据了");
                                } else {
                                    //没有数据
                                    netNoDataShow(mRecyclerView);
                                }
                            }
                            // The click listener is set again after every successful response, and
                            // it reads the adapter's current list, so rows added later are
                            // reachable.
                            if (mAdapter != null) {
                                mAdapter.setOnItemClickListener(new CollectRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // One is subtracted from the clicked position before
                                        // indexing, so position 1 maps to the first course.
                                        CoursesListBean.DataBean dataBean = mAdapter.getCollectList().get(position - 1);
                                        Intent intent = new Intent();
                                        // A goods_lx of "1" opens the video detail screen, and any
                                        // other value opens the voice screen.
                                        if (dataBean.getGoods_lx().equals("1")) {
                                            intent.setClass(MyCoursesActivity.this, VideoDetailsActivity.class);
                                        }else {
                                            intent.setClass(MyCoursesActivity.this, VoiceDetailsActivity.class);
                                        }
                                        Bundle bundle = new Bundle();
                                        // Video rows are passed unchanged. Other rows are turned
                                        // into GoodsListBean by serializing to JSON and parsing
                                        // back, which carries over fields whose JSON names match.
                                        bundle.putSerializable("data", dataBean.getGoods_lx().equals("1") ? dataBean : mGson.fromJson(mGson.toJson(dataBean), VideoCategoryListBean.DataBean.GoodsListBean.class));
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("typeData",  "1");
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if ("0001".equals(videoListBean.getCode())) {
                            //没有数据
                            netNoDataShow(mRecyclerView);
                        }
                    }
                });
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("我的课程");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so mPage 1 becomes 2 and the callback handles
        // page 2 as a load more.
        mPage++;
        isLoading = true;
        getMyCoursesListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still in flight, matched by the tag set in
        // getMyCoursesListData.
        OkHttpUtils.getInstance().cancelTag("getMyCoursesListData");
    }
}
