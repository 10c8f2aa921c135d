/*
 * Holds the ID card number, the mobile and the smsCode, all strings stored as set.
 */
package com.weltevex.shanwei.modal;

/**
 * Checks an SMS code sent to mobile.
 */
public class UpVerifyPhoneBody extends BaseModel {

    private String idcard;
    private String mobile;
    /**
     * smsCode is a String, so a code with leading zeros keeps them.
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

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
