/*
 * Paging request with a gwid and a startrow–endrow window, all three held as strings and stored
 * without checks; unset values are null.
 */
package com.weltevex.shanwei.modal;

public class Up_Hy_ZwBody extends BaseModel {

    private String gwid;
    private String startrow;
    private String endrow;

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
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
