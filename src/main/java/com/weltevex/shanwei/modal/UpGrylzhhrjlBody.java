/*
 * Paging request for one person's records, keyed by idcard and bounded by starttime and endtime.
 * It uses row, currentpage, startrow and endrow as string counters.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request between starttime and endtime.
 */
public class UpGrylzhhrjlBody extends BaseModel {

    private String idcard;
    /**
     * The time bounds are kept as raw text; no parsing or ordering check happens here.
     */
    private String starttime;
    private String endtime;
    /**
     * The paging values are Strings that start as null, so numbers are passed as text such as
     * "20".
     */
    private String row;
    private String currentpage;
    private String startrow;
    private String endrow;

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

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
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
}
