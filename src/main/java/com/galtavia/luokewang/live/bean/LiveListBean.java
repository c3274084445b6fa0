/*
 * Carries a reply's status code, a message with no getter and a list of room DataBeans with id,
 * title and picture strings. LiveRecommendBean extends this DataBean, so both replies share one
 * item shape.
 */
package com.galtavia.luokewang.live.bean;

import java.util.List;

/** Live rooms of ROOMLIST. */
public class LiveListBean {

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

        private String roomid;
        private String title;
        private String pic;

        public String getRoomid() {
            return roomid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
