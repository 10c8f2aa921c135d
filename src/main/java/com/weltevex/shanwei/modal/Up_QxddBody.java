/*
 * Request body carrying a single orderid string, null until set.
 */
package com.weltevex.shanwei.modal;

public class Up_QxddBody extends BaseModel {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
