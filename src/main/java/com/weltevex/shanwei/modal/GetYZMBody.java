/*
 * Request body with the ID card number, the target mobile and the previous mobile. The setters
 * store each value as given, with no checks.
 */
package com.weltevex.shanwei.modal;

/**
 * Asks for an SMS code to be sent to mobile.
 */
public class GetYZMBody extends BaseModel {

    private String idcard;
    private String mobile;
    /**
     * oldmobile stays null unless it is set, so a body built only for a new number has no previous
     * one.
     */
    private String oldmobile;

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
}
