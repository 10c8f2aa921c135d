/*
 * Holds a list of records returned for a lookup, where each record is a flat set of string fields
 * and the outer class only wraps that list. Nothing here reads or changes the data, so callers
 * fill it through deserialization or the setters and read it through the getters. Both the outer
 * class and the nested record extend BaseModel, so a whole result can pass through Java
 * serialization.
 */
package com.weltevex.shanwei.modal;

import java.util.ArrayList;

public class BaXqReturnbody extends BaseModel {
    /**
     * Declared as the concrete ArrayList with no getter or setter, so callers use the field
     * directly; it stays null until assigned, so check it before iterating.
     */
    public ArrayList<Datas> datas;

    public static class Datas extends BaseModel{
        /**
         * Every field is a String, so values are kept as received with no parsing, trimming or
         * format check, and any absent key leaves its field null.
         */
        public String name;
        public String sex;
        public String jbjg;
        public String ydaddress;
        public String jbtime;
        public String idcard;
        public String phone2;
        public String number;
        public String tishi;
        public String type;
        public String phone1;
        public String city;
        public String register;
        public String type_insurance;
        public String sxtime;
        public String area;
        public String address;
        public String jbr;
        public String province;
        public String dctime;
        public String yxtime;
        public String beiyong2;
        public String beiyong1;
        /**
         * phone is declared last but is independent of phone1 and phone2; no code here combines
         * them or falls back from one to another.
         */
        public String phone;

        /**
         * Setters assign the argument as is, null included, and getters return the same reference,
         * with no validation in either.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setJbjg(String jbjg) {
            this.jbjg = jbjg;
        }

        public void setYdaddress(String ydaddress) {
            this.ydaddress = ydaddress;
        }

        public void setJbtime(String jbtime) {
            this.jbtime = jbtime;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTishi(String tishi) {
            this.tishi = tishi;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        public void setType_insurance(String type_insurance) {
            this.type_insurance = type_insurance;
        }

        public void setSxtime(String sxtime) {
            this.sxtime = sxtime;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setJbr(String jbr) {
            this.jbr = jbr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setDctime(String dctime) {
            this.dctime = dctime;
        }

        public void setYxtime(String yxtime) {
            this.yxtime = yxtime;
        }

        public void setBeiyong2(String beiyong2) {
            this.beiyong2 = beiyong2;
        }

        public void setBeiyong1(String beiyong1) {
            this.beiyong1 = beiyong1;
        }

        /**
         * Getters mirror the setters one for one, so every field is readable both directly and
         * through an accessor.
         */
        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getJbjg() {
            return jbjg;
        }

        public String getYdaddress() {
            return ydaddress;
        }

        public String getJbtime() {
            return jbtime;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getNumber() {
            return number;
        }

        public String getTishi() {
            return tishi;
        }

        public String getType() {
            return type;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getCity() {
            return city;
        }

        public String getRegister() {
            return register;
        }

        public String getType_insurance() {
            return type_insurance;
        }

        public String getSxtime() {
            return sxtime;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getJbr() {
            return jbr;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getDctime() {
            return dctime;
        }

        public String getYxtime() {
            return yxtime;
        }

        public String getBeiyong2() {
            return beiyong2;
        }

        public String getBeiyong1() {
            return beiyong1;
        }
    }
    }
