/*
 * Collections screen: it posts the page, a page size of 10 and the saved token to the MYCOLLECT
 * endpoint and shows the returned courses in an XRecyclerView, asking for the next page when the
 * list scrolls to its end. Two fields carry state between calls: mPage is the page to request, and
 * isLoading marks a load-more, which tells the reply handler to add to the existing adapter
 * instead of replacing its rows. A tapped row opens the video or the voice details screen, chosen
 * by its goods_lx value. Pending requests carry a tag so that onDestroy can cancel them.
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
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.collect_recyclerView)
    XRecyclerView mRecyclerView;

    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    private CollectRecyclerViewAdapter mAdapter;
    //分页
    private int mPage = 1;
    /**
     * Set by onLoadMore; the reply handler uses it to choose appending over replacing, and to
     * choose between a "no more data" toast and the empty view.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        setNavigationbar();
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");

        startNetBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        getCollectListData();
        // The retry action repeats the request with the current mPage and isLoading values.
        netRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCollectListData();
            }
        });
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("我的收藏");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    private void getCollectListData() {
        // During load-more the full-screen loading view is skipped, so the rows already shown stay
        // visible.
        if (!isLoading) {
            netLoadingShow(mRecyclerView);
        }
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.MYCOLLECT).tag("getCollectListData")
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
                        Log.i("cs", "===我的收藏===" + response);
                        CoursesListBean videoListBean = mGson.fromJson(response, CoursesListBean.class);
                        List<CoursesListBean.DataBean> data = videoListBean.getData();
                        if ("0000".equals(videoListBean.getCode())) {
                            if (data != null) {
                                netViewShow(mRecyclerView);
                                // The first page with data creates the adapter, and later replies
                                // reuse it.
                                if (mAdapter == null) {
                                    mAdapter = new CollectRecyclerViewAdapter(CollectActivity.this, data);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    if (isLoading) {
                                        // Load-more calls setData without cleanList first and ends
                                        // the footer with loadMoreComplete, while a plain reload
                                        // clears the list before setData.
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();
                                        mRecyclerView.loadMoreComplete();
                                        isLoading = false;
                                    } else {
                                        mAdapter.cleanList();
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A null page during load-more ends the footer and keeps the shown
                                // rows; on a first load it shows the empty view instead.
                                if (isLoading && mAdapter != null) {
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtil.show(CollectActivity.this, "没有更多数据了");
                                } else {
                                    netNoDataShow(mRecyclerView);
                                }
                            }

                            // The listener is set again after each successful reply and reads the
                            // adapter's list at click time, so it indexes every row the adapter
                            // holds then.
                            if (mAdapter != null) {
                                mAdapter.setOnItemClickListener(new CollectRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The reported position is reduced by one before indexing,
                                        // so position 1 reads the first collected item.
                                        CoursesListBean.DataBean dataBean = mAdapter.getCollectList().get(position - 1);
                                        Intent intent = new Intent();
                                        if (dataBean.getGoods_lx().equals("1")) {
                                            intent.setClass(CollectActivity.this, VideoDetailsActivity.class);
                                        } else {
                                            intent.setClass(CollectActivity.this, VoiceDetailsActivity.class);
                                        }
                                        Bundle bundle = new Bundle();
                                        // Video items pass the bean as it is; others go through a
                                        // Gson round trip that copies the fields with matching
                                        // JSON names into a GoodsListBean.
                                        bundle.putSerializable("data", dataBean.getGoods_lx().equals("1") ? dataBean : mGson.fromJson(mGson.toJson(dataBean), VideoCategoryListBean.DataBean.GoodsListBean.class));
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("typeData", "1");
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if ("0001".equals(videoListBean.getCode())) {
                            // During load-more this ends the list as a null page does, keeping the
                            // shown rows.
                            if (isLoading && mAdapter != null) {
                                mRecyclerView.loadMoreComplete();
                                ToastUtil.show(CollectActivity.this, "没有更多数据了");
                            } else {
                                netNoDataShow(mRecyclerView);
                            }
                        }

                    }
                });
    }

    /**
     * Left empty, because pull-to-refresh is turned off in onCreate.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced and the flag set before the request so the reply is handled as an
        // append; after the first load this asks for page 2.
        ++mPage;
        isLoading = true;
        getCollectListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any request still pending under the tag that getCollectListData uses.
        OkHttpUtils.getInstance().cancelTag("getCollectListData");

    }

}
