/*
 * Serializable holder of five String fields, declared in one statement, each with a plain getter
 * and setter; values are stored unchecked and read back as null until set.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

public class MedicalVisit implements Serializable{
    /**
     * Implements Serializable directly and does not extend BaseModel; every field is a String, so
     * any time or date is kept as text.
     */
    public String getJzlb() {
        return jzlb;
    }
    public void setJzlb(String jzlb) {
        this.jzlb = jzlb;
    }
    public String getRyzd() {
        return ryzd;
    }
    public void setRyzd(String ryzd) {
        this.ryzd = ryzd;
    }
    public String getJzsj() {
        return jzsj;
    }
    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }
    public String getZylsh() {
        return zylsh;
    }
    public void setZylsh(String zylsh) {
        this.zylsh = zylsh;
    }
    public String getWdname() {
        return wdname;
    }
    public void setWdname(String wdname) {
        this.wdname = wdname;
    }

    /**
     * jzlb：就诊类别 ryzd：入院诊断 jzsj：就诊时间 zylsh：住院流水 wdname: 网点名称
     */
    private String jzlb, ryzd, jzsj, zylsh, wdname;
}
