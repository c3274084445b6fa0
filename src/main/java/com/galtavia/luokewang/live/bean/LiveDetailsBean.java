/*
 * Carries a reply's status code, a message with no getter and one DataBean. With no setters, the
 * private fields can only be filled by writing them directly, as a reflective JSON mapper does.
 */
package com.galtavia.luokewang.live.bean;

/** Live room of ROOMDETAILS: its title and stream URL. */
public class LiveDetailsBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
