/*
 * Plain mutable holder of five string fields. Each getter returns the value last set, and any
 * field never set stays null, so a caller fills every value it needs before the object is sent.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * Request body for adding a payer (payerQuery). JSON keys follow the bean property names.
 */
public class AddPayPersonRequest extends BaseModel {

    private String aac001;
    private String aac002;
    private String aac003;
    private String aac043;
    private String userid;

    public String getAac001() {
        return aac001;
    }

    /**
     * The setters store the value as given, with no trimming or checks, so an empty string and
     * null stay distinct.
     */
    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAac043() {
        return aac043;
    }

    public void setAac043(String aac043) {
        this.aac043 = aac043;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
