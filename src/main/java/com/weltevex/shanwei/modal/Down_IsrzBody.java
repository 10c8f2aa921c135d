/*
 * Holds one String field isrz, null until set, with a getter and setter.
 */
package com.weltevex.shanwei.modal;

public class Down_IsrzBody extends BaseModel {
    private String isrz;

    public String getIsrz() {
        return isrz;
    }

    public void setIsrz(String isrz) {
        this.isrz = isrz;
    }
}
