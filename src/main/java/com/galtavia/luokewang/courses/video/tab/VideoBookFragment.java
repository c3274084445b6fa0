/*
 * Shows the book list for one course video. When its view is created, it reads the saved token and
 * the a_id argument, posts one request for page 1 with a page size of 1000, and fills the
 * CustomListView with the returned entries. Tapping an entry opens StoreActivity with that entry's
 * book web URL as the bookUrl extra. The request is tagged getCoursesTeacherBookData so that
 * onDestroyView can cancel it, and the callbacks check getView() before touching views.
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
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.StoreActivity;
import com.galtavia.luokewang.adapter.CoursesTeacherBookListViewAdapter;
import com.galtavia.luokewang.courses.bean.CoursesTeacherBookBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.CustomListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 课程视频-教材
 */

public class VideoBookFragment extends Fragment {


    /**
     * Bound by ButterKnife in onCreateView and cleared by unbinder.unbind() in onDestroyView, so
     * it is only usable while the view exists.
     */
    @BindView(R.id.coursesTeacherBook_listView)
    CustomListView mListView;

    /**
     * Set in onCreateView; onDestroyView calls unbind on it, so it must be non-null by then.
     */
    Unbinder unbinder;
    private SPUtil mSp;
    private String mToken;
    private Gson mGson;
    /**
     * Course id read from the fragment arguments under a_id and sent as the a_id request
     * parameter.
     */
    private String aId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_book, null);
        unbinder = ButterKnife.bind(this, view);
        mGson = new Gson();
        mSp = new SPUtil(getActivity(), "sp");
        // An empty string is sent as the token when none was saved under "token".
        mToken = mSp.getString("token", "");
        // The arguments must hold an a_id of type String; any other type stored under that key
        // makes the cast throw ClassCastException.
        aId = (String) getArguments().get("a_id");
        // Runs only after mGson, mToken and aId are set, because the request and its callback read
        // all three.
        getCoursesTeacherBookData();
        return view;
    }

    private void getCoursesTeacherBookData() {
        // Page 1 with a page_size of 1000 asks for the whole list in a single call; no further
        // pages are requested.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.COURSESTEACHERBOOK)
                .tag("getCoursesTeacherBookData")
                .addParams("a_id", aId)
                .addParams("page", "1")
                .addParams("page_size", "1000")
                .addParams("token", mToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    ToastUtil.show(getActivity(), "网络出问题了");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("cs", "===课程视频教材===" + response);
                // After onDestroyView the bound views are cleared, so a response that arrives
                // later must stop here.
                if (getView() == null) {
                    return;
                }
                CoursesTeacherBookBean coursesTeacherBookBean = mGson.fromJson(response, CoursesTeacherBookBean.class);
                // Only code 0000 fills the list; any other code leaves the list as it was.
                if ("0000".equals(coursesTeacherBookBean.getCode())) {
                    if (coursesTeacherBookBean.getData() != null) {
                        // Declared final so the click listener reads the same list the adapter
                        // shows, keeping row positions aligned with list indexes.
                        final List<CoursesTeacherBookBean.DataBean> book_list = coursesTeacherBookBean.getData();
                        mListView.setAdapter(new CoursesTeacherBookListViewAdapter(getActivity(), book_list));

                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), StoreActivity.class);
                                // The position indexes book_list directly, so tapping the third
                                // row reads book_list.get(2).
                                intent.putExtra("bookUrl", book_list.get(position).getBook_weburl());
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("1000".equals(coursesTeacherBookBean.getCode())) {

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling by tag stops a pending list request from calling back into this fragment
        // after its views are unbound.
        OkHttpUtils.getInstance().cancelTag("getCoursesTeacherBookData");
    }
}
