/*
 * Holds the ID card number, the new mobile, the old mobile and an smsCode, all strings stored as
 * set.
 */
package com.weltevex.shanwei.modal;

/**
 * Changes the phone number from oldmobile to mobile.
 */
public class Up_ResetPhoneBody extends BaseModel {

    private String idcard;
    private String mobile;
    private String oldmobile;
    /**
     * Carries the same fields as UpVerifyPhoneBody plus oldmobile, so one request sends both
     * numbers and the code together.
     */
    private String smsCode;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOldmobile() {
        return oldmobile;
    }

    public void setOldmobile(String oldmobile) {
        this.oldmobile = oldmobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
