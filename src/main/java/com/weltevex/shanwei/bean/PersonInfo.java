/*
 * BaseModel with six String fields and plain accessors; nothing is validated or derived, so every
 * value is stored exactly as given and stays null until set.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class PersonInfo extends BaseModel {

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setSbno(String sbno) {
        this.sbno = sbno;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The property is spelled brithday in both the field and its accessors, so any code that maps
     * by property name has to use that spelling.
     */
    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setSfzno(String sfzno) {
        this.sfzno = sfzno;
    }

    public String getSbno() {
        return sbno;
    }

    public String getSex() {
        return sex;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getName() {
        return name;
    }

    public String getSfzno() {
        return sfzno;
    }

    private String nation;

    private String sbno;
    private String sex;
    private String name;
    private String brithday;
    private String sfzno;
}
