/*
 * Holds the single string dwjfbl with a plain getter and setter.
 */
package com.weltevex.shanwei.modal;

public class YljsqData extends BaseModel {

    private String dwjfbl;

    public String getDwjfbl() {
        return dwjfbl;
    }

    public void setDwjfbl(String dwjfbl) {
        this.dwjfbl = dwjfbl;
    }
}
