/*
 * Read-only holder of a status code, a message and a list of groups; each group has an id, a name
 * and a list of entries with a key, a value and a title. No setters exist, so nothing in this
 * class changes a value once it is filled.
 */
package com.galtavia.luokewang.courses.bean;

import java.util.List;

/** Categories of one course type (COURSESHOST) and filter groups (COURSESCATEGORY). */
public class CategoryBean {

    private String code;
    /**
     * msg has no getter, so callers cannot read it through this class.
     */
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        private String attr_name;
        /**
         * Stays null when nothing fills it, since no default list is assigned.
         */
        private List<AttrValuesBean> attr_values;

        public String getCid() {
            return cid;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public static class AttrValuesBean {

            private String attr_key;
            private String attr_value;
            private String attr_title;

            public String getAttr_key() {
                return attr_key;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getAttr_title() {
                return attr_title;
            }
        }
    }
}
