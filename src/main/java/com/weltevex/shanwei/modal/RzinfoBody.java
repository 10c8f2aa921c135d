/*
 * Holds thirteen String values as a plain data object extending BaseModel, with a setter and a
 * getter for each field. The fields are public, so code can read or assign them directly as well
 * as through the accessors, and both routes reach the same storage. No method validates, trims or
 * converts anything, and each field stays null until something assigns it.
 */
package com.weltevex.shanwei.modal;

/**
 * Accessors pair one-to-one with the fields and keep each field name exactly after get or set, so
 * a new field needs both a setter and a getter named the same way to match the rest.
 */
public class RzinfoBody extends BaseModel {
    public String aac001;
    public String aac002;
    public String aac003;
    public String aac033;
    public String aaa094;
    public String aac060;
    public String aac063;
    public String aae013;
    public String aae230;
    public String aae140;
    public String aaa027;
    public String aaz002;
    public String yac999;

    /**
     * Each setter stores the reference it is given, so passing null clears a value and an empty
     * string is kept as is.
     */
    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public void setAac033(String aac033) {
        this.aac033 = aac033;
    }

    public void setAaa094(String aaa094) {
        this.aaa094 = aaa094;
    }

    public void setAac060(String aac060) {
        this.aac060 = aac060;
    }

    public void setAac063(String aac063) {
        this.aac063 = aac063;
    }

    public void setAae013(String aae013) {
        this.aae013 = aae013;
    }

    public void setAae230(String aae230) {
        this.aae230 = aae230;
    }

    public void setAae140(String aae140) {
        this.aae140 = aae140;
    }

    public void setAaa027(String aaa027) {
        this.aaa027 = aaa027;
    }

    public void setAaz002(String aaz002) {
        this.aaz002 = aaz002;
    }

    public void setYac999(String yac999) {
        this.yac999 = yac999;
    }

    public String getAac001() {
        return aac001;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public String getAac033() {
        return aac033;
    }

    public String getAaa094() {
        return aaa094;
    }

    public String getAac060() {
        return aac060;
    }

    public String getAac063() {
        return aac063;
    }

    public String getAae013() {
        return aae013;
    }

    public String getAae230() {
        return aae230;
    }

    public String getAae140() {
        return aae140;
    }

    public String getAaa027() {
        return aaa027;
    }

    public String getAaz002() {
        return aaz002;
    }

    public String getYac999() {
        return yac999;
    }
}
