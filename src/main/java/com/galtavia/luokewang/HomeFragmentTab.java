/*
 * Builds the home screen, which holds a banner, a horizontally sized live grid, and grids of
 * courses, teachers and books, all filled from separate POST requests. onCreateView binds the
 * views, reads the token and sends the five requests; each request posts the token and runs
 * asynchronously. Each response handler returns early when the view is gone, parses the JSON with
 * the shared Gson, and fills its own grid only when the code is "0000" and data is present. A
 * grid's item click opens a detail screen using the item at the tapped position. A scroll listener
 * fades the search bar background in as the page scrolls, and onDestroyView unbinds the views and
 * cancels the tagged requests.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtavia.luokewang.adapter.BookRecommendGridViewAdapter;
import com.galtavia.luokewang.adapter.CoursesRecommendGridViewAdapter;
import com.galtavia.luokewang.adapter.LiveRecommendGridViewAdapter;
import com.galtavia.luokewang.adapter.TeacherGridViewAdapter;
import com.galtavia.luokewang.bean.BannerBean;
import com.galtavia.luokewang.bean.BookRecommendBean;
import com.galtavia.luokewang.bean.TeacherListBean;
import com.galtavia.luokewang.courses.CoursesCategoryActivity;
import com.galtavia.luokewang.courses.SearchActivity;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;
import com.galtavia.luokewang.live.LiveDetailsActivity;
import com.galtavia.luokewang.live.LiveListActivity;
import com.galtavia.luokewang.live.bean.LiveRecommendBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.personal.InfoActivity;
import com.galtavia.luokewang.teacher.TeacherDetailsActivity;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.widget.CustomGridView;
import com.galtavia.luokewang.zxing.WeChatCaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is both the banner's adapter and its delegate, so fillBannerItem draws each page
 * and onBannerItemClick receives taps.
 */
public class HomeFragmentTab extends Fragment implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {
    @BindView(R.id.home_ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.home_scrollView)
    ScrollView mScrollView;
    Unbinder unbinder;
    @BindView(R.id.home_banner)
    BGABanner mBanner;
    @BindView(R.id.home_linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.home_iv_change)
    ImageView mIvChange;
    @BindView(R.id.home_coursesRecommendGridView)
    GridView mCoursesRecommendGridView;
    @BindView(R.id.home_teacherGridView)
    CustomGridView mTeacherGridView;
    @BindView(R.id.home_bookRecommend_gridView)
    CustomGridView mBookRecommendGridView;
    @BindView(R.id.home_liveGridView)
    CustomGridView mLiveGridView;
    @BindView(R.id.home_iv_scan)
    ImageView mIvScan;
    @BindView(R.id.home_iv_info)
    ImageView mIvInfo;
    @BindView(R.id.home_ll_live)
    LinearLayout mLlLive;
    @BindView(R.id.home_ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.home_ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.home_live_lobby)
    TextView mLiveLobby;
    @BindView(R.id.home_book_tv_more)
    TextView mMore;
    @BindView(R.id.home_rl_search)
    RelativeLayout rlSearch;
    /**
     * One Gson instance is shared by every response handler; mToken is read once per view creation
     * and posted as "token" with every request.
     */
    private Gson mGson;
    private SPUtil mSp;
    private String mToken;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        mSp = new SPUtil(getActivity(), "sp");
        mToken = mSp.getString("token", "");
        mGson = new Gson();
        // The scroll listener and the live grid width are set up synchronously; the five requests
        // that follow run in parallel, and their responses can arrive in any order.
        setScrollView();//监视ScrollView滑动距离
        setLiveGridView();//设置直播推荐控件宽度
        getBannerData();//获取Banner数据
        getCouresesRecommendData();//获取课程推荐数据
        getTeacherRecommendData();//获取老师推荐数据
        getLiveRecommendData();//获取直播推荐数据
        getBookRecommendData();//获取图书推荐数据

