/*
 * Holds one verification result as strings: name, idcard, a serial number and the verification
 * way. getNo and setNo reach serialNo, and getWay and setWay reach verifyWay, so property names
 * seen through the accessors differ from the field names.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class PersonVerifyInfo extends BaseModel {
    private String name;
    private String serialNo;
    private String idcard;
    private String verifyWay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return serialNo;
    }

    public void setNo(String no) {
        this.serialNo = no;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getWay() {
        return verifyWay;
    }

    public void setWay(String verifyWay) {
        this.verifyWay = verifyWay;
    }
}
