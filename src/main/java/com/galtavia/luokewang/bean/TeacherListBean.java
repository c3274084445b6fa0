/*
 * Gson fills the string fields and the int dingyue from the answer's JSON keys of the same names;
 * msg has no getter.
 */
package com.galtavia.luokewang.bean;

import java.util.List;

/** Home recommended teachers of TEACHERLIST. */
public class TeacherListBean {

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

        private String a_id;
        private String a_title;
        private String xueke;
        private String description;
        private String a_pic;
        /**
         * The only int and the only field with a setter, so it can change after parsing while the
         * rest stay as received; if the answer lacks the key it stays 0.
         */
        private int dingyue;

        public String getA_id() {
            return a_id;
        }

        public String getA_title() {
            return a_title;
        }

        public String getXueke() {
            return xueke;
        }

        public String getDescription() {
            return description;
        }

        public String getA_pic() {
            return a_pic;
        }

        public int getDingyue() {
            return dingyue;
        }

        public void setDingyue(int dingyue) {
            this.dingyue = dingyue;
        }
    }
}
