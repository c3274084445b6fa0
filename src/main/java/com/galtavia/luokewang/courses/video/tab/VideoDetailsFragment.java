/*
 * Shows the details of one course video: the title, the teacher's name, picture, xueke and
 * description, and the video description. It also toggles two states: isShoucang and the teacher's
 * dingyue value. onCreateView loads the details once; on a network error the error layout appears,
 * and tapping it hides the layout and loads again. The details response sets isShoucang and both
 * icons, and it attaches the dingyue click handler, which holds the loaded DataBean. Each toggle
 * picks its endpoint or type from the current state and flips the state and icon only when the
 * server answers 0000.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.courses.bean.CoursesDetailsBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 课程视频-详情
 */

public class VideoDetailsFragment extends Fragment {
    @BindView(R.id.coursesDetails_tv_title)
    TextView mTitle;
    @BindView(R.id.coursesDetails_iv_head)
    ImageView mHead;
    @BindView(R.id.coursesDetails_tv_name)
    TextView mName;
    @BindView(R.id.coursesDetails_tv_xueke)
    TextView mXueke;
    @BindView(R.id.coursesDetails_tv_content)
    TextView mContent;
    @BindView(R.id.coursesDetails_tv_videoContent)
    TextView mVideoContent;
    @BindView(R.id.coursesDetails_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.net_ll_error)
    LinearLayout mNetLlError;
    @BindView(R.id.net_ll_load)
    LinearLayout mNetLlLoad;
    /**
     * Shows yidingyue when the teacher's dingyue value is 1 and jiadingyue otherwise; it is
     * updated after each confirmed toggle.
     */
    @BindView(R.id.coursesDetails_iv_subscription)
    ImageView mIvSubscription;
    /**
     * Shows shoucang_on when isShoucang is 1 and shoucang otherwise.
     */
    @BindView(R.id.coursesDetails_iv_shoucang)
    ImageView mIvCollect;

    private String mAid;

