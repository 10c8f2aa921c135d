/*
 * BaseModel with six String fields, each with a getter and setter. The fields are also public, so
 * code can read or write them directly and bypass the accessors.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * 基础信息 jfdw:缴費單位 ：營業執照號碼 cjxz：參加險種 cbzt:參保狀態
 */
public class InsuranceInfo extends BaseModel {
    public void setJfdw(String jfdw) {
        this.jfdw = jfdw;
    }
    public void setLjys(String ljys) {
        this.ljys = ljys;
    }
    public void setSccbsj(String sccbsj) {
        this.sccbsj = sccbsj;
    }
    public void setCbjzny(String cbjzny) {
        this.cbjzny = cbjzny;
    }
    public void setCjxz(String cjxz) {
        this.cjxz = cjxz;
    }
    public void setCbzt(String cbzt) {
        this.cbzt = cbzt;
    }
    public String getJfdw() {
        return jfdw;
    }
    public String getCbzt() {
        return cbzt;
    }
    public String getCjxz() {
        return cjxz;
    }
    public String getCbjzny() {
        return cbjzny;
    }
    public String getSccbsj() {
        return sccbsj;
    }
    public String getLjys() {
        return ljys;
    }
    /**
     * Direct writes to these public fields and calls to the setters reach the same storage, so
     * both routes see each other's changes.
     */
    public String jfdw;
    public String ljys;
    public String sccbsj;
    public String cbjzny;
    public String cjxz;
    public String cbzt;
}
