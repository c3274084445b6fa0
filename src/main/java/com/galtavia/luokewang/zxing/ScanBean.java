/*
 * Mirrors the scan-code response: a code/msg envelope and a DataBean that holds one item's ids and
 * teacher values. WeChatCaptureActivity fills it with Gson and compares code with "0000"; on a
 * match it reads only a_id, zhangjie_id and zhangjie_fujian from data. Most data fields are typed
 * Object, so they take whatever JSON shape the response sends.
 */
package com.galtavia.luokewang.zxing;

public class ScanBean {

    /**
     * WeChatCaptureActivity reads data without a null check whenever code is "0000", so a matching
     * response must include it.
     */
    private DataBean data;
    /**
     * Compared as text with "0000", so leading zeros matter, and a missing code simply fails the
     * match.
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
         * Kept as a String and passed on unchanged as the a_id extra.
         */
        private String a_id;
        /**
         * With Gson, an Object field receives a String, a Double for any number, a map for an
         * object, a list for an array, or null. Cast it only after checking its runtime type.
         */
        private Object a_title;
        private Object buy_price;
        private Object description;
        private Object a_content;
        private Object teacher_id;
        private Object teacher_title;
        private Object teacher_zhiwei;
        private Object teacher_pic;
        private Object teacher_description;
        private Object teacher_xueke;
        /**
         * The only primitive here. A missing value leaves 0, but a value Gson can't read as an int
         * throws JsonSyntaxException and fails the whole parse.
         */
        private int teacher_dingyue;
        /**
         * Object here but int in TeacherDetailsBean.GoodsListBean, so code shared between the two
         * can't treat this field the same way.
         */
        private Object if_bofang;
        /**
         * Along with a_id, this field and zhangjie_fujian are the only ones the scan screen forwards.
         */
        private String zhangjie_id;
        private String zhangjie_title;
        /**
         * Forwarded as the zhangjie_fujian extra exactly as received, including null when the
         * response leaves it out.
         */
        private String zhangjie_fujian;

        public String getA_id() {
            return a_id;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public Object getA_title() {
            return a_title;
        }

        public void setA_title(Object a_title) {
            this.a_title = a_title;
        }

        public Object getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(Object buy_price) {
            this.buy_price = buy_price;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getA_content() {
            return a_content;
        }

        public void setA_content(Object a_content) {
            this.a_content = a_content;
        }

        public Object getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(Object teacher_id) {
            this.teacher_id = teacher_id;
        }

        public Object getTeacher_title() {
            return teacher_title;
        }

        public void setTeacher_title(Object teacher_title) {
            this.teacher_title = teacher_title;
        }

        public Object getTeacher_zhiwei() {
            return teacher_zhiwei;
        }

        public void setTeacher_zhiwei(Object teacher_zhiwei) {
            this.teacher_zhiwei = teacher_zhiwei;
        }

        public Object getTeacher_pic() {
            return teacher_pic;
        }

        public void setTeacher_pic(Object teacher_pic) {
            this.teacher_pic = teacher_pic;
        }

        public Object getTeacher_description() {
            return teacher_description;
        }

        public void setTeacher_description(Object teacher_description) {
            this.teacher_description = teacher_description;
        }

        public Object getTeacher_xueke() {
            return teacher_xueke;
        }

        public void setTeacher_xueke(Object teacher_xueke) {
            this.teacher_xueke = teacher_xueke;
        }

        public int getTeacher_dingyue() {
            return teacher_dingyue;
        }

        public void setTeacher_dingyue(int teacher_dingyue) {
            this.teacher_dingyue = teacher_dingyue;
        }

        public Object getIf_bofang() {
            return if_bofang;
        }

        public void setIf_bofang(Object if_bofang) {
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
