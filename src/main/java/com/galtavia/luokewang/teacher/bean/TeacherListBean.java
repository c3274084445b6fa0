package com.galtavia.luokewang.teacher.bean;

import java.util.List;

/** Teachers of SUBSCRIPTIONDATA and MYSUBSCRIPTIONTEACHER. */
public class TeacherListBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** The same teacher as a TEACHERLIST item; a type of its own for its callers. */
    public static class DataBean extends com.galtavia.luokewang.bean.TeacherListBean.DataBean {
    }
}
