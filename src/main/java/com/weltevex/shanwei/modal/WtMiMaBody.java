package com.weltevex.shanwei.modal;

/**
 * Token login: sent with token; the reply (isReg "1" = registered, with the identity) is sent on
 * to the login call, with password added when the user sets one.
 */
public class WtMiMaBody extends BaseModel {

    private String token;
    private String isReg;
    private String idcard;
    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsReg() {
        return isReg;
    }

    public void setIsReg(String isReg) {
        this.isReg = isReg;
    }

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
