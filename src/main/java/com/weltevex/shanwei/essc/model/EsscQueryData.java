/*
 * Carries one ESSC query record as string fields with getters, setters and a toString for logging.
 * EsscRequest.onSuccess receives it as the response body, checks only whether isLogout is non-null
 * and then stores the id. Several accessors are named differently from their fields, so callers
 * see the accessor names rather than the field names.
 */
package com.weltevex.shanwei.essc.model;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * 实体类
 */
public class EsscQueryData extends BaseModel {

    /**
     * Saved through AppUtil.setDzsbkId by EsscRequest.onSuccess when isLogout is non-null.
     */
    private String id;//	主键ID
    private String signseq;//	请求唯一标识
    private String cardid;//	就诊卡号
    private String signno;//	历史签发编号
    private String signdate;//	签发日期
    private String validdate;//	有效期
    private String signlevel;//	签发级别
    private String channelno;//	渠道编号
    private String regionCode;//	行政区划编码
    private String aac002;//	就诊人标识
    private String aac003;//	就诊人姓名
    private String aac067;//	就诊人标识类型
    private String regionName;//	行政区划名称
    private String actionType;
    private String signFlag;//	标志位
    private String createdate;//	创建时间
    private String updateDate;//	更新时间
    private String sceneType;//	场景类型
    /**
     * The shown code only tests this value for null; its text is not compared anywhere.
     */
    private String isLogout;
    private String historyFlag;
    /**
     * Stored and exposed through getSfz_no and setSfz_no, but left out of toString.
     */
    private String sfz_no;//证件号码

    /**
     * The no-argument constructor leaves every field null until a setter fills it.
     */
    public EsscQueryData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignseq() {
        return signseq;
    }

    public void setSignseq(String signseq) {
        this.signseq = signseq;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getSignno() {
        return signno;
    }

    public void setSignno(String signno) {
        this.signno = signno;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getSignlevel() {
        return signlevel;
    }

    public void setSignlevel(String signlevel) {
        this.signlevel = signlevel;
    }

    /**
     * Reads isLogout under the accessor name Islogout, with a lower-case l.
     */
    public String getIslogout() {
        return isLogout;
    }

    public void setIslogout(String isLogout) {
        this.isLogout = isLogout;
    }

    public String getChannelno() {
        return channelno;
    }

    public void setChannelno(String channelno) {
        this.channelno = channelno;
    }

    /**
     * The Aab301 accessors read and write regionCode, and toString prints the same field under the
     * key aab301.
     */
    public String getAab301() {
        return regionCode;
    }

    public void setAab301(String regionCode) {
        this.regionCode = regionCode;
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
     * The lower-case accessor names here and below (Regionname, Actiontype, Historyflag, Signflag,
     * Updatedate) read and write the camel-case fields regionName, actionType, historyFlag,
     * signFlag and updateDate.
     */
    public String getRegionname() {
        return regionName;
    }

    public void setRegionname(String regionName) {
        this.regionName = regionName;
    }

    public String getActiontype() {
        return actionType;
    }

    public void setActiontype(String actionType) {
        this.actionType = actionType;
    }

    public String getHistoryflag() {
        return historyFlag;
    }

    public void setHistoryflag(String historyFlag) {
        this.historyFlag = historyFlag;
    }

    public String getSignflag() {
        return signFlag;
    }

    public void setSignflag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return updateDate;
    }

    public void setUpdatedate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }


    public String getSfz_no() {
        return sfz_no;
    }

    public void setSfz_no(String sfz_no) {
        this.sfz_no = sfz_no;
    }

    /**
     * Prints every field except sfz_no as key='value' pairs, using accessor-style keys such as
     * islogout and aab301. A null field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        // The label reads RequestEsscQueryData rather than the class name, so a log search must
        // use that text.
        return "RequestEsscQueryData{" +
                "id='" + id + '\'' +
                ", signseq='" + signseq + '\'' +
                ", cardid='" + cardid + '\'' +
                ", signno='" + signno + '\'' +
                ", signdate='" + signdate + '\'' +
                ", validdate='" + validdate + '\'' +
                ", signlevel='" + signlevel + '\'' +
                ", islogout='" + isLogout + '\'' +
                ", channelno='" + channelno + '\'' +
                ", aab301='" + regionCode + '\'' +
                ", aac002='" + aac002 + '\'' +
                ", aac003='" + aac003 + '\'' +
                ", aac067='" + aac067 + '\'' +
                ", regionname='" + regionName + '\'' +
                ", actiontype='" + actionType + '\'' +
                ", historyflag='" + historyFlag + '\'' +
                ", signflag='" + signFlag + '\'' +
                ", createdate='" + createdate + '\'' +
                ", updatedate='" + updateDate + '\'' +
                ", sceneType='" + sceneType + '\'' +
                '}';
    }
}
