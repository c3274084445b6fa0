package com.galtavia.luokewang.login.bean;

/** Answer of AUTHCODE (send an SMS code). */
public class AuthCodeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
