/*
 * Holds ten string values of that upload, among them the id card number and name, rzjg, rzinfoid,
 * a system number and a batch id. Each is set and read through a plain accessor pair with no
 * validation.
 */
package com.weltevex.shanwei.modal;

/**
 * Uploads one survival-certification result.
 */
public class YlrzScBody extends BaseModel {

    /**
     * All fields start null, and a getter returns null for any field left unset.
     */
    private String idcard;
    private String name;
    private String rzjg;
    private String rzinfoid;
    /**
     * sysNo and batchId are camel case while the other names are all lower case; they are used
     * exactly as written.
     */
    private String sysNo;
    private String batchId;
    private String cblb;
    private String xzlb;
    private String xtbh;
    /**
     * hdsj is plain text like the others, and no format is imposed here.
     */
    private String hdsj;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRzjg() {
        return rzjg;
    }

    public void setRzjg(String rzjg) {
        this.rzjg = rzjg;
    }

    public String getRzinfoid() {
        return rzinfoid;
    }

    public void setRzinfoid(String rzinfoid) {
        this.rzinfoid = rzinfoid;
    }

    public String getSysNo() {
        return sysNo;
    }

    public void setSysNo(String sysNo) {
        this.sysNo = sysNo;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCblb() {
        return cblb;
    }

    public void setCblb(String cblb) {
        this.cblb = cblb;
    }

    public String getXzlb() {
        return xzlb;
    }

    public void setXzlb(String xzlb) {
        this.xzlb = xzlb;
    }

    public String getXtbh() {
        return xtbh;
    }

    public void setXtbh(String xtbh) {
        this.xtbh = xtbh;
    }

    public String getHdsj() {
        return hdsj;
    }

    public void setHdsj(String hdsj) {
        this.hdsj = hdsj;
    }
}
