/*
 * Holds the parent code and a type string as text; both are null until set.
 */
package com.weltevex.shanwei.modal;

/**
 * Asks for the areas under code.
 */
public class Up_CXSSQBody extends BaseModel {

    private String code;
    /**
     * type is free text; no allowed values are checked here.
     */
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
