/*
 * Request body with a column id lmid, a title and a startrow–endrow window, all held as strings.
 */
package com.weltevex.shanwei.modal;

/**
 * Paging request for the articles of one column (lmid).
 */
public class UpPolicyLawsBody extends BaseModel {

    private String lmid;
    private String title;
    /**
     * Unlike most paging bodies here, it has no row or currentpage, only the two row bounds as
     * text.
     */
    private String startrow;
    private String endrow;

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
