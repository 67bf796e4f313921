package com.evnodex.changdi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay reply for an order payment or a recharge; data holds the values copied into the
 * SDK's PayReq.
 */
public class WXPayBean {

    /**
     * Gson fills these private fields directly, which is why no setters exist.
     */
    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Each value is copied into the PayReq field of the same meaning. sign is computed by the
     * server over the others, so all of them must be passed on unchanged.
     */
    public static class DataEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * "package" is a Java keyword, so the field takes another name.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
