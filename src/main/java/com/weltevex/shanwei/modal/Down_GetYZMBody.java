/*
 * Holds a list of Strings together with a phone number and a templateid, each read and written
 * unchanged through its own getter and setter.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_GetYZMBody extends BaseModel {

    /**
     * Null until set; the setter keeps the given list reference rather than a copy.
     */
    private List<String> datas;

    private String phone;

    private String templateid;

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getTemplateid() {
        return templateid;
    }

}
