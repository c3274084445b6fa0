/*
 * Carries a reply's status code, a message with no getter and one DataBean with the session's
 * user_token and user_id. All fields are read through getters and never set here.
 */
package com.galtavia.luokewang.login.bean;

/** Answer of LOGIN, SMSLOGIN and THREELOGIN: the session. */
public class LoginBean {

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
        private String user_token;
        private String user_id;

        public String getUser_token() {
            return user_token;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
