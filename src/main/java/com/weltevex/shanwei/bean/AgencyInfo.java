/*
 * Serializable value holder for one agency record, made of String fields and a latitude/longitude
 * pair of doubles. Each field has a plain getter and setter with no checks, so any value,
 * including null, is stored as given.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

public class AgencyInfo implements Serializable{

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setDdxz(String ddxz) {
        this.ddxz = ddxz;
    }
    public void setIslw(String islw) {
        this.islw = islw;
    }
    public String getDdxz() {
        return ddxz;
    }
    public String getIslw() {
        return islw;
    }
    public void setYylx(String yylx) {
        this.yylx = yylx;
    }
    public String getYylx() {
        return yylx;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setJgjs(String jgjs) {
        this.jgjs = jgjs;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getName() {
        return name;
    }
    public String getJgjs() {
        return jgjs;
    }
    public String getAddress() {
        return address;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Coordinates are primitive doubles, so an agency whose position was never set reads 0.0 here
     * rather than null, and a caller can't tell an unset value from a real zero.
     */
    public double getLatitude() {
        return latitude;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }



    /**
     * 经办机构id
     */
    private String id;
    /**
     * name and jgjs have no description here; like every String field in this class they stay null
     * until their setter runs.
     */
    private String name;
    private String jgjs;
    //地址
    private String address;
    //电话
    private String mobile;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //医院类型
    private String yylx;
    /**
     * islw is set and read as an opaque String; nothing in this class interprets it.
     */
    private String islw;
    //定点机构
    private String ddxz;

}
