/*
 * One person entry holding id, userid, message and createtime, the codes aac001, aac002, aac003,
 * aac043, aaa041, aaa044 and aaz289, the cbds/cbdsname pair and a selection flag. Every field
 * except the flag is a private string, and each field has a getter and setter that only read or
 * assign it. PersonList and CbdsSelection both hold lists of these entries, and CbdsSelection
 * carries the same cbds/cbdsname pair.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class PersonData extends BaseModel {
    private String message;
    private String aac043;
    private String createtime;
    private String aac003;
    private String id;
    private String userid;
    // 编号
    private String aac001;
    private String aac002;
    //是否选中
    private boolean selected;


    /**
     * These code fields are stored and returned unchanged; their contents are never checked or
     * converted.
     */
    private String aaa041;
    private String aaz289;

    private String aaa044;
    private String cbds;//参保地市
    private String cbdsname;//参保地市名称

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAac043() {
        return aac043;
    }

    public void setAac043(String aac043) {
        this.aac043 = aac043;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The accessors are named isSelect and setSelect while the field is selected, so tools that go
     * by accessor names see a property called select. The flag starts out false.
     */
    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        selected = select;
    }

    public String getAaa041() {
        return aaa041;
    }

    public void setAaa041(String aaa041) {
        this.aaa041 = aaa041;
    }

    public String getAaz289() {
        return aaz289;
    }

    public void setAaz289(String aaz289) {
        this.aaz289 = aaz289;
    }

    public String getAaa044() {
        return aaa044;
    }

    public void setAaa044(String aaa044) {
        this.aaa044 = aaa044;
    }

    public String getCbds() {
        return cbds;
    }

    public void setCbds(String cbds) {
        this.cbds = cbds;
    }

    public String getCbdsname() {
        return cbdsname;
    }

    public void setCbdsname(String cbdsname) {
        this.cbdsname = cbdsname;
    }
}
