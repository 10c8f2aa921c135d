/*
 * Holds the ID card number and the name for the check as plain strings, stored unchanged by the
 * setters and each null until set.
 */
package com.weltevex.shanwei.modal;

/**
 * Identity check request (ID card number and name).
 */
public class SWzcyzsfBody extends BaseModel {

    private String idcard;
    private String name;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
