/*
 * Holds the four strings of that check (id card number, name, mobile number and card number), each
 * with a plain getter and setter, and all starting null.
 */
package com.weltevex.shanwei.modal;

/**
 * Bank-card verification request.
 */
public class ZCYLlrzBody extends BaseModel {

    private String idcard;
    private String name;
    private String mobile;
    /**
     * Named as in ZCBody, whose getter and setter match.
     */
    private String unionpaycard;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUnionpaycard() {
        return unionpaycard;
    }

    public void setUnionpaycard(String unionpaycard) {
        this.unionpaycard = unionpaycard;
    }
}
