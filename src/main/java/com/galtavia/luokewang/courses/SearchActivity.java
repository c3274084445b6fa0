/*
 * Runs a paged keyword search for courses and shows the rows in an XRecyclerView through
 * SearchRecyclerViewAdapter. The keyboard's search action sends the trimmed keyword, the saved
 * token, a page number and a page size of 10. The list's onLoadMore callback then asks for the
 * next page of the same keyword. mPage, isLoading and mAdapter are shared by the editor listener,
 * onLoadMore and the reply callbacks, and isLoading tells a reply to add rows rather than replace
 * them. Reply code "0000" with data shows rows, "0001" or a null list ends the search, and tapping
 * a row opens VideoDetailsActivity with that row.
 */
package com.galtavia.luokewang.courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.SearchRecyclerViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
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
 * File：com.galtavia.luokewang.courses
 * <p>
 * 课程列表搜索页
 * <p>
 */

public class SearchActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Keyword input. Its search action starts a new search, and a tap on it empties the shown
     * rows.
     */
    @BindView(R.id.search_et)
    EditText mEt;
    @BindView(R.id.search_recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.search_iv_back)
    ImageView mIvBack;

    private SPUtil mSp;
    /**
     * Read once in onCreate from the "sp" store under key "token". It is empty when unset and is
     * sent with every search.
     */
    private String mToken;
    private Gson mGson;
    private SearchRecyclerViewAdapter mAdapter;
    /**
     * Page sent with the next request, starting at 1. onLoadMore raises it before sending, and
     * onError lowers it when that load-more fails: a failed request for page 3 leaves 2, so the
     * next load-more asks for 3 again.
     */
    private int mPage = 1;
    /**
     * True only while a load-more request is out. It skips the full-view loading state and makes a
     * successful reply add to the list instead of replacing it.
     */
    private boolean isLoading = false;
    private boolean isLoadingComplete = false;
    /**
     * Last non-empty trimmed keyword. onLoadMore sends it again, so later pages belong to the same
     * search.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must run before the bound views below are used, or they are still null.
        ButterKnife.bind(this);
        mGson = new Gson();
        mSp = new SPUtil(this, "sp");
        mToken = mSp.getString("token", "");

        startNetBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, which is why onRefresh can stay empty, so only load-more drives
        // paging.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));

        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request. The listener returns false in every
                // case, so the event is never marked as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        hintKbTwo();
                        // A new search restarts at page 1 and clears isLoading, so its reply
                        // replaces the rows instead of being appended.
                        mPage = 1;
                        isLoading = false;
                        getSearchData(keyword);
                    } else {
                        ToastUtil.show(SearchActivity.this, "请输入关键字");
                    }
                }
                return false;
            }
        });
        // Empties the shown rows when the field is tapped. mPage is left as it is because the next
        // search resets it.
        mEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.cleanList();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
    }

    /**
     * Hides the soft keyboard from the focused view's window. Nothing happens when the input
     * method is inactive, nothing has focus, or the focused view has no window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends one page request for keyword, which both callers pass from the keyword field. The
     * callbacks read mPage, isLoading and mAdapter as they stand when the reply arrives, not as
     * they were when it was sent.
     */
    private void getSearchData(String keyword) {

        // Load-more has its own footer, so the full-view loading state is shown only for a new
        // search.
        if (!isLoading) {
            netLoadingShow(mRecyclerView);
        }

        // The tag ties this request to the cancelTag call in onDestroy, so both strings must
        // match.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SEARCH)
                .tag("getSearchData")
                .addParams("kwd", keyword)
                .addParams("token", mToken)
                .addParams("page", mPage + "")
                .addParams("page_size", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("cs", "===搜索数据===" + e.toString());
                        // A failed load-more keeps the list, ends the footer and asks for the same
                        // page again on the next load-more. A cancel at onDestroy also ends here.
                        if (isDestroyed()) {
                            return;
                        }
                        if (isLoading && mAdapter != null) {
                            mPage--;
                            isLoading = false;
                            mRecyclerView.loadMoreComplete();
                            ToastUtil.show(SearchActivity.this, "网络出问题了");
                        } else {
                            netEroorShow(mRecyclerView);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("cs", "===搜索数据===" + response);

                        // Gson fills CoursesListBean by matching JSON keys to its field names.
                        CoursesListBean coursesListBean = mGson.fromJson(response, CoursesListBean.class);
                        List<CoursesListBean.DataBean> data = coursesListBean.getData();

                        // "0000" is the only code that shows rows. "0001" counts as no results,
                        // and any other code leaves the views and flags as they are.
                        if ("0000".equals(coursesListBean.getCode())) {

                            if (data != null) {
                                netViewShow(mRecyclerView);
                                //初始化
                                if (mAdapter == null) {
                                    // The first page that has data creates the adapter, and every
                                    // later reply reuses it through cleanList and setData.
                                    mAdapter = new SearchRecyclerViewAdapter(SearchActivity.this, data);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    //加载更多
                                    if (isLoading) {
                                        // Load-more hands the page over without clearing, so it
                                        // follows the rows already shown, and then closes the
                                        // footer.
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();
                                        mRecyclerView.loadMoreComplete();

                                        isLoading = false;
                                        //新的搜索，替换列表
                                    } else {
                                        // A new search clears the previous keyword's rows before
                                        // handing over the page.
                                        mAdapter.cleanList();
                                        mAdapter.setData(data);
                                        mAdapter.notifyDataSetChanged();

                                    }
                                }

                            } else {
                                // An empty page during load-more keeps the current list and only
                                // ends the load-more. Otherwise the whole view shows no data.
                                if (isLoading && mAdapter != null) {
                                    mRecyclerView.loadMoreComplete();
                                    isLoading = false;
                                    ToastUtil.show(SearchActivity.this, "没有更多数据了");
                                } else {
                                    netNoDataShow(mRecyclerView);
                                }
                            }

                            //设置item点击事件
                            if (mAdapter != null) {
                                // Set again after every "0000" reply. The listener reads
                                // mAdapter.getSearchList() at click time, so rows from later pages
                                // can be opened. The list is read at position - 1, so a click at
                                // position 1 opens the first row.
                                mAdapter.setOnItemClickListener(new SearchRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        Intent intent = new Intent(SearchActivity.this, VideoDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The row travels as a Serializable under "data" in the
                                        // "bundle" extra, which works because
                                        // CoursesListBean.DataBean implements Serializable.
                                        bundle.putSerializable("data", mAdapter.getSearchList().get(position - 1));
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("typeData", "1");
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else if ("0001".equals(coursesListBean.getCode())) {
                            // Handled the same way as a "0000" reply without data.
                            if (isLoading && mAdapter != null) {
                                mRecyclerView.loadMoreComplete();
                                isLoading = false;
                                ToastUtil.show(SearchActivity.this, "没有更多数据了");
                            } else {
                                netNoDataShow(mRecyclerView);
                            }
                        }
                    }
                });
    }

    /**
     * Left empty because pull-to-refresh is turned off in onCreate.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request so getSearchData sends the next page, and
        // onError undoes it if the request fails.
        mPage++;
        isLoading = true;
        getSearchData(keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any search still in flight when the screen goes away.
        OkHttpUtils.getInstance().cancelTag("getSearchData");
    }
}
