/*
 * Lists the teachers the user subscribes to, 10 per page, in an XRecyclerView that loads more
 * pages on scroll but has pull-to-refresh turned off. mPage and isLoading are shared between
 * onLoadMore and the request. onLoadMore moves to the next page and sets the flag, and each reply
 * uses both to decide whether to create the adapter, add a page, or replace the rows. The request
 * is tagged so that onDestroy can cancel one that is still running, and netRefresh repeats the
 * request.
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
import com.galtavia.luokewang.adapter.CompileSubscriptionTeacherRecyclerAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.teacher.TeacherDetailsActivity;
import com.galtavia.luokewang.teacher.bean.TeacherListBean;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.RecyclerViewDivider;
import com.galtavia.luokewang.widget.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 描述：我的订阅
 */

public class SubscriptionActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.subscription_recyclerView) XRecyclerView mRecyclerView;
    /**
     * The page starts at 1 and is raised only by onLoadMore.
     */
    private int mPage = 1;
    private SPUtil mSp;
    private Gson mGson;
    private String mToken;
    private CompileSubscriptionTeacherRecyclerAdapter mAdapter;
    /**
     * Set by onLoadMore and cleared when a page of data has been added; while it is true the
     * full-screen loading view is skipped.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        setNavigationbar();
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        startNetBackground();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);//给RecyclerView添加布局管理器
        mRecyclerView.setLoadingListener(this);//添加下拉刷新，上拉加载的监听
        // Pull-to-refresh is off, so onRefresh is never used and only load-more drives paging.
        mRecyclerView.setPullRefreshEnabled(false);//禁止下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true);//开启上拉加载更多
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));//分割线
        // The first request asks for page 1.
        getMySubscriptionTeahcerData();
        // The retry action sends the request again with the current mPage.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMySubscriptionTeahcerData();
            }
        });
    }

    /**
     * 设置标题栏
     */
    private void setNavigationbar() {
        navigationbar();
        setTitleName("我的订阅");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    /**
     * 获取我的所有订阅老师数据
     */
    private void getMySubscriptionTeahcerData() {
        // The loading view covers the list only for a fresh load, so the rows stay visible while a
        // further page loads.
        if (!isLoading) netLoadingShow(mRecyclerView);
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.MYSUBSCRIPTIONTEACHER)
                .tag("getMySubscriptionTeahcerData")
                .addParams("page", mPage + "")
                .addParams("page_size", "10")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netEroorShow(mRecyclerView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===我的订阅===" + response);
                        // The data list is read before the code is checked, and it is used only
                        // when the code is "0000".
                        TeacherListBean teacherListBean = mGson.fromJson(response, TeacherListBean.class);
                        List<TeacherListBean.DataBean> data = teacherListBean.getData();
                        if ("0000".equals(teacherListBean.getCode())) {
                            if (data != null) {
                                netViewShow(mRecyclerView);
                                // The first reply creates the adapter. A load-more reply adds the
                                // page without clearing and ends the footer. Any other reply first
                                // clears the adapter's list, then sets the data.
                                if (mAdapter == null) {
                                    mAdapter = new CompileSubscriptionTeacherRecyclerAdapter(SubscriptionActivity.this, data);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else if (isLoading) {
                                    mAdapter.setData(data);
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                    isLoading = false;
                                } else {
                                    mAdapter.cleanList();//先清空一下之前的数据
                                    mAdapter.setData(data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else if (isLoading && mAdapter != null) {
                                mRecyclerView.loadMoreComplete();
                                ToastUtil.show(SubscriptionActivity.this, "没有更多数据了");
                            } else netNoDataShow(mRecyclerView);
                            if (mAdapter != null) {
                                // The listener is set again after every successful reply and reads
                                // the adapter's current list each time it fires.
                                mAdapter.setOnItemClickListener(new CompileSubscriptionTeacherRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(SubscriptionActivity.this, TeacherDetailsActivity.class);
                                        // The click position is one greater than the list index
                                        // used, so a click at position 3 opens the teacher at
                                        // index 2; the teacher's a_id is passed to
                                        // TeacherDetailsActivity.
                                        intent.putExtra("a_id", mAdapter.getSubscriptionList().get(position - 1).getA_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if ("0001".equals(teacherListBean.getCode())) netNoDataShow(mRecyclerView);
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The first load-more asks for page 2, the next for page 3, and so on.
        mPage++;
        isLoading = true;
        getMySubscriptionTeahcerData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops a reply from arriving after the screen has been destroyed.
        OkHttpUtils.getInstance().cancelTag("getMySubscriptionTeahcerData");
    }
}