    Unbinder unbinder;
    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    /**
     * Compared only against 1: a value of 1 picks CANCELCOLLECT and the shoucang_on icon, and any
     * other value picks COLLECT and the shoucang icon. It stays 0 until the details response sets
     * it from getIf_shoucang, so a tap before that posts to COLLECT.
     */
    private int isShoucang;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_details, null);
        unbinder = ButterKnife.bind(this, view);
        mGson = new Gson();
        mSp = new SPUtil(getActivity(), "sp");
        mToken = mSp.getString("token", "");
        // The a_id argument must be a String, or this cast throws.
        mAid = (String) getArguments().get("a_id");
        getCoursesVideoDetailsData();

        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
            }
        });
        // Hides the error layout before reloading, so a second failure can show it again.
        mNetLlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetLlError.setVisibility(View.GONE);
                getCoursesVideoDetailsData();
            }
        });
        return view;
    }

    // 收藏
    private void addCollect() {
        // The endpoint follows the current isShoucang: a value of 1 posts to CANCELCOLLECT, and 0
        // posts to COLLECT.
        String url = UrlAddress.HOST;
        if (isShoucang == 1) {
            url += UrlAddress.CANCELCOLLECT;
        } else {
            url += UrlAddress.COLLECT;
        }

        OkHttpUtils.post().url(url)
                .tag("addCollect")
                .addParams("a_id", mAid)
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("cs", "===收藏===" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===收藏===" + response);
                // A late answer after the view is gone has no icon to set.
                if (getView() == null) {
                    return;
                }
                Succeed succeed = mGson.fromJson(response, Succeed.class);
                // State and icon change only on code 0000; any other answer leaves both unchanged,
                // so the next tap calls the same endpoint again.
                if ("0000".equals(succeed.getCode())) {
                    // Flips from the value that picked the endpoint; for example, 1 becomes 0 and
                    // the icon becomes shoucang after a CANCELCOLLECT call.
                    if (isShoucang == 1) {
                        isShoucang = 0;
                        mIvCollect.setImageResource(R.drawable.shoucang);
                    } else {
                        isShoucang = 1;
                        mIvCollect.setImageResource(R.drawable.shoucang_on);
                    }
                }
            }
        });
    }

    // 课程视频详情
    private void getCoursesVideoDetailsData() {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURSESDETAILS)
                .tag("getCoursesVideoDetailsData")
                .addParams("token", mToken)
                .addParams("a_id", mAid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error layout is shown only while the view still exists; tapping it retries
                // the load.
                if (getView() != null) {
                    mNetLlError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===课程视频详情===" + response);
                if (getView() == null) {
                    return;
                }
                final CoursesDetailsBean coursesDetailsBean = mGson.fromJson(response, CoursesDetailsBean.class);
                if ("0000".equals(coursesDetailsBean.getCode())) {
                    if (coursesDetailsBean.getData() != null) {
                        // Kept final so the dingyue click handler and its callback read and update
                        // this same object, whose teacher_dingyue field holds the current dingyue
                        // state.
                        final CoursesDetailsBean.DataBean d = coursesDetailsBean.getData();
                        // Stores if_shoucang so that addCollect picks its endpoint from the
                        // server's value.
                        isShoucang = d.getIf_shoucang();
                        // Concatenating with "" turns a null field into the text "null" instead of
                        // passing null to setText.
                        mTitle.setText("" + d.getA_title());
                        mName.setText("" + d.getTeacher_title());
                        mXueke.setText("" + d.getTeacher_xueke());
                        mContent.setText("" + d.getTeacher_description());
                        mVideoContent.setText(d.getDescription());
                        // The picture path is appended to PICHOST; me_touxiang is shown until the
                        // bitmap loads.
                        Glide.with(getActivity()).load(UrlAddress.PICHOST + d.getTeacher_pic())
                                .asBitmap().centerCrop().placeholder(R.drawable.me_touxiang).into(new BitmapImageViewTarget(mHead) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mHead.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                        if (1 == d.getTeacher_dingyue()) {
                            mIvSubscription.setImageResource(R.drawable.yidingyue);
                        } else {
                            mIvSubscription.setImageResource(R.drawable.jiadingyue);
                        }
                        if (isShoucang == 1) {
                            mIvCollect.setImageResource(R.drawable.shoucang_on);
                        } else {
                            mIvCollect.setImageResource(R.drawable.shoucang);
                        }
                        // Each successful details load attaches a fresh listener bound to the
                        // newest DataBean, replacing any earlier listener.
                        mIvSubscription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = UrlAddress.HOST + UrlAddress.SUBSCRIPTIONTEACHER;
                                String type;
                                // The type sent is the opposite of the current state: a dingyue
                                // value of 1 sends "0", and any other value sends "1".
                                if (1 == d.getTeacher_dingyue()) {
                                    type = "0";//已订阅
                                } else {
                                    type = "1";//未订阅
                                }
                                // Sent without a tag, so the cancelTag call in onDestroyView does
                                // not reach this request.
                                OkHttpUtils.post().url(url)
                                        .addParams("token", mToken)
                                        .addParams("teacher_id", d.getTeacher_id())
                                        .addParams("type", type)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (getView() != null) {
                                            ToastUtil.show(getActivity(), "网络出问题了");
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.i("cs", "===首页订阅老师===" + response);
                                        // A late answer after the view is gone has no icon to set.
                                        if (getView() == null) {
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        Succeed succeed = gson.fromJson(response, Succeed.class);
                                        if ("0000".equals(succeed.getCode())) {
                                            // Flips the stored value so the next tap sends the
                                            // opposite type; for example, 1 becomes 0 and the icon
                                            // becomes jiadingyue.
                                            if (1 == d.getTeacher_dingyue()) {
                                                d.setTeacher_dingyue(0);
                                                mIvSubscription.setImageResource(R.drawable.jiadingyue);
                                            } else {
                                                d.setTeacher_dingyue(1);
                                                mIvSubscription.setImageResource(R.drawable.yidingyue);
                                            }
                                        } else {
                                            // Any code other than 0000 shows the same toast as a
                                            // network failure and leaves the state unchanged.
                                            ToastUtil.show(getActivity(), "网络出问题了");
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Only the details request is cancelled here; the other requests keep their own getView
        // checks.
        OkHttpUtils.getInstance().cancelTag("getCoursesVideoDetailsData");
    }
}
