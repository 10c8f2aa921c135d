/*
 * Mutable query holder with six string filters and four int paging fields. The ints default to 0
 * and the strings to null.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request for benefit payments between starttime and endtime (yyyyMM).
 */
public class DyxxffjlBody extends BaseModel {

    private String idcard;
    private String name;
    private String dwbh;
    private String identity;
    /**
     * starttime and endtime are plain strings, and no range check keeps starttime before endtime.
     */
    private String starttime;
    private String endtime;
    /**
     * row, startrow, endrow and currentpage are set independently, with no check that they agree.
     * For example, setting row to 10 and currentpage to 2 fills in neither startrow nor endrow, so
     * the caller computes and sets all four.
     */
    private int row;
    private int startrow;
    private int endrow;
    private int currentpage;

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

    public String getDwbh() {
        return dwbh;
    }

    public void setDwbh(String dwbh) {
        this.dwbh = dwbh;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getStartrow() {
        return startrow;
    }

    public void setStartrow(int startrow) {
        this.startrow = startrow;
    }

    public int getEndrow() {
        return endrow;
    }

    public void setEndrow(int endrow) {
        this.endrow = endrow;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }
}
