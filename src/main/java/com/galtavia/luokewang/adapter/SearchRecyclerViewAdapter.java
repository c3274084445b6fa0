/*
 * Shows search results with CollectRecyclerViewAdapter's course rows; getSearchList returns
 * exactly what the parent's getCollectList returns.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;

import com.galtavia.luokewang.courses.bean.CoursesListBean;

import java.util.List;

/** Search result rows: the course rows of CollectRecyclerViewAdapter. */
public class SearchRecyclerViewAdapter extends CollectRecyclerViewAdapter {

    public SearchRecyclerViewAdapter(Context context, List<CoursesListBean.DataBean> list) {
        super(context, list);
    }

    public List<CoursesListBean.DataBean> getSearchList() {
        return getCollectList();
    }
}