        // This requires mLinearLayout to have at least five children; getChildAt returns null past
        // the end, and setting a listener on it would then throw.
        for (int i = 0; i < 5; i++) {
            mLinearLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // Each tap re-requests course recommendations, and getCouresesRecommendData disables this
        // button until the reply arrives.
        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //换一批
                getCouresesRecommendData();
            }
        });
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeChatCaptureActivity.class);
                startActivity(intent);
            }
        });
        mIvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class));
            }
        });
        mLlLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LiveListActivity.class));
            }
        });
        mLlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CoursesCategoryActivity.class);
                // The voice entry and the video entry open the same category screen, passing "2"
                // and "1" respectively as the "type" extra.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        mLlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CoursesCategoryActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        mLiveLobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LiveListActivity.class));
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  跳转至搜索界面
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        return view;
    }
    //图书推荐
    private void getBookRecommendData() {
        // The tag lets onDestroyView cancel this request.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.HOMERECOMMENDBOOK).tag("getBookRecommendData")
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("cs", "===首页图书推荐===" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===首页图书推荐===" + response);
                if (getView() == null) {
                    return;
                }
                BookRecommendBean bookRecommendBean = mGson.fromJson(response, BookRecommendBean.class);
                final List<BookRecommendBean.DataBean> data = bookRecommendBean.getData();
                // Any code other than "0000", or a null data list, leaves the grid as it was.
                if ("0000".equals(bookRecommendBean.getCode())) {
                    if (data != null) {
                        mBookRecommendGridView.setAdapter(new BookRecommendGridViewAdapter(getActivity(), data));
                        mBookRecommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the same list that was given to the adapter, so
                                // the tapped book's book_weburl is sent as "bookUrl".
                                Intent intent = new Intent(getActivity(), StoreActivity.class);
                                intent.putExtra("bookUrl",data.get(position).getBook_weburl());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    private void getBannerData() {
        // Besides the token, this request sends type_id "1".
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.BANNER).tag("bannerData")
                .addParams("type_id", "1").addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                BannerBean bannerBean = mGson.fromJson(response, BannerBean.class);
                if ("0000".equals(bannerBean.getCode())) {
                    if (bannerBean.getData() != null) {
                        ArrayList<String> mImageUrlList = new ArrayList<>();
                        for (int i = 0; i < bannerBean.getData().size(); i++) {
                            // Each banner URL is UrlAddress.PICHOST followed by the item's pic
                            // path, kept in server order.
                            mImageUrlList.add(UrlAddress.PICHOST + bannerBean.getData().get(i).getPic());
                        }
                        mBanner.setAdapter(HomeFragmentTab.this);
                        // Auto-play is on only when there are two or more images; a single image
                        // stays still.
                        mBanner.setAutoPlayAble(mImageUrlList.size() > 1);
                        mBanner.setData(mImageUrlList, null);
                        mBanner.setDelegate(HomeFragmentTab.this);
                    }
                } else if ("1000".equals(bannerBean.getCode())) {
                }
            }
        });
    }

    private void getTeacherRecommendData() {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.TEACHERLIST).tag("getTeacherRecommendData")
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("cs", "===首页教师推荐===" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===首页教师推荐===" + response);
                if (getView() == null) {
                    return;
                }
                final TeacherListBean teacherListBean = mGson.fromJson(response, TeacherListBean.class);
                if ("0000".equals(teacherListBean.getCode())) {
                    if (teacherListBean.getData() != null) {
                        // The grid width is (deviceWidth - 60) * 3 pixels; for example, a 1080 px
                        // display gives 1020 * 3 = 3060 px, three times wider than the screen.
                        int deviceWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        int width = (deviceWidth - 60) * 3;
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mTeacherGridView.setLayoutParams(linearParams);
                        mTeacherGridView.setAdapter(new TeacherGridViewAdapter(getActivity(), teacherListBean.getData()));
                        mTeacherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), TeacherDetailsActivity.class);
                                // The tapped teacher's a_id is read from the same bean whose data
                                // list fills the adapter.
                                intent.putExtra("a_id", teacherListBean.getData().get(position).getA_id());
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("1000".equals(teacherListBean.getCode())) {
                }
            }
        });
    }

    //设置直播控件宽度
    private void setLiveGridView() {
        int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        //根据设备宽度动态设置直播推荐控件宽
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int)(width/2.5*6), ViewGroup.LayoutParams.WRAP_CONTENT);
        mLiveGridView.setLayoutParams(linearParams);
    }
    private void getLiveRecommendData() {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.HOMELIVERECOMMEND).tag("getLiveRecommendData")
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("cs", "===首页直播推荐===" + e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===首页直播推荐===" + response);
                if (getView() == null) {
                    return;
                }
                LiveRecommendBean liveRecommendBean = mGson.fromJson(response, LiveRecommendBean.class);
                final List<LiveRecommendBean.DataBean> recommendBeanData = liveRecommendBean.getData();
                if ("0000".equals(liveRecommendBean.getCode())) {
                    if (recommendBeanData != null) {
                        mLiveGridView.setAdapter(new LiveRecommendGridViewAdapter(getActivity(), recommendBeanData));
                        mLiveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), LiveDetailsActivity.class);
                                // The tapped item's roomid is passed as "roomId" to the live
                                // details screen.
                                intent.putExtra("roomId", recommendBeanData.get(position).getRoomid());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
    //设置教师控件宽度
    private void setTeacherGridView() {
        int deviceWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Uses the same formula as the teacher response handler: 1080 px gives (1080 - 60) * 3 =
        // 3060 px.
        int width = (deviceWidth - 60) * 3;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTeacherGridView.setLayoutParams(linearParams);
    }
    //监视ScrollView的滑动距离
    private void setScrollView() {
        // View.setOnScrollChangeListener requires API level 23 or later.
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Zero and negative values, which overscroll can produce, give a fully transparent
                // bar of the same RGB.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mLlSearch.setBackgroundColor(Color.argb(0, 95, 48, 128));
                } else if (scrollY > 0 && scrollY <= 376) { //滑动距离0-376  scrollY最大值 376  透明度最大值255
                    //将屏幕下滑距离/376，将计算结果用作透明度  透明度变化范围就是0-1之间了
                    float scale = (float) scrollY / 376;
                    //每次滑动，给透明度重新赋值
                    float alpha = (255 * scale);
                    mLlSearch.setBackgroundColor(Color.argb((int) alpha, 95, 48, 128));
                } else {    //滑动超过376设置不透明背景
                    // Above 376 the alpha is clamped at 255, so further scrolling leaves the bar
                    // opaque.
                    mLlSearch.setBackgroundColor(Color.argb(255, 95, 48, 128));
                }

            }
        });
    }

    private void getCouresesRecommendData() {
        // Disabling the button until one of the callbacks runs stops repeated taps from stacking
        // requests; if the view is gone by then, the button is never re-enabled.
        mIvChange.setEnabled(false);
        // This request carries no tag, so it is not among those cancelled in onDestroyView; its
        // callbacks depend on the getView check.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURESESRECOMMEND).addParams("token", mToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("cs", "===首页课程推荐===" + e.toString());
                if (getView() == null) {
                    return;
                }
                mIvChange.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===首页课程推荐===" + response);
                if (getView() == null) {
                    return;
                }
                // The button is re-enabled before parsing, so it works again whatever code the
                // response carries.
                mIvChange.setEnabled(true);
                final CoursesListBean coursesListBean = mGson.fromJson(response, CoursesListBean.class);
                if ("0000".equals(coursesListBean.getCode())) {
                    if (coursesListBean.getData() != null) {
                        mCoursesRecommendGridView.setAdapter(new CoursesRecommendGridViewAdapter(getActivity(), coursesListBean.getData()));
                        mCoursesRecommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole tapped course bean travels as a Serializable inside a
                                // Bundle under "bundle", with "typeData" set to "1".
                                bundle.putSerializable("data", coursesListBean.getData().get(position));
                                intent.putExtra("bundle", bundle);
                                intent.putExtra("typeData", "1");
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("1000".equals(coursesListBean.getCode())) {
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so any callback that still arrives must stop at
        // its getView check.
        unbinder.unbind();
        // Cancelling by tag stops callbacks for the four tagged requests after the views are
        // unbound.
        OkHttpUtils.getInstance().cancelTag("getBookRecommendData");
        OkHttpUtils.getInstance().cancelTag("bannerData");
        OkHttpUtils.getInstance().cancelTag("getTeacherRecommendData");
        OkHttpUtils.getInstance().cancelTag("getLiveRecommendData");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Glide loads the URL model into the page, center-cropped, showing the placeholder while
        // it loads and the error drawable if loading fails; dontAnimate skips the transition when
        // the image appears.
        Glide.with(itemView.getContext()).load(model).placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_error).dontAnimate().centerCrop().into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
    }
}
