/*
 * Shows a paged list of courses for one category, fetched by form POST, with a row of filter tabs
 * built from the first successful response. onCreate reads the category id, filter key and value,
 * and type from the Intent, puts that filter in mMap and requests page 1. onLoadMore requests the
 * next page. Picking an entry in a tab's popup grid rewrites mMap and requests page 1 again. page,
 * isLoading, isFirst and mMap are shared by these paths and by the network callback, which decides
 * whether to create the adapter, add to its list or replace it. Tapping a row opens a video or
 * voice details screen, depending on type.
 */
package com.galtavia.luokewang.courses.video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.VideoCategoryListViewItemGridviewAdapter;
import com.galtavia.luokewang.adapter.VideoListListViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.courses.SearchActivity;
import com.galtavia.luokewang.courses.bean.CategoryBean;
import com.galtavia.luokewang.courses.bean.VideoCategoryListBean;
import com.galtavia.luokewang.courses.voice.VoiceDetailsActivity;
import com.galtavia.luokewang.login.LoginActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.RecyclerViewDivider;
import com.galtavia.luokewang.widget.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Registered as the XRecyclerView's loading listener, so scrolling to the end of the list calls
 * onLoadMore.
 */
public class VideoListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.videoList_xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.videoList_ll)
    LinearLayout mLl;
    @BindView(R.id.videoList_view_line)
    View mLine;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.net_ll_error)
    LinearLayout netLlError;
    @BindView(R.id.net_ll_nodata)
    LinearLayout netLlNodata;
    @BindView(R.id.net_ll_load)
    LinearLayout netLlLoad;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    private List<CategoryBean.DataBean> mList;
    PopupWindow popupWindow;
    private List<String> tabCategoryList = null;
    private List<CategoryBean.DataBean.AttrValuesBean> secondCategoryList = null;

    private Gson mGson;
    private MyAdapter myAdapter;
    private VideoListListViewAdapter videoListListViewAdapter;
    //判断是否刷新过TAB
    private boolean isFirst = false;
    //是否是上拉加载更多
    private boolean isLoading = false;

    /**
     * Extra filter params sent with every list request. It starts with the Intent's key and value,
     * and each popup pick adds or overwrites one entry, so filters picked in different tabs add
     * up.
     */
    private Map<String, String> mMap;
    private SPUtil mSp;
    private String mToken;
    private String cId;
    private String key;
    private String value;
    private String type;

    /**
     * 1-based page number sent with each list request. onLoadMore raises it, a failed load-more
     * lowers it again, and a filter pick resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Binding must follow setContentView so that the bound views exist; every @BindView field
        // is null until this line runs.
        ButterKnife.bind(this);
        mGson = new Gson();

        cId = getIntent().getStringExtra("cid");
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");
        type = getIntent().getStringExtra("type");

        mSp = new SPUtil(this, "sp");
        // Falls back to an empty string when no token is stored, and that empty value is still
        // sent as the token param.
        mToken = mSp.getString("token", "");

        startNetBackground();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, which is why onRefresh can stay empty; only load-more at the
        // bottom of the list triggers requests from it.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));

        mMap = new HashMap<>();
        // Puts the Intent's own filter in the map, so the very first request is already filtered.
        mMap.put(key, value);

        getVideoListData();

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoListActivity.this, SearchActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 has loaded, the first load-more asks for page 2; if that fails,
        // onError steps page back to 1, so the next load-more asks for 2 again.
        page++;
        // Stays true from here until a filter is picked. While it is true, later loads skip the
        // full loading view, and an existing adapter is handed new rows without being cleared.
        isLoading = true;
        getVideoListData();
    }

    private void getTabCategoryData() {
        OkHttpUtils
                .post()
                .url(UrlAddress.HOST + UrlAddress.COURSESCATEGORY)
                .tag("getTabCategoryData")
                .addParams("cid", cId)
                .addParams(key, value)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===筛选分类===" + response);
                        CategoryBean categoryBean = mGson.fromJson(response, CategoryBean.class);
                        if ("0000".equals(categoryBean.getCode())) {
                            mList = categoryBean.getData();
                            tabCategoryList = new ArrayList<>();
                            secondCategoryList = new ArrayList<>();
                            for (int i = 0; i < mList.size(); i++) {
                                tabCategoryList.add(mList.get(i).getAttr_name());
                            }
                        }
                    }
                });
    }

    /**
     * Sends page, a fixed page size of 10, the token, the category id, type as goodslx and every
     * mMap entry. The reply then goes into the list or into one of the status views.
     */
    private synchronized void getVideoListData() {
        // A load-more keeps the current list visible; only first loads and filter changes show the
        // full loading state.
        if (!isLoading) {
            netLoadingShow(mRecyclerView);
        }

        PostFormBuilder formBuilder = OkHttpUtils
                .post()
                .url(UrlAddress.HOST + UrlAddress.COURSESLIST)
                .tag("getVideoListData")
                .addParams("page", page + "")
                .addParams("page_size", "10")
                .addParams("token", mToken)
                .addParams("cid", cId)
                .addParams("goodslx", type);
        // mMap entries are added after the fixed params, one param per key.
        for (String str : mMap.keySet()) {
            formBuilder.addParams(str, mMap.get(str));
        }
        formBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more keeps the list, ends the footer and asks for the same
                        // page again on the next load-more. A cancel at onDestroy also ends here.
                        if (isDestroyed()) {
                            return;
                        }
                        // The myAdapter check tells a load-more apart from a first load that
                        // failed. With no adapter yet there is no list to keep, so the error view
                        // is shown.
                        if (isLoading && myAdapter != null) {
                            page--;
                            mRecyclerView.loadMoreComplete();
                            ToastUtil.show(VideoListActivity.this, "网络出问题了");
                        } else {
                            netEroorShow(mRecyclerView);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===课程列表===" + response);
                        final VideoCategoryListBean videoCategoryListBean = mGson.fromJson(response, VideoCategoryListBean.class);
                        // Success needs code 0000 plus non-null data and shai_list. Any reply that
                        // matches none of the three branches changes nothing on screen.
                        if ("0000".equals(videoCategoryListBean.getCode()) && videoCategoryListBean.getData() != null && videoCategoryListBean.getData().getShai_list() != null) {
                            netViewShow(mRecyclerView);
                            VideoCategoryListBean.DataBean data = videoCategoryListBean.getData();
                            List<VideoCategoryListBean.DataBean.ShaiListBean> categoryList = data.getShai_list();
                            List<VideoCategoryListBean.DataBean.GoodsListBean> videoList = data.getGoods_list();
                            // Tabs are built once, from the first successful reply; later pages
                            // and filter changes do not rebuild them.
                            if (!isFirst) {
                                addHorizontalScrollViewTab(categoryList);
                                isFirst = true;
                            }

                            if (videoList != null) {
                                // Three cases: the first data creates the adapter; a load-more
                                // passes the new page to setData without clearing; a filter change
                                // calls cleanList first and then fills the list with the new page.
                                if (myAdapter == null) {
                                    myAdapter = new MyAdapter(VideoListActivity.this, videoList);
                                    mRecyclerView.setAdapter(myAdapter);
                                } else if (isLoading) {
                                    myAdapter.setData(videoList);
                                    myAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    myAdapter.cleanList();
                                    myAdapter.setData(videoList);
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A null goods_list during a load-more is treated as the end of
                                // the list; otherwise the no-data view is shown.
                                if (isLoading && myAdapter != null) {
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtil.show(VideoListActivity.this, "没有更多数据了");
                                } else {
                                    netNoDataShow(mRecyclerView);
                                }
                            }

                            if (myAdapter != null) {
                                // Set again on every successful reply. The listener reads type and
                                // the adapter's current list at click time.
                                myAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent();
                                        if ("1".equals(type)) {
                                            intent.setClass(VideoListActivity.this, VideoDetailsActivity.class);
                                        } else {
                                            intent.setClass(VideoListActivity.this, VoiceDetailsActivity.class);
                                        }
                                        Bundle bundle = new Bundle();
                                        // position is one higher than the list index, so position
                                        // 1 opens element 0.
                                        bundle.putSerializable("data", myAdapter.getmVideoList().get(position - 1));
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("type", type);
                                        intent.putExtra("typeData", "2");
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if ("1000".equals(videoCategoryListBean.getCode())) {
                            // Code 1000 opens the login screen, and this screen stays underneath
                            // it.
                            startActivity(new Intent(VideoListActivity.this, LoginActivity.class));
                        } else if ("0001".equals(videoCategoryListBean.getCode())) {
                            netNoDataShow(mRecyclerView);
                        }
                    }
                });
    }

    /**
     * Adds one CheckBox to mLl for each category, in category order. Each box opens the popup for
     * that category's values.
     */
    public void addHorizontalScrollViewTab(List<VideoCategoryListBean.DataBean.ShaiListBean> categoryList) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            strList.add(categoryList.get(i).getAttr_name());
        }
        for (int i = 0; i < strList.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(strList.get(i));
            checkBox.setTextSize(14);
            checkBox.setChecked(false);
            checkBox.setBackground(null);
            checkBox.setButtonDrawable(null);
            checkBox.setPadding(40, 26, 40, 26);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setCompoundDrawablePadding(10);
            checkBox.setTextColor(getColorStateList(R.color.radiobutton_coureseslist_color));
            checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.radiobutton_coureseslist), null);
            mLl.addView(checkBox);
            // The cast works because LinearLayout.addView gives the child
            // LinearLayout.LayoutParams. Read before addView, getLayoutParams would return null.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            layoutParams.setMargins(20, 13, 20, 13);
            checkBox.setLayoutParams(layoutParams);

            // Captured per box so that each listener opens its own category's values. tabPosition
            // is the child index used later to relabel this box.
            final List<VideoCategoryListBean.DataBean.ShaiListBean.AttrValuesBean> secondCategoryList = categoryList.get(i).getAttr_values();
            final int tabPosition = i;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs on both check and uncheck, so every tap on a tab opens the popup.
                    popupCategory(secondCategoryList, tabPosition);
                }
            });
        }
        isFirst = true;
    }

    /**
     * Builds a popup grid of the category's value titles. A pick stores that value's key and value
     * in mMap, relabels the tab and reloads page 1.
     */
    private void popupCategory(final List<VideoCategoryListBean.DataBean.ShaiListBean.AttrValuesBean> secondCategoryList, final int tabPosition) {
        final List<String> strList = new ArrayList<>();
        for (int i = 0; i < secondCategoryList.size(); i++) {
            strList.add(secondCategoryList.get(i).getAttr_title());
        }
        // Each call makes a new PopupWindow and overwrites the field, so onDestroy can only
        // dismiss the latest one.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_category, null);
        GridView gridView = (GridView) inflate.findViewById(R.id.pop_gridView);
        gridView.setAdapter(new VideoCategoryListViewItemGridviewAdapter(this, strList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //得到名称后请求服务器
                mMap.put(secondCategoryList.get(position).getAttr_key(), secondCategoryList.get(position).getAttr_value());
                // Relies on mLl's children being exactly the tab boxes in category order, so that
                // index tabPosition is this category's box.
                CheckBox cb = (CheckBox) mLl.getChildAt(tabPosition);
                if ("全部".equals(strList.get(position))) {
                    cb.setText("全部");
                } else {
                    cb.setText(strList.get(position));
                }
                for (String str : mMap.keySet()) {
                    Log.i("cs", "key=" + str + "     value=" + mMap.get(str));
                }
                // Clearing isLoading and resetting page makes the reply show the loading view and
                // take the clear-and-fill branch instead of adding rows.
                isLoading = false;
                page = 1;
                getVideoListData();
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Focusable makes the popup take touch and key input, so the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Shown as a drop-down anchored just below mLine.
        popupWindow.showAsDropDown(mLine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Only list requests are cancelled here; the tag matches the one set in getVideoListData.
        OkHttpUtils.getInstance().cancelTag("getVideoListData");
    }
}
