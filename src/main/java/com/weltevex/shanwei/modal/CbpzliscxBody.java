/*
 * Mutable bundle of five string fields, all null until set; the getters and setters do no
 * validation or conversion.
 */
package com.weltevex.shanwei.modal;

public class CbpzliscxBody extends BaseModel {

    private String aac001;
    private String name;
    private String idcard;
    /**
     * type is a plain String with no checks, so any value, including null or empty, is kept as
     * given.
     */
    private String type;
    private String aaz002;

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAaz002() {
        return aaz002;
    }

    public void setAaz002(String aaz002) {
        this.aaz002 = aaz002;
    }
}
