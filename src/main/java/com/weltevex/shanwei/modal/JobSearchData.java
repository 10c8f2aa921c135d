/*
 * Holds a flat record of private String fields, each behind a getter and setter pair, with no
 * validation, defaults or derived values. Fields start null, so any getter may return null on an
 * unfilled object.
 */
package com.weltevex.shanwei.modal;

public class JobSearchData extends BaseModel {
    private String gwmc;
    /**
     * gzsx and gzxx are independent Strings; no rule here keeps one above or below the other, and
     * nothing parses them.
     */
    private String gzsx;
    private String gzxx;
    /**
     * dgsj and dgms are stored separately; setting one never fills the other.
     */
    private String dgsj;
    private String gzfs;
    private String address;
    /**
     * jlno and gwno are free text; no format or length is checked on set.
     */
    private String jlno;
    private String gwno;
    private String gwsm;
    /**
     * qwxz and xzms are kept as two independent values; callers must set each they need.
     */
    private String qwxz;
    private String xzms;
    private String dgms;
    /**
     * gzdm is held apart from gzfs; no lookup ties the two together.
     */
    private String gzdm;

    /**
     * Returns the stored reference unchanged, null if setGwmc was never called.
     */
    public String getGwmc() {
        return gwmc;
    }

    public void setGwmc(String gwmc) {
        this.gwmc = gwmc;
    }

    public String getGzsx() {
        return gzsx;
    }

    public void setGzsx(String gzsx) {
        this.gzsx = gzsx;
    }

    public String getGzxx() {
        return gzxx;
    }

    public void setGzxx(String gzxx) {
        this.gzxx = gzxx;
    }

    public String getDgsj() {
        return dgsj;
    }

    public void setDgsj(String dgsj) {
        this.dgsj = dgsj;
    }

    public String getGzfs() {
        return gzfs;
    }

    public void setGzfs(String gzfs) {
        this.gzfs = gzfs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJlno() {
        return jlno;
    }

    public void setJlno(String jlno) {
        this.jlno = jlno;
    }

    public String getGwno() {
        return gwno;
    }

    public void setGwno(String gwno) {
        this.gwno = gwno;
    }

    public String getGwsm() {
        return gwsm;
    }

    public void setGwsm(String gwsm) {
        this.gwsm = gwsm;
    }

    public String getQwxz() {
        return qwxz;
    }

    public void setQwxz(String qwxz) {
        this.qwxz = qwxz;
    }

    public String getXzms() {
        return xzms;
    }

    public void setXzms(String xzms) {
        this.xzms = xzms;
    }

    public String getDgms() {
        return dgms;
    }

    public void setDgms(String dgms) {
        this.dgms = dgms;
    }

    public String getGzdm() {
        return gzdm;
    }

    public void setGzdm(String gzdm) {
        this.gzdm = gzdm;
    }
}
