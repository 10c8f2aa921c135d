/*
 * Reply body carrying two string values, aab001 and aab004, each null until its setter runs.
 */
package com.weltevex.shanwei.modal;

public class GrjbxxcxReturnBody extends BaseModel {

    private String aab001;
    private String aab004;

    public String getAab001() {
        return aab001;
    }

    public void setAab001(String aab001) {
        this.aab001 = aab001;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }
}
