/*
 * Request body that carries a single transaction id string and is serializable through BaseModel.
 */
package com.weltevex.shanwei.modal;

public class BaXqBody extends BaseModel {
    public String transid;

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }
}
