/*
 * Wraps a list of StudentRecord entries in datas, which stays null until setDatas runs; each entry
 * is one person's certificate and score record held as strings. StudentRecord's accessors use
 * short names that differ from most fields: zsno reaches certificateNo, jb grade, fzsj assignTime,
 * wycjl defectRecord and llcj llScore. Likewise sccj reaches productionScore, fzdw assignUnit,
 * jddw appraisalUnit, zhps1 comprehensiveScore1 and no recordNo, while whcd, zygz, sno, sex and
 * name keep matching names.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class StudentList extends BaseModel {
    private List<StudentRecord> datas;

    public List<StudentRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<StudentRecord> datas) {
        this.datas = datas;
    }

    /**
     * Declared static, so instances can exist without a StudentList.
     */
    public static class StudentRecord extends BaseModel {
        //姓名
        private String name;
        //证书编号
        private String certificateNo;
        private String sno;
        //文化程度
        private String whcd;
        //性别
        private String sex;
        private String assignTime;
        //等级
        private String grade;
        private String zygz;
        private String recordNo;
        private String defectRecord;
        //理论成绩
        private String llScore;
        //操作技能 (实操成绩)
        private String productionScore;
        /**
         * Scores and dates in this record are strings, so comparing or sorting them as numbers or
         * times needs parsing by the caller, and a blank value is stored as given.
         */
        private String assignUnit;
        //鉴定单位
        private String appraisalUnit;
        //综合评审
        private String comprehensiveScore1;

        public String getZsno() {

            return certificateNo;
        }

        public void setZsno(String zsno) {
            this.certificateNo = zsno;
        }

        public String getWhcd() {
            return whcd;
        }

        public void setWhcd(String whcd) {
            this.whcd = whcd;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        /**
         * StudentRecord, ExamRecord and RegistrationRecord each expose getNo over a field named
         * recordNo.
         */
        public String getNo() {
            return recordNo;
        }

        public void setNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getZygz() {
            return zygz;
        }

        public void setZygz(String zygz) {
            this.zygz = zygz;
        }

        /**
         * The 1 suffix is part of both the field and the accessor names, and this record has no
         * other comprehensive-score field.
         */
        public String getZhps1() {
            return comprehensiveScore1;
        }

        public void setZhps1(String zhps1) {
            this.comprehensiveScore1 = zhps1;
        }

        public String getJddw() {
            return appraisalUnit;
        }

        public void setJddw(String jddw) {
            this.appraisalUnit = jddw;
        }

        public String getJb() {
            return grade;
        }

        public void setJb(String jb) {
            this.grade = jb;
        }

        public String getFzsj() {
            return assignTime;
        }

        public void setFzsj(String fzsj) {
            this.assignTime = fzsj;
        }

        public String getWycjl() {
            return defectRecord;
        }

        public void setWycjl(String wycjl) {
            this.defectRecord = wycjl;
        }

        public String getLlcj() {
            return llScore;
        }

        public void setLlcj(String llcj) {
            this.llScore = llcj;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSccj() {
            return productionScore;
        }

        public void setSccj(String sccj) {
            this.productionScore = sccj;
        }

        public String getFzdw() {
            return assignUnit;
        }

        public void setFzdw(String fzdw) {
            this.assignUnit = fzdw;
        }
    }
}
