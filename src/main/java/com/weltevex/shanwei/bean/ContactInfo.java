/*
 * BaseModel holding two Strings, cttype and orderid, with plain accessors; both stay null until
 * set and neither is checked.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class ContactInfo extends BaseModel {

    public String getCttype() {
        return cttype;
    }

    public void setCttype(String cttype) {
        this.cttype = cttype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    private String cttype;
    private String orderid;
}
