/*
 * Holds a parsed list response: a code, a msg and a List of DataBean items, with plain getter and
 * setter pairs that just read or write each field. Only DataBean implements Serializable, so a
 * single item, not the whole response, can be put into an Intent or Bundle extra. No accessor
 * copies or checks anything, so getData returns the very list that was stored, or null if none
 * was.
 */
package com.galtavia.luokewang.courses.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {
    private String code;
    private String msg;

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
     * Declared after its accessors; field order has no effect on how the getters and setters reach
     * it.
     */
    private List<DataBean> data;

    /**
     * Same item fields as VideoIntentBean plus if_shoucang and goods_lx. Because it is
     * Serializable, every field type here must be serializable too, which the Strings and ints
     * are.
     */
    public static class DataBean implements Serializable{
        
        private String a_id;
        private String a_title;
        private String buy_price;
        private String a_pic;
        private String description;
        /**
         * read_num is kept as text, so a count must be parsed before any comparison or sum.
         */
        private String read_num;
        /**
         * Primitive int, so an item that never had setIf_bofang called reads as 0.
         */
        private int if_bofang;
        private String zhangjie_id;
        private String zhangjie_title;
        private String zhangjie_fujian;

        public void setIf_shoucang(int if_shoucang) {
            this.if_shoucang = if_shoucang;
        }

        public int getIf_shoucang() {
            return if_shoucang;
        }

        /**
         * Like if_bofang, this reads 0 until setIf_shoucang runs.
         */
        private int if_shoucang;

        public String getGoods_lx() {
            return goods_lx;
        }

        public void setGoods_lx(String goods_lx) {
            this.goods_lx = goods_lx;
        }

        private String goods_lx;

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
