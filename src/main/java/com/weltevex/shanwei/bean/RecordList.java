/*
 * Wraps a list of RegistrationRecord entries in datas, which stays null until setDatas runs. Each
 * entry stores strings behind accessors whose short names differ from the fields: no reaches
 * recordNo, djmc registrationName, zkzh cardNo and bkmk department. sno and name match their
 * fields.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class RecordList extends BaseModel {
    private List<RegistrationRecord> datas;

    public List<RegistrationRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<RegistrationRecord> datas) {
        this.datas = datas;
    }

    /**
     * Declared static, so it can be created without a RecordList instance; like its wrapper, it
     * extends BaseModel.
     */
    public static class RegistrationRecord extends BaseModel {
        private String recordNo;
        //登记名称
        private String registrationName;
        private String sno;
        private String cardNo;
        private String name;
        private String department;

        public String getNo() {
            return recordNo;
        }

        public void setNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getDjmc() {
            return registrationName;
        }

        public void setDjmc(String registrationName) {
            this.registrationName = registrationName;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getZkzh() {
            return cardNo;
        }

        /**
         * The parameter shares the field's name, so this.cardNo is needed to assign the field
         * rather than the parameter.
         */
        public void setZkzh(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBkmk() {
            return department;
        }

        public void setBkmk(String department) {
            this.department = department;
        }
    }
}
