/*
 * Read-only holder of a book list response: a status code, a message and a list of books, each
 * with a title, a picture path, a price and a web address.
 */
package com.galtavia.luokewang.courses.bean;

import java.util.List;

/** 课程教材 */
public class CoursesTeacherBookBean {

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

        private String book_title;
        private String book_pic;
        /**
         * The price is kept as text, so any arithmetic on it needs parsing first.
         */
        private String book_price;
        private String book_weburl;

        public String getBook_title() {
            return book_title;
        }

        public String getBook_pic() {
            return book_pic;
        }

        public String getBook_price() {
            return book_price;
        }

        public String getBook_weburl() {
            return book_weburl;
        }
    }
}
