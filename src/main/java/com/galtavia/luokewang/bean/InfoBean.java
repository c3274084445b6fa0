/*
 * Gson maps the answer's JSON keys onto these field names; msg has no getter.
 */
package com.galtavia.luokewang.bean;

import java.util.List;

/** Messages of the message centre (MYINFO). */
public class InfoBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * Kept as the raw string; InfoRecyclerViewAdapter formats it with TimeUtil.getAllStrTime
         * before display.
         */
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
