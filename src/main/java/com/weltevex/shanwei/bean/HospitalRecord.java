/*
 * Serializable record of one hospital stay: admission and discharge diagnoses and times, length of
 * stay, visit type, sex and fwwd. It also splits the stay's money into a total, insurance, fund
 * and personal payments, a deductible and a reimbursement total. Accessors use short names that
 * differ from the fields: getTotal returns totalFee, getYbzf insurancePayment, getJjzf fundPayment
 * and getGrzf personalPayment. Likewise getQfx returns deductible, getBxze reimbursementTotal,
 * getRyzd admissionDiagnosis and getCyzd dischargeDiagnosis.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream identifier comes from the class shape and changes
 * whenever fields change.
 */
public class HospitalRecord implements Serializable {
    private String admissionDiagnosis;
    private String sex;

    private String dischargeDiagnosis;
    /**
     * Every amount is a String, so no arithmetic happens here and nothing checks that the parts
     * add up to totalFee; callers must parse them.
     */
    private String totalFee;
    private String insurancePayment;
    private String hospitalDays;
    private String dischargeTime;
    private String fwwd;

    private String deductible;
    private String fundPayment;
    private String visitType;
    private String hospitalTime;
    private String reimbursementTotal;
    private String personalPayment;

    public String getBxze() {
        return reimbursementTotal;
    }

    public void setBxze(String bxze) {
        this.reimbursementTotal = bxze;
    }

    public String getJzlb() {
        return visitType;
    }

    public void setJzlb(String jzlb) {
        this.visitType = jzlb;
    }

    public String getTotal() {
        return totalFee;
    }

    public void setTotal(String total) {
        this.totalFee = total;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQfx() {
        return deductible;
    }

    public void setQfx(String qfx) {
        this.deductible = qfx;
    }

    public String getGrzf() {
        return personalPayment;
    }

    public void setGrzf(String grzf) {
        this.personalPayment = grzf;
    }

    /**
     * getZytime returns hospitalTime, getCytime returns dischargeTime and getZyls returns
     * hospitalDays.
     */
    public String getZytime() {
        return hospitalTime;
    }

    public void setZytime(String zytime) {
        this.hospitalTime = zytime;
    }

    public String getJjzf() {
        return fundPayment;
    }

    public void setJjzf(String jjzf) {
        this.fundPayment = jjzf;
    }

    public String getCyzd() {
        return dischargeDiagnosis;
    }

    public void setCyzd(String cyzd) {
        this.dischargeDiagnosis = cyzd;
    }

    public String getFwwd() {
        return fwwd;
    }

    public void setFwwd(String fwwd) {
        this.fwwd = fwwd;
    }

    public String getCytime() {
        return dischargeTime;
    }

    public void setCytime(String cytime) {
        this.dischargeTime = cytime;
    }

    public String getZyls() {
        return hospitalDays;
    }

    public void setZyls(String zyls) {
        this.hospitalDays = zyls;
    }

    public String getYbzf() {
        return insurancePayment;
    }

    public void setYbzf(String ybzf) {
        this.insurancePayment = ybzf;
    }

    public String getRyzd() {
        return admissionDiagnosis;
    }

    public void setRyzd(String ryzd) {
        this.admissionDiagnosis = ryzd;
    }
}
