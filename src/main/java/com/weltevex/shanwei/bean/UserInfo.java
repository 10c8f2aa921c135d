/*
 * Flat mutable record of seventeen fields: sixteen strings plus one nested UserArea. The getters
 * return exactly what was set, and any field that is never set remains null.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import com.weltevex.shanwei.modal.UserArea;

/**
 * The logged-in user as the server returns it; also sent with idcard (and name) as a request.
 */
public class UserInfo extends BaseModel {

    private String id;
    private String idcard;
    private String name;
    private String mobile;
    /**
     * sessionid is a plain string field, so whatever value is set is held in memory for as long as
     * this object lives.
     */
    private String sessionid;
    private String sbno;
    private String isrz;
    /**
     * isrz is a String, not a boolean; compare it as text, since no conversion happens in this
     * class.
     */
    private String icon;
    private String qualification;
    private String address;
    private String nation;
    private String guardian;
    private String unionpaycard;
    private String zglx;
    /**
     * cbds and cbdsname are separate fields with no link kept between them, so setting one does
     * not update the other.
     */
    private String cbds;
    private String cbdsname;
    /**
     * area is an object reference, and getArea returns that same instance, so changes made through
     * it alter this record's state.
     */
    private UserArea area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSbno() {
        return sbno;
    }

    public void setSbno(String sbno) {
        this.sbno = sbno;
    }

    public String getIsrz() {
        return isrz;
    }

    public void setIsrz(String isrz) {
        this.isrz = isrz;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getUnionpaycard() {
        return unionpaycard;
    }

    public void setUnionpaycard(String unionpaycard) {
        this.unionpaycard = unionpaycard;
    }

    public String getZglx() {
        return zglx;
    }

    public void setZglx(String zglx) {
        this.zglx = zglx;
    }

    public String getCbds() {
        return cbds;
    }

    public void setCbds(String cbds) {
        this.cbds = cbds;
    }

    public String getCbdsname() {
        return cbdsname;
    }

    public void setCbdsname(String cbdsname) {
        this.cbdsname = cbdsname;
    }

    public UserArea getArea() {
        return area;
    }

    public void setArea(UserArea area) {
        this.area = area;
    }
}
