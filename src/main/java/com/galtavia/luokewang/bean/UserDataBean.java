/*
 * Unlike the list answers, data is a single object here; Gson fills its four string fields from
 * same-named JSON keys, and msg has no getter.
 */
package com.galtavia.luokewang.bean;

/** Answer of USERDATA: the user's profile. */
public class UserDataBean {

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
        private String user_mail;
        private String user_nicheng;
        private String user_head;
        /**
         * Parsed as a string, so a numeric JSON value arrives as its text.
         */
        private String user_sex;

        public String getUser_mail() {
            return user_mail;
        }

        public String getUser_nicheng() {
            return user_nicheng;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_sex() {
            return user_sex;
        }
    }
}
