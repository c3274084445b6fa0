/*
 * Loads one course's chapter catalogue from the server, shows it as an expandable list of
 * directories and chapters, and passes the attachment URL of a tapped chapter to the hosting
 * activity through SelectVideoUrl. onAttach must run first, because it casts the host to
 * SelectVideoUrl. onCreateView reads the "a_id" and "zhangjie_id" arguments and starts the
 * request. A successful response fills the list and also builds a flat chapter list, which the
 * download button sends to DownloadSectionActivity. The request is tagged so that onDestroyView
 * can cancel it, and both callbacks check getView() so they do nothing once the view is gone.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.CoursesSectionExpandableAdapter;
import com.galtavia.luokewang.bean.SectionListBean;
import com.galtavia.luokewang.courses.SelectVideoUrl;
import com.galtavia.luokewang.courses.bean.CoursesSectionBean;
import com.galtavia.luokewang.download.DownloadSectionActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程视频章节列表Fragment
 */

public class VideoSectionFragment extends Fragment {

    /**
     * ButterKnife assigns these four views in onCreateView and sets them back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.couresesSection_expandableListView)
    ExpandableListView mExpandableListView;
    @BindView(R.id.net_ll_error)
    LinearLayout mNetLlError;
    @BindView(R.id.net_ll_load)
    LinearLayout mNetLlLoad;
    @BindView(R.id.couresesSection_iv_download)
    ImageView mDownload;

    Unbinder unbinder;
    private SPUtil mSp;
    private Gson mGson;
    private String mToken;
    private String aId;
    /**
     * Stays null until the first successful response; it then holds every chapter of every
     * directory, in directory order and then chapter order.
     */
    private List<SectionListBean> mSectionList;
    /**
     * Passed to the adapter unchanged; the loop in the response callback declares a local of the
     * same name, which leaves this field untouched.
     */
    private String zhangjie_id;//传过来的章节id

    /**
     * A new adapter is created on each successful response, replacing the previous one.
     */
    CoursesSectionExpandableAdapter coursesSectionExpandableAdapter;

    SelectVideoUrl selectVideoUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SelectVideoUrl, or this cast throws ClassCastException
        // when the fragment is attached.
        selectVideoUrl = (SelectVideoUrl) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_section, null);
        unbinder = ButterKnife.bind(this, view);
        mSp = new SPUtil(getActivity(), "sp");
        mGson = new Gson();
        // Falls back to an empty string when no token has been stored, and that value is sent as
        // is.
        mToken = mSp.getString("token", "");
        // Arguments must be set before the view is created, or getArguments() returns null and
        // these calls throw.
        aId = getArguments().getString("a_id");
        zhangjie_id = getArguments().getString("zhangjie_id");
        Log.i("cs", "zhangjie_id" + zhangjie_id);
        getCoursesSectionData();
        // The error panel also acts as a retry button: it hides itself and sends the same request
        // again.
        mNetLlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetLlError.setVisibility(View.GONE);
                getCoursesSectionData();
            }
        });

        return view;
    }

    //请求网络数据
    private void getCoursesSectionData() {
        // POSTs the course id and token; the tag is the key that onDestroyView uses to cancel a
        // request still in flight.
        OkHttpUtils
                .post()
                .url(UrlAddress.HOST + UrlAddress.COURSESSECTION)
                .tag("getCoursesSectionData")
                .addParams("a_id", aId)
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can arrive after the view has been destroyed, when the
                        // bound views are already null.
                        if (getView() != null) {
                            mNetLlError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===课程视频章节===" + response);
                        if (getView() == null) {
                            return;
                        }

                        final CoursesSectionBean coursesSectionBean = mGson.fromJson(response, CoursesSectionBean.class);
                        // Only a "0000" code with non-null data changes the UI; any other code
                        // leaves the list, the listeners and the download button as they were.
                        if ("0000".equals(coursesSectionBean.getCode())) {
                            if (coursesSectionBean.getData() != null) {
                                //设置适配器
                                coursesSectionExpandableAdapter = new CoursesSectionExpandableAdapter(getActivity(), zhangjie_id, coursesSectionBean.getData().getMulu_list());
                                mExpandableListView.setAdapter(coursesSectionExpandableAdapter);
                                // Opens the first directory so its chapters are shown without a
                                // tap.
                                mExpandableListView.expandGroup(0);
                                //点击列表项
                                mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                        // Indexes the same parsed bean that was given to the
                                        // adapter, so groupPosition and childPosition match its
                                        // directory and chapter lists; chapters with a null
                                        // attachment are ignored. Returning false leaves the rest
                                        // of the click handling to the list view.
                                        String zhangjie_fujian = coursesSectionBean.getData().getMulu_list().get(groupPosition).getZhangjie_list().get(childPosition).getZhangjie_fujian();
                                        if (zhangjie_fujian != null) {
                                            selectVideoUrl.onVideoUrlSelected(zhangjie_fujian);
                                        }
                                        return false;
                                    }
                                });
                                //下载按钮
                                mDownload.setVisibility(View.VISIBLE);

                                // Flattens the nested catalogue: two directories with 3 and 2
                                // chapters give 5 entries. Each name joins the key and the title
                                // with nothing in between, so key "1-1" and title "Intro" become
                                // "1-1Intro". Every entry starts unselected.
                                mSectionList = new ArrayList<SectionListBean>();
                                for (int i = 0; i < coursesSectionBean.getData().getMulu_list().size(); i++) {
                                    for (int j = 0; j < coursesSectionBean.getData().getMulu_list().get(i).getZhangjie_list().size(); j++) {
                                        String zhangjie_fujian = coursesSectionBean.getData().getMulu_list().get(i).getZhangjie_list().get(j).getZhangjie_fujian();
                                        String zhangjie_title =
                                                coursesSectionBean.getData().getMulu_list().get(i).getZhangjie_list().get(j).getZhangjie_key() + coursesSectionBean.getData().getMulu_list().get(i).getZhangjie_list().get(j).getZhangjie_title();
                                        String zhangjie_id = coursesSectionBean.getData().getMulu_list().get(i).getZhangjie_list().get(j).getZhangjie_id();
                                        SectionListBean s = new SectionListBean();
                                        s.setCourseId(zhangjie_id);
                                        s.setSelected(false);
                                        s.setUrl(zhangjie_fujian);
                                        s.setName(zhangjie_title);
                                        mSectionList.add(s);
                                    }
                                }

                                // The listener reads mSectionList when it is clicked, so it sends
                                // the list built by the latest successful response.
                                mDownload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), DownloadSectionActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The list goes inside a nested Bundle stored under
                                        // "bundle", and the course id, title and description are
                                        // sent as separate extras.
                                        bundle.putSerializable("downloadSection", (Serializable) mSectionList);
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("a_id", aId);
                                        intent.putExtra("title", coursesSectionBean.getData().getA_title());
                                        intent.putExtra("details", coursesSectionBean.getData().getDescription());
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else if ("1000".equals(coursesSectionBean.getCode())) {

                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views first, then cancels any pending request by its tag so that no
        // late callback updates this fragment.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag("getCoursesSectionData");
    }
}
