/*
 * Serializable record of eight String fields with plain get/set pairs and no validation. Because
 * every value, including those the field comments mark as amounts and dates, is text, a caller
 * adding dwjf and grjf has to parse both first: for "100.50" and "50.25", string concatenation
 * gives "100.5050.25" rather than 150.75.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

/**
 * 資金分配
 */
public class PaymentDetail implements Serializable {

    public String getDwjf() {
        return dwjf;
    }

    public void setDwjf(String dwjf) {
        this.dwjf = dwjf;
    }

    public String getJfjs() {
        return jfjs;
    }

    public void setJfjs(String jfjs) {
        this.jfjs = jfjs;
    }

    public String getDzrq() {
        return dzrq;
    }

    public void setDzrq(String dzrq) {
        this.dzrq = dzrq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJfdw() {
        return jfdw;
    }

    public void setJfdw(String jfdw) {
        this.jfdw = jfdw;
    }

    public String getGrjf() {
        return grjf;
    }

    public void setGrjf(String grjf) {
        this.grjf = grjf;
    }

    public String getJftime() {
        return jftime;
    }

    public void setJftime(String jftime) {
        this.jftime = jftime;
    }

    public String getXzmz() {
        return xzmz;
    }

    public void setXzmz(String xzmz) {
        this.xzmz = xzmz;
    }

    //單位繳費
    private String dwjf;
    //繳費基數
    private String jfjs;
    //記帳日期
    private String dzrq;

    /**
     * name has no description; it is separate from jfdw, and both are returned exactly as stored.
     */
    private String name;
    // 單位名稱
    private String jfdw;
    // 個人繳費
    private String grjf;
    // 繳費年月
    private String jftime;
    // 險種類型
    private String xzmz;
}
