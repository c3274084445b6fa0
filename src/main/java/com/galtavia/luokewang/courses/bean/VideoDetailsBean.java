/*
 * Holds a parsed response made of a code, a msg and one nested DataBean item, each reached through
 * a getter and setter pair that only reads or writes its field. DataBean carries the item and its
 * teacher fields. Nothing here validates, converts or defaults them, so every reference field
 * stays null and teacher_dingyue stays 0 until a setter runs.
 */
package com.galtavia.luokewang.courses.bean;

/**
 * Outer envelope: code and msg are kept as text, so a caller compares them as strings, and data is
 * null until setData is called.
 */
public class VideoDetailsBean {

    private String code;
    private String msg;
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
     * Static nested type, so it can be created without an outer VideoDetailsBean instance;
     * accessor names keep the field underscores, as in getA_id for a_id.
     */
    public static class DataBean {

        private String a_id;
        private String a_title;
        /**
         * buy_price is stored as text, so any arithmetic on it needs the caller to parse it first.
         */
        private String buy_price;
        private String description;
        private String a_content;
        private String teacher_id;
        private String teacher_title;
        /**
         * Typed as Object, so it accepts whatever value its setter is given, and a caller must
         * check its runtime type before casting.
         */
        private Object teacher_zhiwei;
        private String teacher_pic;
        private String teacher_description;
        private String teacher_xueke;
        /**
         * Primitive int: it defaults to 0 when never set, so 0 can't be told apart from a missing
         * value.
         */
        private int teacher_dingyue;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getA_content() {
            return a_content;
        }

        public void setA_content(String a_content) {
            this.a_content = a_content;
        }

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

        public Object getTeacher_zhiwei() {
            return teacher_zhiwei;
        }

        public void setTeacher_zhiwei(Object teacher_zhiwei) {
            this.teacher_zhiwei = teacher_zhiwei;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public void setTeacher_pic(String teacher_pic) {
            this.teacher_pic = teacher_pic;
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
    }
}
