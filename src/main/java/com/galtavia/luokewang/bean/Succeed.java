package com.galtavia.luokewang.bean;

/** Plain answer: code, and data as a string (HEAD: the stored image path). */
public class Succeed {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
