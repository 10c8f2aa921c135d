/*
 * Serializable record of one change whose accessors use short names that differ from the fields
 * they touch. bgh maps to changeCode, bgq to changeArea, bgxz to changeCategory, bghxx to
 * changeCodeName, bgqxx to changeAreaName, changetype to changeKind and beizhu to remark. Tools
 * that follow accessor names see those short names, while Java serialization writes the field
 * names.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Renaming, adding or
 * removing a field makes earlier serialized copies fail to read back.
 */
public class ChangeRecord implements Serializable {
    private String changeCodeName;
    private String changeAreaName;
    private String changeCategory;
    private String changeArea;
    private String changeCode;
    private String changeKind;
    private String remark;
    private String changeTime;

    public String getBgh() {
        return changeCode;
    }

    public void setBgh(String bgh) {
        this.changeCode = bgh;
    }

    public String getBgq() {
        return changeArea;
    }

    public void setBgq(String bgq) {
        this.changeArea = bgq;
    }

    public String getBgxz() {
        return changeCategory;
    }

    public void setBgxz(String bgxz) {
        this.changeCategory = bgxz;
    }

    public String getBghxx() {
        return changeCodeName;
    }

    public void setBghxx(String bghxx) {
        this.changeCodeName = bghxx;
    }

    public String getBgqxx() {
        return changeAreaName;
    }

    public void setBgqxx(String bgqxx) {
        this.changeAreaName = bgqxx;
    }

    public String getChangetype() {
        return changeKind;
    }

    public void setChangetype(String changetype) {
        this.changeKind = changetype;
    }

    public String getBeizhu() {
        return remark;
    }

    public void setBeizhu(String beizhu) {
        this.remark = beizhu;
    }

    public String getChangetime() {
        return changeTime;
    }

    public void setChangetime(String changetime) {
        this.changeTime = changetime;
    }
}
