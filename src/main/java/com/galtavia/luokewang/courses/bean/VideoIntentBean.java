/*
 * Declares the same ten private item fields as VideoListBean.DataBean, without its if_shoucang and
 * goods_lx fields.
 */
package com.galtavia.luokewang.courses.bean;

public class VideoIntentBean {
    private String a_id;
    private String a_title;
    private String a_pic;
    private String buy_price;
    private String description;
    private String read_num;
    private int if_bofang;
    private String zhangjie_id;
    private String zhangjie_title;
    private String zhangjie_fujian;
}
