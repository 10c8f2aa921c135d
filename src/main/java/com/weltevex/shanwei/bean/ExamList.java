/*
 * Wraps a list of ExamRecord entries in datas, each holding one person's assessment results as
 * strings. ExamRecord's accessors use short names that differ from its fields: no maps to
 * recordNo, cj1 to cj3 map to score1 to score3, khxm and khxm1 map to assessName and assessName1,
 * and khsj maps to assessTime. zsno maps to certificateNo, jddw to appraisalUnit, fzsj to
 * assignTime and fzdw to assignUnit, while sex, name and sno match their fields.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class ExamList extends BaseModel {
    /**
     * Null until setDatas runs; no empty list is created here.
     */
    private List<ExamRecord> datas;

    public List<ExamRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<ExamRecord> datas) {
        this.datas = datas;
    }

    public static class ExamRecord extends BaseModel {
        private String name;
        private String sex;

        private String assessTime;

        private String recordNo;

        public String getNo() {
            return recordNo;
        }

        public void setNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Paired with assessName through getKhxm1 and getKhxm; nothing in this class ties the two
         * together.
         */
        private String assessName1;

        private String assessName;


        private String certificateNo;

        /**
         * Two fields share one declaration: assignTime is read by getFzsj and appraisalUnit by
         * getJddw.
         */
        private String assignTime, appraisalUnit;
        /**
         * Scores are kept as text, so any numeric use needs parsing by the caller, and a blank or
         * non-numeric value is stored as given.
         */
        private String score1;
        private String score2;
        private String score3;
        private String assignUnit;

        private String sno;

        public String getCj3() {

            return score3;
        }

        public void setCj3(String cj3) {
            this.score3 = cj3;
        }

        public String getKhxm() {
            return assessName;
        }

        public void setKhxm(String khxm) {
            this.assessName = khxm;
        }

        public String getZsno() {
            return certificateNo;
        }

        public void setZsno(String zsno) {
            this.certificateNo = zsno;
        }

        public String getJddw() {
            return appraisalUnit;
        }

        public void setJddw(String jddw) {
            this.appraisalUnit = jddw;
        }

        public String getFzsj() {
            return assignTime;
        }

        public void setFzsj(String fzsj) {
            this.assignTime = fzsj;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getKhxm1() {
            return assessName1;
        }

        public void setKhxm1(String khxm1) {
            this.assessName1 = khxm1;
        }

        public String getKhsj() {
            return assessTime;
        }

        public void setKhsj(String khsj) {
            this.assessTime = khsj;
        }

        public String getCj1() {
            return score1;
        }

        public void setCj1(String cj1) {
            this.score1 = cj1;
        }

        public String getCj2() {
            return score2;
        }

        public void setCj2(String cj2) {
            this.score2 = cj2;
        }

        public String getFzdw() {
            return assignUnit;
        }

        public void setFzdw(String fzdw) {
            this.assignUnit = fzdw;
        }
    }
}
