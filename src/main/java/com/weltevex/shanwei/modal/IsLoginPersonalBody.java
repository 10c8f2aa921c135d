/*
 * Request body pairing a person's ID card number and name with a token string; each field is null
 * until its setter runs.
 */
package com.weltevex.shanwei.modal;

public class IsLoginPersonalBody extends BaseModel {

    private String idcard;
    private String name;
    /**
     * token is stored exactly as passed, with no trimming or checks.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
