/*
 * Holds private String fields for one record, including startrow and endrow, all behind getter and
 * setter pairs with no checks or derived values.
 */
package com.weltevex.shanwei.modal;

public class RequestJobFairInfoData extends BaseModel {
    private String bh;
    private String jlno;
    /**
     * grno and grbh are distinct fields; setting one leaves the other null.
     */
    private String grno;
    private String zwpj;
    private String aaa100;
    /**
     * zphno and zphname are independent, as are jlno and jlname; nothing fills a name from its
     * number.
     */
    private String zphno;
    private String grbh;
    private String jlname;
    private String zphname;
    /**
     * startrow and endrow are Strings here, unlike the int fields of MineGrzhxxBody, so numbers
     * must be turned into text before setting, and nothing checks that endrow is not below
     * startrow.
     */
    private String startrow;
    private String endrow;




    public String getStartrow() {
        return startrow;
    }

    public void setStartrow(String startrow) {
        this.startrow = startrow;
    }

    public String getEndrow() {
        return endrow;
    }

    public void setEndrow(String endrow) {
        this.endrow = endrow;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getGrbh() {
        return grbh;
    }

    public void setGrbh(String grbh) {
        this.grbh = grbh;
    }

    public String getJlno() {
        return jlno;
    }

    public void setJlno(String jlno) {
        this.jlno = jlno;
    }

    public String getGrno() {
        return grno;
    }

    public void setGrno(String grno) {
        this.grno = grno;
    }

    public String getZwpj() {
        return zwpj;
    }

    public void setZwpj(String zwpj) {
        this.zwpj = zwpj;
    }

    public String getZphname() {
        return zphname;
    }

    public void setZphname(String zphname) {
        this.zphname = zphname;
    }

    public String getAaa100() {
        return aaa100;
    }

    public void setAaa100(String aaa100) {
        this.aaa100 = aaa100;
    }

    public String getZphno() {
        return zphno;
    }

    public void setZphno(String zphno) {
        this.zphno = zphno;
    }

    public String getJlname() {
        return jlname;
    }

    public void setJlname(String jlname) {
        this.jlname = jlname;
    }
}
