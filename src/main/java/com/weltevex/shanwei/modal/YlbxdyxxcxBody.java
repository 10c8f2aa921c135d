/*
 * Holds userid, sfzno, xzlb, rows and currentpage, the same names Up_GrylzhszjlBody uses, but
 * every field here is a String.
 */
package com.weltevex.shanwei.modal;

public class YlbxdyxxcxBody extends BaseModel {

    /**
     * Because these fields are Strings, an unset value reads back as null rather than 0, and a
     * userid of 7 has to be set as the text "7".
     */
    private String userid;
    private String sfzno;
    private String xzlb;
    private String rows;
    private String currentpage;

    public String getUserid() {
        return userid;
    }

    public String getSfzno() {
        return sfzno;
    }

    public String getXzlb() {
        return xzlb;
    }

    public String getRows() {
        return rows;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSfzno(String sfzno) {
        this.sfzno = sfzno;
    }

    public void setXzlb(String xzlb) {
        this.xzlb = xzlb;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

}
