/*
 * Holds eight public String fields (idcard, row, endrow, startrow, starttime, endtime, currentpage
 * and jztype), each also reachable through a getter and setter.
 */
package com.weltevex.shanwei.modal;

public class YljsxxcxBody extends BaseModel {

    /**
     * The fields are public, so direct writes skip the setters; since the setters only assign,
     * both routes leave the same state.
     */
    public String idcard;
    public String row;
    public String endrow;
    public String startrow;
    /**
     * starttime and endtime are plain text, and nothing checks that starttime comes before endtime
     * or that startrow and endrow agree with row and currentpage.
     */
    public String starttime;
    public String endtime;
    public String currentpage;
    public String jztype;

    public String getJztype() {
        return jztype;
    }

    public void setJztype(String jztype) {
        this.jztype = jztype;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getEndrow() {
        return endrow;
    }

    public void setEndrow(String endrow) {
        this.endrow = endrow;
    }

    public String getStartrow() {
        return startrow;
    }

    public void setStartrow(String startrow) {
        this.startrow = startrow;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

}
