/*
 * Holds the parameters of a signing request as strings, each with a getter and setter and no
 * checks or conversion. Two fields differ only in case: the private channelNo behind getChannelNo
 * and the public channelno behind getChannelno. They are separate values, so setting one leaves
 * the other unchanged.
 */
package com.weltevex.shanwei.essc.model;

import com.weltevex.shanwei.modal.BaseModel;

public class EsscSignRequest extends BaseModel {


    private String accessKey;//access_key
    private String channelNo;//channelno	渠道编号
    private String regionCode;//aab301	行政区划编码
    private String signSeq;//signseq	申请id
    private String signNo;//signno	签发编号
    private String isIndep;
    private String aac002;//aac002	就诊人标识
    private String aac003;//aac003	就诊人姓名
    private String aac067;//aac067	就诊人标识类型
    private String returnUrl;//returnurl	返回地址
    private String historyFlag;
    /**
     * Public and also reachable through getSfz_no and setSfz_no, so it can be written directly
     * without the setter.
     */
    public String sfz_no; // 证件号码
    public String channelno;//商户渠道


    /**
     * Every field starts null; nothing is filled in by default.
     */
    public EsscSignRequest() {
    }

    public String getIsIndep() {
        return isIndep;
    }

    public void setIsIndep(String isIndep) {
        this.isIndep = isIndep;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * The Aab301 accessors read and write regionCode, matching the aab301 name noted on the field.
     */
    public String getAab301() {
        return regionCode;
    }

    public void setAab301(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAac067() {
        return aac067;
    }

    public void setAac067(String aac067) {
        this.aac067 = aac067;
    }

    /**
     * Return_url is the accessor name for the returnUrl field; no other field holds the return
     * address.
     */
    public String getReturn_url() {
        return returnUrl;
    }

    public void setReturn_url(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getHistoryFlag() {
        return historyFlag;
    }

    public void setHistoryFlag(String historyFlag) {
        this.historyFlag = historyFlag;
    }

    public String getSfz_no() {
        return sfz_no;
    }

    public void setSfz_no(String sfz_no) {
        this.sfz_no = sfz_no;
    }


    /**
     * Reads the public channelno field, not channelNo, so callers must pick the accessor by its
     * exact case.
     */
    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }
}
