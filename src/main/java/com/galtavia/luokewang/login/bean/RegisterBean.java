package com.galtavia.luokewang.login.bean;

/** Answer of REGISTER and FINDPWD. */
public class RegisterBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
