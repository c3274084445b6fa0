/*
 * Mirrors a teacher-details response as plain mutable fields: an outer code/msg/data envelope, a
 * DataBean with the teacher's own values, and a list of GoodsListBean items under it. No method
 * here validates or converts anything. Each getter hands back the stored value or reference, and
 * each setter overwrites it. The envelope has the same shape as ScanBean, whose code the scan
 * screen compares with "0000" before it reads data.
 */
package com.galtavia.luokewang.teacher.bean;

import java.util.List;

public class TeacherDetailsBean {

    /**
     * Stays null until setData is called, so reading nested values needs a null check first.
     */
    private DataBean data;
    /**
     * Kept as a String, so a code such as "0000" is compared as text and keeps its leading zeros.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Even the id is a String, so ids must be compared with equals rather than ==.
         */
        private String teacher_id;
        private String teacher_title;
        private String teacher_zhiwei;
        private String teacher_pic;
        private String teacher_bpic;
        private String teacher_description;
        private String teacher_xueke;
        /**
         * Primitive int, so it reads 0 when never set, unlike the String fields, which read null.
         */
        private int teacher_dingyue;
        /**
         * Null until set, which is not the same as an empty list; code that iterates it has to
         * handle both.
         */
        private List<GoodsListBean> goods_list;

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getTeacher_title() {
            return teacher_title;
        }

        public void setTeacher_title(String teacher_title) {
            this.teacher_title = teacher_title;
        }

        public String getTeacher_zhiwei() {
            return teacher_zhiwei;
        }

        public void setTeacher_zhiwei(String teacher_zhiwei) {
            this.teacher_zhiwei = teacher_zhiwei;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public void setTeacher_pic(String teacher_pic) {
            this.teacher_pic = teacher_pic;
        }

        public String getTeacher_bpic() {
            return teacher_bpic;
        }

        public void setTeacher_bpic(String teacher_bpic) {
            this.teacher_bpic = teacher_bpic;
        }

        public String getTeacher_description() {
            return teacher_description;
        }

        public void setTeacher_description(String teacher_description) {
            this.teacher_description = teacher_description;
        }

        public String getTeacher_xueke() {
            return teacher_xueke;
        }

        public void setTeacher_xueke(String teacher_xueke) {
            this.teacher_xueke = teacher_xueke;
        }

        public int getTeacher_dingyue() {
            return teacher_dingyue;
        }

        public void setTeacher_dingyue(int teacher_dingyue) {
            this.teacher_dingyue = teacher_dingyue;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes to it also
         * shows up in this bean.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One entry of goods_list. Its a_id, zhangjie_id and zhangjie_fujian share their names
         * with ScanBean.DataBean, the three values the scan screen passes to VideoDetailsActivity.
         */
        public static class GoodsListBean {

            private String a_id;
            private String a_title;
            /**
             * Price and read_num are held as text, so any arithmetic or numeric formatting must
             * parse them first and handle text that is not a number.
             */
            private String buy_price;
            private String a_pic;
            private String description;
            private String read_num;
            /**
             * An int here, whereas ScanBean.DataBean types the field of the same name as Object; a
             * value that was never set reads 0.
             */
            private int if_bofang;
            private String zhangjie_id;
            private String zhangjie_title;
            private String zhangjie_fujian;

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
}
