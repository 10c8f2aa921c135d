/*
 * Carries paging values and an idcard String as public fields with accessors, with no calculation.
 */
package com.weltevex.shanwei.modal;

public class MineGrzhxxBody extends BaseModel {

    /**
     * The int fields default to 0, and nothing here links startrow and endrow to currentpage and
     * row, so callers must set each one they need.
     */
    public int currentpage;
    public int row;
    public String idcard;
    public int startrow;
    public int endrow;

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setStartrow(int startrow) {
        this.startrow = startrow;
    }

    public void setEndrow(int endrow) {
        this.endrow = endrow;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getStartrow() {
        return startrow;
    }

    public int getEndrow() {
        return endrow;
    }
}
