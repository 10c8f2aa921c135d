/*
 * Holds seven String values set and read through paired accessors. Nothing checks which of them
 * are filled, so any of them may be null at the same time.
 */
package com.weltevex.shanwei.modal;

public class Up_LoginBody extends BaseModel {
    private String logintype;
    private String mobile;
    private String idcard;

    /**
     * password is kept in a plain String field, and getPassword returns that same reference;
     * nothing here changes the value.
     */
    private String password;
    /**
     * picture_url and faceurl are separate fields, so setting one leaves the other unchanged.
     */
    private String picture_url;
    private String sessionid;
    private String faceurl;

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

}
