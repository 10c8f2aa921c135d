/*
 * Flat BaseModel record of thirteen String fields, each with a plain getter and setter and no
 * validation. Every value, including those the field comments describe as months or bases, is kept
 * as text, so parsing and any range checks belong to the code that reads it. A field never set
 * stays null.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * 用于保存以往缴费信息的bean
 */
public class ApplyInfo extends BaseModel {

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBjfridcard() {
        return bjfridcard;
    }

    public void setBjfridcard(String bjfridcard) {
        this.bjfridcard = bjfridcard;
    }
    public String getBjrname() {
        return bjrname;
    }
    public void setBjrname(String bjrname) {
        this.bjrname = bjrname;
    }
    public String getAaa040() {
        return aaa040;
    }

    public void setAaa040(String aaa040) {
        this.aaa040 = aaa040;
    }

    /**
     * These four fields are declared ahead of the commented ones but behave the same way: plain
     * Strings, null until set.
     */
    private String aaa040;
    private String message;
    private String bjfridcard;
    private String bjrname;
    /**
     * 参加险种
     */
    private String aae140;

    /**
     * 身份证号:AAC002
     */
    private String aac002;

    /**
     * 缴费年月：YAE304
     */
    private String yae304;

    /**
     * 缴费基数：AAE019
     */
    private String aae019;

    /**
     * 本次缴费月数
     */
    private String yae322;

    /**
     * aae001, aac003 and yae321 carry no description here; they are stored and returned unchanged
     * like the rest.
     */
    private String aae001;

    // 性别:AAC058
    private String aac058;

    private String aac003;

    private String yae321;

    public String getAae140() {
        return aae140;
    }

    public void setAae140(String aae140) {
        this.aae140 = aae140;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getYae304() {
        return yae304;
    }

    public void setYae304(String yae304) {
        this.yae304 = yae304;
    }

    public String getAae001() {
        return aae001;
    }

    public void setAae001(String aae001) {
        this.aae001 = aae001;
    }

    public String getAae019() {
        return aae019;
    }

    public void setAae019(String aae019) {
        this.aae019 = aae019;
    }

    /**
     * yae322 is a String, so a value such as "12" has to be parsed by the caller before it can be
     * used in arithmetic; an empty or non-numeric value is not rejected here.
     */
    public String getYae322() {
        return yae322;
    }

    public void setYae322(String yae322) {
        this.yae322 = yae322;
    }

    public String getAac058() {
        return aac058;
    }

    public void setAac058(String aac058) {
        this.aac058 = aac058;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getYae321() {
        return yae321;
    }

    public void setYae321(String yae321) {
        this.yae321 = yae321;
    }
}
