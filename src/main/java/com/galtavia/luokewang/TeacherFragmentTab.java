/*
 * Shows a scrolling list of teachers under an image banner, loaded by two chained POST requests.
 * The teacher list request runs first and, on success, starts the banner request; the content
 * appears only when that also succeeds, and otherwise an error panel appears that restarts the
 * chain when tapped. A loading panel replaces the content while the requests run. The top
 * navigation bar fades from transparent to opaque as the content scrolls, and its search and info
 * buttons open their own screens.
 */
package com.galtavia.luokewang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtavia.luokewang.adapter.TeacherListViewAdapter;
import com.galtavia.luokewang.bean.BannerBean;
import com.galtavia.luokewang.courses.SearchActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.personal.InfoActivity;
import com.galtavia.luokewang.teacher.TeacherDetailsActivity;
import com.galtavia.luokewang.teacher.bean.TeacherListBean;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.widget.CustomListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeacherFragmentTab extends Fragment implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {


    @BindView(R.id.subscription_listView)
    CustomListView mListView;
    @BindView(R.id.subscription_banner)
    BGABanner mBanner;
    @BindView(R.id.teacher_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.net_ll_error)
    LinearLayout mError;
    @BindView(R.id.net_ll_load)
    LinearLayout mLoad;
    @BindView(R.id.ll_navigationbar)
    LinearLayout mNavigationbar;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.net_ll_nodata)
    LinearLayout netLlNodata;


    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.home_iv_info)
    ImageView mIvInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subscription, null);
        unbinder = ButterKnife.bind(this, v);

        mSp = new SPUtil(getActivity(), "sp");
        mToken = mSp.getString("token", "");
        mGson = new Gson();

        // Starts the request chain; the scroll listener is set up independently of it.
        getSubscriptionData();
        setScrollView();


        /*网络*/
        mError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry restarts from the teacher list, not just from the request that failed.
                getSubscriptionData();
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        mIvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class));
            }
        });
        return v;
    }

    /*获取监听*/
    private void setScrollView() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Alpha grows linearly over the first 376 pixels of scroll: scrollY 188 gives 255
                // * 188 / 376 = 127.5, cast to 127. At 0 or less the bar is transparent and past
                // 376 it stays opaque, while the colour channels never change.
                if (scrollY <= 0) {
                    mNavigationbar.setBackgroundColor(Color.argb(0, 95, 48, 128));
                } else if (scrollY > 0 && scrollY <= 376) {
                    float scale = (float) scrollY / 376;
                    float alpha = (255 * scale);
                    mNavigationbar.setBackgroundColor(Color.argb((int) alpha, 95, 48, 128));
                } else {
                    mNavigationbar.setBackgroundColor(Color.argb(255, 95, 48, 128));
                }

            }
        });

    }


    private void getSubscriptionData() {
        // The loading panel shows and the other two stay hidden until a callback decides the
        // outcome.
        mLoad.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);

        // Page 1 with a page_size of 1000 asks for the list in a single page.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SUBSCRIPTIONDATA)
                .addParams("page", "1")
                .addParams("page_size", "1000")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getView() is null once the view is destroyed, by which point unbind has
                        // cleared the bound fields, so the callback does nothing.
                        if (getView() == null) {
                            return;
                        }
                        mError.setVisibility(View.VISIBLE);
                        mLoad.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("cs", response);
                        if (getView() == null) {
                            return;
                        }
                        TeacherListBean teacherListBean = mGson.fromJson(response, TeacherListBean.class);

                        // Code "0000" with data moves on to the banner request, which is what
                        // eventually shows the list. "1000" changes no views and leaves the
                        // loading panel up. Any other code, or "0000" with null data, shows the
                        // error panel.
                        if ("0000".equals(teacherListBean.getCode()) && teacherListBean.getData() != null) {
                            final List<TeacherListBean.DataBean> d = teacherListBean.getData();
                            getBannerData(d);
                        } else if (!"1000".equals(teacherListBean.getCode())) {
                            mError.setVisibility(View.VISIBLE);
                            mLoad.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void getBannerData(final List<TeacherListBean.DataBean> d) {
        // Tagged "bannerData" so onDestroyView can cancel it; the list d is held only to be shown
        // if this request succeeds.
        OkHttpUtils
                .post()
                .url(UrlAddress.HOST + UrlAddress.BANNER)
                .tag("bannerData")
                .addParams("type_id", "3")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) {
                            return;
                        }
                        mError.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                        mLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        BannerBean bannerBean = mGson.fromJson(response, BannerBean.class);


                        // Same code rules as the list request; the list, its click handler and the
                        // banner are set up only here, after both requests have succeeded.
                        if ("0000".equals(bannerBean.getCode()) && bannerBean.getData() != null) {
                            mError.setVisibility(View.GONE);
                            mLoad.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.VISIBLE);
                            mListView.setAdapter(new TeacherListViewAdapter(getActivity(), d));
                            /*点击进入详情*/
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), TeacherDetailsActivity.class);
                                    // position indexes d directly, matching the adapter built from
                                    // the same list.
                                    intent.putExtra("a_id", d.get(position).getA_id());
                                    startActivity(intent);
                                }
                            });

                            /*BGABanner*/
                            ArrayList<String> mImageUrlList = new ArrayList<>();
                            // Each banner pic is prefixed with PICHOST to form the image URL.
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                mImageUrlList.add(UrlAddress.PICHOST + bannerBean.getData().get(i).getPic());
                            }

                            // The fragment is the banner's adapter, so each item is drawn by
                            // fillBannerItem.
                            mBanner.setAdapter(TeacherFragmentTab.this);
                            // Auto-play is on only with two or more images, so a single image
                            // stays still.
                            mBanner.setAutoPlayAble(mImageUrlList.size() > 1);
                            mBanner.setData(mImageUrlList, null);
                            mBanner.setDelegate(TeacherFragmentTab.this);

                        } else if (!"1000".equals(bannerBean.getCode())) {
                            mError.setVisibility(View.VISIBLE);
                            mLoad.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);
                        }


                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why every callback checks getView() first.
        unbinder.unbind();
        // Only the banner request carries a tag, so the list request relies on its getView()
        // checks.
        OkHttpUtils.getInstance().cancelTag("bannerData");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The placeholder shows while loading and the error image on failure; dontAnimate skips
        // the fade-in and centerCrop fills the item.
        Glide.with(itemView.getContext())
                .load(model)
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_error)
                .dontAnimate()
                .centerCrop()
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

    }
}
