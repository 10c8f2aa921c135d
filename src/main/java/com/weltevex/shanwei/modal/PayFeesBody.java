/*
 * Paging request for one person's contribution details. It combines identity (idcard, name), an
 * insurance type, a time window and paging counters, all held as Strings.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request for contribution details of one insurance type (xzlb).
 */
public class PayFeesBody extends BaseModel {

    private String idcard;
    private String name;
    /**
     * Stored as given; this class enforces no set of allowed xzlb values.
     */
    private String xzlb;
    /**
     * The time window is two free strings; nothing here checks their format or that starttime
     * comes before endtime.
     */
    private String starttime;
    private String endtime;
    /**
     * row, currentpage, startrow and endrow are strings, so page numbers are set as text such as
     * "1"; a field that was never set reads back as null.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXzlb() {
        return xzlb;
    }

    public void setXzlb(String xzlb) {
        this.xzlb = xzlb;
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
