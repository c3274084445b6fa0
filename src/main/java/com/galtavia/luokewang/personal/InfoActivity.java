/*
 * Shows the message list in an XRecyclerView and fetches ten items per page from the MYINFO
 * endpoint with the stored token. The first request runs in onCreate. Each load-more raises mPage
 * and sets isLoading before asking for the next page. The response callback uses mAdapter and
 * isLoading to choose among creating the adapter, passing a further page to setData, clearing and
 * refilling the list, or showing an empty or end-of-list state. Pull-to-refresh is turned off and
 * onRefresh does nothing.
 */
package com.galtavia.luokewang.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.InfoRecyclerViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.InfoBean;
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
 * 消息中心
 */

public class InfoActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @BindView(R.id.info_recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Starts at 1 and is only ever raised, by onLoadMore.
     */
    private int mPage = 1;
    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    /**
     * True from onLoadMore until a page with data arrives. A load shows the full-screen
     * loading view only while it is false.
     */
    private boolean isLoading = false;
    private InfoRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        setNavigationbar();
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");
        startNetBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Shows the no-data view as the starting state; getInfoListData replaces it with the
        // loading view right away because isLoading is still false.
        netNoDataShow(mRecyclerView);

        getInfoListData();
    }

    /**
     * 消息列表
     */
    private void getInfoListData() {
        if (!isLoading) {
            netLoadingShow(mRecyclerView);
        }
        // The page parameter follows mPage. For example, after two load-mores the request sends
        // page=3 with page_size=10.
        OkHttpUtils.post()
                .url(UrlAddress.HOST + UrlAddress.MYINFO)
                .tag("getInfoListData")
                .addParams("page", mPage + "")
                .addParams("page_size", "10")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure, including one during load-more, replaces the list with the
                        // error view.
                        netEroorShow(mRecyclerView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs","===我的订阅==="+response);
                        InfoBean infoBean = mGson.fromJson(response, InfoBean.class);
                        // Data is read before the code is checked, but it is used only inside the
                        // "0000" branch.
                        List<InfoBean.DataBean> data = infoBean.getData();
                        if ("0000".equals(infoBean.getCode())) {
                            if (data != null) {
                                netViewShow(mRecyclerView);
                                // The first page that carries data creates the adapter; later
                                // pages reuse it.
                                if (mAdapter == null) {
                                    mAdapter = new InfoRecyclerViewAdapter(InfoActivity.this, data);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    // For a load-more page, the new data goes to setData,
                                    // loadMoreComplete ends the footer's loading state, and
                                    // clearing isLoading lets the next request show the
                                    // full-screen loading view again.
                                    if (isLoading) {
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();
                                        mRecyclerView.loadMoreComplete();
                                        isLoading = false;
                                    } else {
                                        // Used when a request made with isLoading false arrives
                                        // after the adapter exists: the old items are cleared and
                                        // replaced by the new page.
                                        mAdapter.cleanList();
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Null data during a load-more means the list has ended, so a
                                // toast is shown instead of the no-data view; without an adapter,
                                // no page has ever arrived, so the list is shown as empty.
                                if (isLoading && mAdapter != null) {
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtil.show(InfoActivity.this,"没有更多数据了");
                                } else {
                                    netNoDataShow(mRecyclerView);
                                }
                            }

                            if (mAdapter != null) {
                                // Set again after every "0000" reply; the handler is empty, so
                                // taps on items do nothing.
                                mAdapter.setOnItemClickListener(new InfoRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });
                            }
                        } else if ("0001".equals(infoBean.getCode())) {
                            // "0001" shows the no-data view. Any other code leaves the current
                            // view unchanged.
                            netNoDataShow(mRecyclerView);
                        }
                    }
                });
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("消息中心");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so the first load-more asks for page 2.
        mPage++;
        isLoading = true;
        getInfoListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag as the list request, so a page still loading is dropped when the
        // screen closes.
        OkHttpUtils.getInstance().cancelTag("getInfoListData");
    }
}
