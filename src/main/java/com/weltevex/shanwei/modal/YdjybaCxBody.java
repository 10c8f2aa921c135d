/*
 * Holds one public String, idcard, which can be read and written directly or through its
 * accessors.
 */
package com.weltevex.shanwei.modal;

public class YdjybaCxBody extends BaseModel {

    public String idcard;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

}
