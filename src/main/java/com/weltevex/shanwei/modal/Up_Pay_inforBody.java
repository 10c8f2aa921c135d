/*
 * Holds two Strings, xzzx and zjhm, each stored and returned unchanged and null until set.
 */
package com.weltevex.shanwei.modal;

public class Up_Pay_inforBody extends BaseModel {
    private String xzzx;
    private String zjhm;

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getXzzx() {
        return xzzx;
    }

    public void setXzzx(String xzzx) {
        this.xzzx = xzzx;
    }

}
