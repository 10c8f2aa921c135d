/*
 * Wraps a list of SignInfo entries, each a flat set of string fields about one signing record with
 * getters and setters. Nothing is parsed or validated, so dates, flags and statuses stay as the
 * text they were set to. The nested class is static, so an entry can be built and used without any
 * SignQueryResult around it.
 */
package com.weltevex.shanwei.essc.model;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class SignQueryResult extends BaseModel {
    /**
     * Public as well as exposed through getDatas, so it can be replaced directly. It stays null
     * until set, and callers must check for null before iterating.
     */
    public List<SignInfo> datas;

    /**
     * Returns the field itself, so changes made to the list through it show up in this object.
     */
    public List<SignInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<SignInfo> datas) {
        this.datas = datas;
    }

    static public class SignInfo extends BaseModel {
        private String regionCode; //Y	行政区划代码
        private String regionName; //Y	行政区划名称
        private String historyFlag;
        private String validDate; //建档有效期
        private String signFlag; //Y	标志位
        private String transFlag;
        private String signNo; //  历史签发编号
        /**
         * cardStatus and transFlag have no fixed set of values in this class; any string or null
         * is accepted.
         */
        private String cardStatus;
        private String signLevel; //签发级别
        private String signDate; //签发日期
        private String cardLibStatus; //卡库状态
        private String msg; //Y	流失提示
        private String phone; //Y	手机号码
        /**
         * Kept as a string rather than a boolean, so callers compare its text themselves.
         */
        private String isCheckSecret;
        private String manyCardFlag; //多卡标志
        /**
         * Kept as one string; the class does not split or parse it into separate cards.
         */
        private String  manyCardInfo;


        /**
         * No format check is done on the phone number; the value is stored and returned as given.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
        }

        /**
         * The Aab301 accessors read and write regionCode, so the getter name and the field name
         * differ.
         */
        public String getAab301() {
            return regionCode;
        }

        public void setAab301(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getTransFlag() {
            return transFlag;
        }

        public void setTransFlag(String transFlag) {
            this.transFlag = transFlag;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getSignNo() {
            return signNo;
        }

        public void setSignNo(String signNo) {
            this.signNo = signNo;
        }

        public String getSignLevel() {
            return signLevel;
        }

        public void setSignLevel(String signLevel) {
            this.signLevel = signLevel;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public String getCardLibStatus() {
            return cardLibStatus;
        }

        public void setCardLibStatus(String cardLibStatus) {
            this.cardLibStatus = cardLibStatus;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getManyCardFlag() {
            return manyCardFlag;
        }

        public void setManyCardFlag(String manyCardFlag) {
            this.manyCardFlag = manyCardFlag;
        }

        public String getManyCardInfo() {
            return manyCardInfo;
        }

        public void setManyCardInfo(String manyCardInfo) {
            this.manyCardInfo = manyCardInfo;
        }

        public String getIsCheckSecret() {
            return isCheckSecret;
        }

        public void setIsCheckSecret(String isCheckSecret) {
            this.isCheckSecret = isCheckSecret;
        }

        public String getHistoryFlag() {
            return historyFlag;
        }

        public void setHistoryFlag(String historyFlag) {
            this.historyFlag = historyFlag;
        }
    }
}
