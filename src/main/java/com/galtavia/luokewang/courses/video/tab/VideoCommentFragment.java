/*
 * Shows the comment list for one course video and lets the user post a new comment. onCreateView
 * reads the saved token and the a_id argument and loads page 1 with a page size of 1000. It also
 * wires the comment bar to open IssueCommentActivity, passing a_id as goods_id and using request
 * code 10001. When a started activity returns result code 10002, onActivityResult reloads the list
 * by setting a fresh adapter. The request is tagged getCommentListData so that onDestroyView can
 * cancel it.
 */
package com.galtavia.luokewang.courses.video.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.VideoCommentListViewAdapter;
import com.galtavia.luokewang.courses.IssueCommentActivity;
import com.galtavia.luokewang.courses.bean.CoursesCommentBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 课程视频-评论
 */

public class VideoCommentFragment extends Fragment {

    /**
     * Receives a new adapter on every successful load, so a reload replaces the whole list instead
     * of appending to it.
     */
    @BindView(R.id.coursesComment_listView)
    ListView mListView;
    /**
     * Tap target that opens IssueCommentActivity for this a_id.
     */
    @BindView(R.id.coursesComment_comment)
    LinearLayout mComment;


    Unbinder unbinder;
    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    private String aId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment, null);
        unbinder = ButterKnife.bind(this, view);
        mSp = new SPUtil(getActivity(), "sp");
        mGson = new Gson();
        mToken = mSp.getString("token", "");
        // Read with getString, so a missing or non-String a_id yields null here.
        aId = getArguments().getString("a_id");
        getCommentListData();
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IssueCommentActivity.class);
                intent.putExtra("goods_id", aId);
                // The request code 10001 is passed here, but onActivityResult checks only the
                // result code.
                startActivityForResult(intent, 10001);
                // Called right after starting the activity, so the new screen opens with the
                // activity_open animation and this one has no exit animation.
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        return view;
    }

    private void getCommentListData() {
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURSESCOMMENT)
                .tag("getCommentListData")
                .addParams("a_id", aId)
                .addParams("page", "1")
                .addParams("page_size", "1000")
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===课程视频评论===" + response);
                // Returns early once the view is destroyed, because mListView has been set to null
                // by unbind.
                if (getView() == null) {
                    return;
                }
                CoursesCommentBean coursesCommentBean = mGson.fromJson(response, CoursesCommentBean.class);
                if ("0000".equals(coursesCommentBean.getCode())) {
                    // On code 0000 the response must carry a data object; if its pinglun_list is
                    // null, the current list stays as it is.
                    if (coursesCommentBean.getData().getPinglun_list() != null) {
                        mListView.setAdapter(new VideoCommentListViewAdapter(getActivity(), coursesCommentBean.getData().getPinglun_list()));
                    }
                } else if ("1000".equals(coursesCommentBean.getCode())) {

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code alone: a result of 10002 from any started activity triggers a
        // reload, and any other result changes nothing.
        if (resultCode == 10002) {
            getCommentListData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the comment list request by tag; an answer already on its way returns early.
        OkHttpUtils.getInstance().cancelTag("getCommentListData");
    }
}
