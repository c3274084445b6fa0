/*
 * Read-only holder of a comment list response: a status code, a message and a data object that
 * wraps the comments, each with an author name, a time, a text and an avatar. Here data is a
 * single object rather than a list, so callers reach the comments through
 * getData().getPinglun_list().
 */
package com.galtavia.luokewang.courses.bean;

import java.util.List;

/** 课程评论 */
public class CoursesCommentBean {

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

        private List<PinglunListBean> pinglun_list;

        public List<PinglunListBean> getPinglun_list() {
            return pinglun_list;
        }

        public static class PinglunListBean {

            private String user_name;
            private String add_time;
            private String content;
            private String user_head;

            public String getUser_name() {
                return user_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getUser_head() {
                return user_head;
            }
        }
    }
}
