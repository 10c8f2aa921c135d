/*
 * Holds six String values (actype, idcard, mobile, picture_url, liveimg and islogin), each with a
 * getter and setter that store and return the value as given.
 */
package com.weltevex.shanwei.modal;

public class Up_SurvivalCerBody extends BaseModel {

    private String actype;
    private String idcard;
    private String mobile;
    /**
     * picture_url and liveimg are independent fields, so setting one does not fill the other.
     */
    private String picture_url;
    private String liveimg;
    /**
     * islogin is a String, not a boolean, so it holds whatever text the caller supplies and stays
     * null until set.
     */
    private String islogin;

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getLiveimg() {
        return liveimg;
    }

    public void setLiveimg(String liveimg) {
        this.liveimg = liveimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setActype(String actype) {
        this.actype = actype;
    }

    public String getActype() {
        return actype;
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

}
