/*
 * Wraps a list of nested Datas records whose six String fields (number, card_number, transid, sex,
 * type_insurance and register) each have a plain accessor pair.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class YdjybzTxxxReturnBody extends BaseModel {

    /**
     * The list is stored by reference and is null until set, and getDatas returns that same
     * object.
     */
    private List<Datas> datas;

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * This Datas is its own static nested type. It shares the field name transid with
     * YdjybaCxReturnBody.Datas, but the two are unrelated classes and cannot stand in for each
     * other.
     */
    public static class Datas extends BaseModel {

        private String number;
        private String card_number;
        private String transid;
        private String sex;
        private String type_insurance;
        private String register;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setTransid(String transid) {
            this.transid = transid;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType_insurance(String type_insurance) {
            this.type_insurance = type_insurance;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        public String getNumber() {
            return number;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getTransid() {
            return transid;
        }

        public String getSex() {
            return sex;
        }

        public String getType_insurance() {
            return type_insurance;
        }

        public String getRegister() {
            return register;
        }

    }

}
