/*
 * Holds the two login inputs as strings; the password is kept exactly as set, with no hashing or
 * trimming in this class.
 */
package com.weltevex.shanwei.modal;

/**
 * Login request (ID card number and password).
 */
public class SWLoginBody extends BaseModel {

    private String idcard;
    private String password;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
