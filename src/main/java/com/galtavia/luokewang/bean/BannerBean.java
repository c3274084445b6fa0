/*
 * Gson fills code, msg and data from the JSON answer by field name; msg has no getter, and each
 * entry carries only a picture path.
 */
package com.galtavia.luokewang.bean;

import java.util.List;

/** Banner images of BANNER (type_id 1 home, 3 teacher tab). */
public class BannerBean {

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

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
