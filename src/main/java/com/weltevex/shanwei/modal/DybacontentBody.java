/*
 * Carries four public string fields, each with an accessor pair that adds no checks. Because the
 * fields are public, callers can bypass the setters. row and currentpage are strings here, unlike
 * the int fields in DyxxcxBody, so callers must format numbers themselves.
 */
package com.weltevex.shanwei.modal;

public class DybacontentBody extends  BaseModel{

    public String row;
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

    public String currentpage;
    public String aac001;

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAaz238() {
        return aaz238;
    }

    public void setAaz238(String aaz238) {
        this.aaz238 = aaz238;
    }

    public String aaz238;
}
