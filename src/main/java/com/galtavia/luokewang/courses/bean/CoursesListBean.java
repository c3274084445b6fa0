/*
 * Holds a course list reply: a code, a msg and a list of DataBean rows. SearchActivity parses
 * search replies into it with Gson, shows rows only when code is "0000", and passes one row at a
 * time to VideoDetailsActivity through a Bundle. For that, DataBean implements Serializable, while
 * the outer class does not.
 */
package com.galtavia.luokewang.courses.bean;

import java.io.Serializable;
import java.util.List;

/**
 * File：com.galtavia.luokewang.courses.bean
 * <p>
 * 课程列表数据
 * <p>
 */

public class CoursesListBean {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data key, in which case SearchActivity shows its no-data state or
     * ends load-more.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a row writes every non-transient field, so each field type must itself be
     * Serializable, and the mulu_list element type is.
     */
    public static class DataBean implements Serializable{

        private String a_id;
        private String a_title;
        private String buy_price;
        private String a_pic;
        private String description;
        private String read_num;
        /**
         * Unset ints read as 0, so a missing if_bofang or if_shoucang looks the same as 0.
         */
        private int if_bofang;
        private String zhangjie_id;
        private String zhangjie_title;
        private String zhangjie_fujian;
        private String goods_lx;
        private int if_shoucang;
        /**
         * Typed with VideoCategoryListBean's nested MuluListBean rather than CoursesSectionBean's,
         * which is not Serializable. The Serializable type keeps this row writable into a Bundle.
         */
        private List<VideoCategoryListBean.DataBean.GoodsListBean.MuluListBean> mulu_list;

        public void setGoods_lx(String goods_lx) {
            this.goods_lx = goods_lx;
        }

        public String getGoods_lx() {
            return goods_lx;
        }

        public void setIf_shoucang(int if_shoucang) {
            this.if_shoucang = if_shoucang;
        }

        public int getIf_shoucang() {
            return if_shoucang;
        }

        public String getA_id() {
            return a_id;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public String getA_title() {
            return a_title;
        }

        public void setA_title(String a_title) {
            this.a_title = a_title;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getA_pic() {
            return a_pic;
        }

        public void setA_pic(String a_pic) {
            this.a_pic = a_pic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public int getIf_bofang() {
            return if_bofang;
        }

        public void setIf_bofang(int if_bofang) {
            this.if_bofang = if_bofang;
        }

        public String getZhangjie_id() {
            return zhangjie_id;
        }

        public void setZhangjie_id(String zhangjie_id) {
            this.zhangjie_id = zhangjie_id;
        }

        public String getZhangjie_title() {
            return zhangjie_title;
        }

        public void setZhangjie_title(String zhangjie_title) {
            this.zhangjie_title = zhangjie_title;
        }

        public String getZhangjie_fujian() {
            return zhangjie_fujian;
        }

        public void setZhangjie_fujian(String zhangjie_fujian) {
            this.zhangjie_fujian = zhangjie_fujian;
        }
    }
}
