/*
 * Serializable selection entry holding Strings, two ints and a selected flag, with plain
 * accessors. Three constructors fill different subsets of fields; anything a constructor does not
 * set keeps its default: null for Strings, 0 for ints and false for selected.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;

public class SelectItem implements Serializable{

    private String name;
    private int payYear;

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    private String zjlx;

    private String bjrname;
    private String idcard;
    private String jfdc;
    private int type;
    private String sfz;
    private boolean selected;
    //获取价格
    private String jfdcPrice;

    public SelectItem(){
    }
    /**
     * Sets only name, type and sfz, so payYear stays 0 and selected stays false; new
     * SelectItem("a", 1, "b") picks this overload because the second argument is an int.
     */
    public SelectItem(String name,int type,String sfz){
        this.name = name;
        this.type = type;
        this.sfz = sfz;
    }
    /**
     * Takes sfz second and type third, the reverse of the three-argument form; the compiler picks
     * the overload by argument types, so ("a", "b", 1, 3) lands here with type 1 and payYear 3.
     */
    public SelectItem(String name,String sfz,int type,int payYear){
        this.name = name;
        this.sfz = sfz;
        this.type = type;
        this.payYear = payYear;
    }

    public String getBjrname() {
        return bjrname;
    }

    public void setBjrname(String bjrname) {
        this.bjrname = bjrname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getJfdc() {
        return jfdc;
    }

    public void setJfdc(String jfdc) {
        this.jfdc = jfdc;
    }

    public int getPayYear() {
        return payYear;
    }

    public void setPayYear(int payYear) {
        this.payYear = payYear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }
    /**
     * 获得 模块是否选中
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * 设置模块是否选中
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * The price is kept as a String next to jfdc; nothing here ties the two together or parses the
     * price.
     */
    public String getJfdcPrice() {
        return jfdcPrice;
    }
    public void setJfdcPrice(String jfdcPrice) {
        this.jfdcPrice = jfdcPrice;
    }

}
