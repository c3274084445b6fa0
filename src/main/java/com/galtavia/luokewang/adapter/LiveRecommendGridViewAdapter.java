package com.galtavia.luokewang.adapter;

import android.content.Context;

import com.galtavia.luokewang.live.bean.LiveRecommendBean;

import java.util.List;

/** Home live rooms grid: the live room list's rows. */
public class LiveRecommendGridViewAdapter extends LiveListListViewAdapter {

    public LiveRecommendGridViewAdapter(Context context, List<LiveRecommendBean.DataBean> data) {
        super(context, data);
    }
}
