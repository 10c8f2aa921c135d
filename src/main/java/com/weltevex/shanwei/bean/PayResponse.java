/*
 * Models a payment reply made of a msg, a success flag and a PayParams result holding seven string
 * parameters. PayParams maps each JSON key to a camelCase field through fastjson JSONField
 * annotations, while its accessors use the lowercase key spelling (getAppid, getNoncestr and so
 * on). The key package clashes with the Java keyword, so its value lives in packageValue and is
 * reached through getPackagee and setPackagee.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class PayResponse extends BaseModel {

    /**
     * msg : string
     * success : true
     * result : {"appid":"string","noncestr":"string","package":"string","partnerid":"string","prepayid":"string","sign":"string","timestamp":"string"}
     */



    private String msg;
    private boolean success;
    /**
     * Stays null unless it is set; no default object is created here.
     */
    private PayParams result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PayParams getResult() {
        return result;
    }

    public void setResult(PayParams result) {
        this.result = result;
    }

    /**
     * Declared static, so fastjson can create it without an enclosing PayResponse instance.
     */
    public static class PayParams extends BaseModel {
        /**
         * appid : string
         * noncestr : string
         * package : string
         * partnerid : string
         * prepayid : string
         * sign : string
         * timestamp : string
         */

        @com.alibaba.fastjson.annotation.JSONField(name = "appid")
        private String appId;
        @com.alibaba.fastjson.annotation.JSONField(name = "noncestr")
        private String nonceStr;
        @com.alibaba.fastjson.annotation.JSONField(name = "package")
        private String packageValue;
        @com.alibaba.fastjson.annotation.JSONField(name = "partnerid")
        private String partnerId;
        @com.alibaba.fastjson.annotation.JSONField(name = "prepayid")
        private String prepayId;
        @com.alibaba.fastjson.annotation.JSONField(name = "sign")
        private String sign;
        /**
         * Kept as the string received, not converted to a number or time.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "timestamp")
        private String timestamp;

        public String getAppid() {
            return appId;
        }

        public void setAppid(String appid) {
            this.appId = appid;
        }

        public String getNoncestr() {
            return nonceStr;
        }

        public void setNoncestr(String noncestr) {
            this.nonceStr = noncestr;
        }

        /**
         * The annotation is repeated on the getter and setter because fastjson also builds
         * property names from accessors. Without it the property would be named packagee instead
         * of package.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "package")
        public String getPackagee() {
            return packageValue;
        }

        @com.alibaba.fastjson.annotation.JSONField(name = "package")
        public void setPackagee(String packagee) {
            this.packageValue = packagee;
        }

        public String getPartnerid() {
            return partnerId;
        }

        public void setPartnerid(String partnerid) {
            this.partnerId = partnerid;
        }

        public String getPrepayid() {
            return prepayId;
        }

        public void setPrepayid(String prepayid) {
            this.prepayId = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
