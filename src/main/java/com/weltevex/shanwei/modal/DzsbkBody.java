/*
 * Holds six request strings, including the paging values currentpage and rows; all are null until
 * set.
 */
package com.weltevex.shanwei.modal;

public class DzsbkBody extends BaseModel {

    private String aac001;
    private String yad300;
    private String akb021;
    /**
     * currentpage and rows are Strings here, unlike the int paging fields of DyxxffjlBody. Numbers
     * must be turned into text before setting, for example with String.valueOf(2).
     */
    private String currentpage;
    private String rows;
    /**
     * startTime is stored as given, with no format check.
     */
    private String startTime;

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getYad300() {
        return yad300;
    }

    public void setYad300(String yad300) {
        this.yad300 = yad300;
    }

    public String getAkb021() {
        return akb021;
    }

    public void setAkb021(String akb021) {
        this.akb021 = akb021;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
