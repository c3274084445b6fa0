/*
 * Carries one payment-parameter object; Gson reads all six values as strings, timestamp included,
 * and msg has no getter.
 */
package com.galtavia.luokewang.bean;

import com.google.gson.annotations.SerializedName;

/** 微信支付参数 (PAY) */
public class WxPayBean {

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

        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, a Java keyword that cannot name a field, so SerializedName
         * routes the value into packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
