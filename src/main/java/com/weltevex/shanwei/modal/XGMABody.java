/*
 * Holds an ID card number with the current password and newpassword. Both passwords are kept as
 * the given text, with no hashing, trimming or comparison between them here.
 */
package com.weltevex.shanwei.modal;

/**
 * Change-password request.
 */
public class XGMABody extends BaseModel {

    private String idcard;
    private String password;
    private String newpassword;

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

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
