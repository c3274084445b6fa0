/*
 * Holds a reply that carries two lists at once inside data. The first, shai_list, has entries that
 * each pair an attr_name with attr_values. The second, goods_list, has course entries that each
 * hold a mulu_list with nested zhangjie_list entries. Every nested type except DataBean implements
 * Serializable, so single entries can be put in a Bundle, while DataBean and the outer class
 * cannot. CoursesListBean.DataBean declares its mulu_list with this file's MuluListBean, so
 * changing that type changes those rows as well.
 */
package com.galtavia.luokewang.courses.bean;

import java.io.Serializable;
import java.util.List;

/**
 * File：com.galtavia.luokewang.courses.bean
 * <p>
 * 课程分类，课程列表
 * <p>
 */

public class VideoCategoryListBean {

    private String code;
    private String msg;
    /**
     * One object that holds both lists, not a list itself, and null when the reply has no data
     * key.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, so a whole DataBean cannot go in a Bundle, and only the entries of its two
     * lists can.
     */
    public static class DataBean {
        /**
         * Null until set, with each entry a ShaiListBean.
         */
        private List<ShaiListBean> shai_list;
        private List<GoodsListBean> goods_list;

        public List<ShaiListBean> getShai_list() {
            return shai_list;
        }

        public void setShai_list(List<ShaiListBean> shai_list) {
            this.shai_list = shai_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Putting one of these in a Bundle also writes its attr_values, so AttrValuesBean must
         * stay Serializable as well.
         */
        public static class ShaiListBean implements Serializable{

            private String attr_name;
            private List<AttrValuesBean> attr_values;

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public List<AttrValuesBean> getAttr_values() {
                return attr_values;
            }

            public void setAttr_values(List<AttrValuesBean> attr_values) {
                this.attr_values = attr_values;
            }

            /**
             * Three String fields, each null until set, and each must stay a Serializable type for
             * the enclosing ShaiListBean to be written out.
             */
            public static class AttrValuesBean implements Serializable{

                private String attr_key;
                private String attr_value;
                private String attr_title;

                public String getAttr_key() {
                    return attr_key;
                }

                public void setAttr_key(String attr_key) {
                    this.attr_key = attr_key;
                }

                public String getAttr_value() {
                    return attr_value;
                }

                public void setAttr_value(String attr_value) {
                    this.attr_value = attr_value;
                }

                public String getAttr_title() {
                    return attr_title;
                }

                public void setAttr_title(String attr_title) {
                    this.attr_title = attr_title;
                }
            }
        }

        /**
         * Has the same fields as CoursesListBean.DataBean. It is still a separate
         * type, so one cannot be cast to the other.
         */
        public static class GoodsListBean implements Serializable{

            private String a_id;
            private String a_title;
            private String buy_price;
            private String a_pic;
            private String description;
            private String read_num;
            /**
             * Unset ints read as 0, so a missing if_bofang or if_shoucang cannot be told apart
             * from 0.
             */
            private int if_bofang;
            private String zhangjie_id;
            private String zhangjie_title;
            private String zhangjie_fujian;
            /**
             * goods_lx and the zhangjie_ fields sit directly on the entry as well as inside
             * mulu_list, and nothing here keeps the two in step.
             */
            private String goods_lx;
            private int if_shoucang;
            /**
             * Declared with the MuluListBean below, the same type CoursesListBean.DataBean uses,
             * so one list object can be assigned to both.
             */
            private List<MuluListBean> mulu_list;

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

            public String getGoods_lx() {
                return goods_lx;
            }

            public void setGoods_lx(String goods_lx) {
                this.goods_lx = goods_lx;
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

            public List<MuluListBean> getMulu_list() {
                return mulu_list;
            }

            public void setMulu_list(List<MuluListBean> mulu_list) {
                this.mulu_list = mulu_list;
            }

            /**
             * Serializing a GoodsListBean writes its mulu_list and each zhangjie_list with it, so
             * this type and ZhangjieListBean must both stay Serializable, or writing fails with
             * NotSerializableException.
             */
            public static class MuluListBean implements Serializable{

                private String mulu_id;
                private String mulu_key;
                private String mulu_title;
                private List<ZhangjieListBean> zhangjie_list;

                public String getMulu_id() {
                    return mulu_id;
                }

                public void setMulu_id(String mulu_id) {
                    this.mulu_id = mulu_id;
                }

                public String getMulu_key() {
                    return mulu_key;
                }

                public void setMulu_key(String mulu_key) {
                    this.mulu_key = mulu_key;
                }

                public String getMulu_title() {
                    return mulu_title;
                }

                public void setMulu_title(String mulu_title) {
                    this.mulu_title = mulu_title;
                }

                public List<ZhangjieListBean> getZhangjie_list() {
                    return zhangjie_list;
                }

                public void setZhangjie_list(List<ZhangjieListBean> zhangjie_list) {
                    this.zhangjie_list = zhangjie_list;
                }

                /**
                 * Has the four String fields of CoursesSectionBean's ZhangjieListBean but not its
                 * play flag, and the two are separate types that cannot be cast to each other.
                 */
                public static class ZhangjieListBean implements Serializable{

                    private String zhangjie_id;
                    private String zhangjie_key;
                    private String zhangjie_title;
                    private String zhangjie_fujian;

                    public String getZhangjie_id() {
                        return zhangjie_id;
                    }

                    public void setZhangjie_id(String zhangjie_id) {
                        this.zhangjie_id = zhangjie_id;
                    }

                    public String getZhangjie_key() {
                        return zhangjie_key;
                    }

                    public void setZhangjie_key(String zhangjie_key) {
                        this.zhangjie_key = zhangjie_key;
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
        }
    }
}
