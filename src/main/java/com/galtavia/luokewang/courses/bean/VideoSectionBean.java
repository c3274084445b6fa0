/*
 * Holds a parsed response whose data is a three-level tree: one DataBean item holds mulu_list,
 * each MuluListBean holds zhangjie_list, and each ZhangjieListBean is a leaf with its own id, key,
 * title and zhangjie_fujian. A caller walks the tree from getData down through getMulu_list and
 * getZhangjie_list. Any list that was never set is null, not empty, so each level needs a null
 * check before iterating. Apart from the play flag on the leaves, every member only stores what
 * its setter receives.
 */
package com.galtavia.luokewang.courses.bean;

import java.util.List;

public class VideoSectionBean {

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
     * Top of the tree. Accessors read and write fields directly; setMulu_list keeps the very list
     * it is given, so later changes to that list show through getMulu_list.
     */
    public static class DataBean {
        private String a_id;
        private String a_title;
        private String buy_price;
        private String description;

        public int getIf_bofang() {
            return if_bofang;
        }

        public void setIf_bofang(int if_bofang) {
            this.if_bofang = if_bofang;
        }

        /**
         * Primitive int, reading 0 when setIf_bofang was never called.
         */
        private int if_bofang;
        private String a_content;

        private List<MuluListBean> mulu_list;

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

        public List<MuluListBean> getMulu_list() {
            return mulu_list;
        }

        public void setMulu_list(List<MuluListBean> mulu_list) {
            this.mulu_list = mulu_list;
        }

        /**
         * One node of mulu_list; its zhangjie_list holds the leaves and is null until
         * setZhangjie_list runs.
         */
        public static class MuluListBean {
            private String mulu_title;

            private String mulu_id;
            /**
             * mulu_id and mulu_key are plain strings stored as given; no accessor here parses or
             * checks them.
             */
            private String mulu_key;

            public String getMulu_key() {
                return mulu_key;
            }

            public void setMulu_key(String mulu_key) {
                this.mulu_key = mulu_key;
            }

            public String getMulu_id() {
                return mulu_id;
            }

            public void setMulu_id(String mulu_id) {
                this.mulu_id = mulu_id;
            }

            private List<ZhangjieListBean> zhangjie_list;

            public String getMulu_title() {
                return mulu_title;
            }

            public void setMulu_title(String mulu_title) {
                this.mulu_title = mulu_title;
            }

            public List<ZhangjieListBean> getZhangjie_list() {
                return zhangjie_list;
            }

            public void setZhangjie_list(List<ZhangjieListBean> zhangjie_list) {
                this.zhangjie_list = zhangjie_list;
            }

            /**
             * Leaf of the tree, holding its text fields plus a boolean play flag with isPlay and
             * setPlay accessors.
             */
            public static class ZhangjieListBean {
                private String zhangjie_id;
                private String zhangjie_key;

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                private String zhangjie_title;

                public String getZhangjie_id() {
                    return zhangjie_id;
                }

                public void setZhangjie_id(String zhangjie_id) {
                    this.zhangjie_id = zhangjie_id;
                }

                /**
                 * Defaults to false, so every leaf starts unmarked until setPlay(true) is called.
                 * A caller that marks one leaf must clear any other leaf itself, since nothing in
                 * these beans does that.
                 */
                private  boolean play;

                public String getZhangjie_key() {
                    return zhangjie_key;
                }

                public void setZhangjie_key(String zhangjie_key) {
                    this.zhangjie_key = zhangjie_key;
                }

                public String getZhangjie_title() {
                    return zhangjie_title;
                }

                public void setZhangjie_title(String zhangjie_title) {
                    this.zhangjie_title = zhangjie_title;
                }

                public String getZhangjie_fujian() {
                    return zhangjie_fujian;
                }

                public void setZhangjie_fujian(String zhangjie_fujian) {
                    this.zhangjie_fujian = zhangjie_fujian;
                }

                /**
                 * Declared after its accessors; like the other fields it is null until its setter
                 * runs.
                 */
                private String zhangjie_fujian;
            }
        }
    }
}
