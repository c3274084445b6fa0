package com.galtavia.luokewang.live.bean;

import java.util.List;

/** Home live rooms of HOMELIVERECOMMEND. */
public class LiveRecommendBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** The same room as a ROOMLIST item. */
    public static class DataBean extends LiveListBean.DataBean {
    }
}
