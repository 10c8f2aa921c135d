/*
 * Wraps the PersonData list under datas. It stays null until setDatas is called, and the setter
 * keeps the caller's list reference.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class PersonList extends BaseModel {
    private List<PersonData> datas;

    public List<PersonData> getDatas() {
        return datas;
    }

    public void setDatas(List<PersonData> datas) {
        this.datas = datas;
    }
}
