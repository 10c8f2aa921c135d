/*
 * Paging request for one person's contribution record, keyed by ID card number and name. The row
 * window is held in int fields.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request for the contribution record.
 */
public class GrcbxxBody extends BaseModel {

    private String idcard;
    private String name;
    /**
     * Unlike the string paging fields of the other request bodies, row, startrow and endrow are
     * ints, so an unset value reads as 0 rather than null.
     */
    private int row;
    private int startrow;
    private int endrow;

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
}
