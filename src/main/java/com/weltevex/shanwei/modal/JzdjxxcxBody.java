/*
 * Paging request for one person's medical visit records, filtered by a starttime–endtime window
 * and the visit type jztype. Every field is a String, the counters included, so numbers travel as
 * text.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request for medical visits.
 */
public class JzdjxxcxBody extends BaseModel {

    private String idcard;
    /**
     * starttime and endtime are stored as the given text; nothing here checks their format or that
     * one comes before the other.
     */
    private String starttime;
    private String endtime;
    private String jztype;
    /**
     * row, startrow, endrow and currentpage hold numbers as strings, so a caller passes text such
     * as "10" rather than 10; an unset one is null, not 0.
     */
    private String row;
    private String startrow;
    private String endrow;
    private String currentpage;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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

    public String getJztype() {
        return jztype;
    }

    public void setJztype(String jztype) {
        this.jztype = jztype;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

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

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }
}
