package com.weltevex.shanwei.modal;

/**
 * Forgotten-password request: sets a new password for the ID card.
 */
public class WjmmBody extends BaseModel {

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
