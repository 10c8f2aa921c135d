/*
 * Flat record of eighteen public string fields, each with one getter and one setter and no other
 * logic. Unset values read as null, and nothing is parsed or validated. It shares several field
 * names (ymc004, aab001, aae127, amc026) with DybacxReturnBody.Datas, but the two are unrelated
 * types, so moving data between them means copying field by field.
 */
package com.weltevex.shanwei.modal;

public class DybacontentRetureBody extends BaseModel {

    /**
     * Fields are split between the top and the bottom of the class; Java resolves field access
     * regardless of declaration order, so a new field works in either spot.
     */
    public String aab004;// 险种
    public String amc026;
    public String ymc006;
    public String ymc008;
    /**
     * This record carries ymc056 itself, while DybacxReturnBody.Datas carries only ymc056_desc;
     * the two are separate fields and neither is derived from the other.
     */
    public String ymc056;
    public String amc020;
    public String yab139;
    public String aae127;
    public String aae007;

    public String getYmc056() {
        return ymc056;
    }

    public void setYmc056(String ymc056) {
        this.ymc056 = ymc056;
    }

    public String getYmc008() {
        return ymc008;
    }

    public void setYmc008(String ymc008) {
        this.ymc008 = ymc008;
    }

    public String getYmc006() {
        return ymc006;
    }

    public void setYmc006(String ymc006) {
        this.ymc006 = ymc006;
    }

    public String getAmc026() {
        return amc026;
    }

    public void setAmc026(String amc026) {
        this.amc026 = amc026;
    }

    public String getAmc020() {
        return amc020;
    }

    public void setAmc020(String amc020) {
        this.amc020 = amc020;
    }

    public String getYmc005() {
        return ymc005;
    }

    public void setYmc005(String ymc005) {
        this.ymc005 = ymc005;
    }

    public String getAae010() {
        return aae010;
    }

    public void setAae010(String aae010) {
        this.aae010 = aae010;
    }

    public String getAmc010() {
        return amc010;
    }

    public void setAmc010(String amc010) {
        this.amc010 = amc010;
    }

    public String getYab139() {
        return yab139;
    }

    public void setYab139(String yab139) {
        this.yab139 = yab139;
    }

    public String getAae007() {
        return aae007;
    }

    public void setAae007(String aae007) {
        this.aae007 = aae007;
    }

    public String getYad001() {
        return yad001;
    }

    public void setYad001(String yad001) {
        this.yad001 = yad001;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAab001() {
        return aab001;
    }

    public void setAab001(String aab001) {
        this.aab001 = aab001;
    }

    public String getAae127() {
        return aae127;
    }

    public void setAae127(String aae127) {
        this.aae127 = aae127;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }

    public String getYmc004() {
        return ymc004;
    }

    public void setYmc004(String ymc004) {
        this.ymc004 = ymc004;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAae005() {
        return aae005;
    }

    public void setAae005(String aae005) {
        this.aae005 = aae005;
    }

    public String ymc005;// 医疗类别
    public String aae010;// 医疗机构名称
    /**
     * Kept as a plain String, so no date parsing or format check happens here, and ordering by
     * this value compares text, not time.
     */
    public String amc010;// 费用发生时间
    public String yad001;// 就诊人员
    public String aac003;// 参保人员
    public String aab001;
    public String ymc004;
    public String aac002;
    public String aae005;

}
