/*
 * Wraps one institution's details: the outer BaseModel holds a single InstitutionInfo under the
 * name datas, and InstitutionInfo holds thirteen String fields plus a latitude/longitude pair. All
 * members are plain get/set pairs with no checks, so values are stored as given and unset Strings
 * read as null.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * 經辦機構詳情
 */
public class InstitutionResult extends BaseModel {
    /**
     * Despite the plural name, this returns one InstitutionInfo, not a list; it is null until
     * setDatas is called.
     */
    public InstitutionInfo getDatas() {
        return datas;
    }

    public void setDatas(InstitutionInfo datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so it is built on its own and then attached with setDatas; it extends
     * BaseModel like the outer class.
     */
    public static class InstitutionInfo extends BaseModel {
        public String getJobGrade() {
            return jobGrade;
        }

        public void setJobGrade(String jobGrade) {
            this.jobGrade = jobGrade;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        //工作时间
        public String getOperTime() {
            return operTime;
        }

        public void setOperTime(String operTime) {
            this.operTime = operTime;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        //工作介绍
        public String getIntroduc() {
            return introduc;
        }

        public void setIntroduc(String introduc) {
            this.introduc = introduc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        //单位地址
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        //营业执照编号
        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        /**
         * 负责人
         */
        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        /**
         * 单位名称
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * 单位编号
         */
        public String getInstitutionsNo() {
            return institutionsNo;
        }

        public void setInstitutionsNo(String institutionsNo) {
            this.institutionsNo = institutionsNo;
        }

        /**
         * grade and jobGrade are separate String fields with their own accessors; nothing here
         * links or validates them.
         */
        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        /**
         * latitude and longitude are primitive doubles, so an institution without a position reads
         * 0.0 rather than null, and since 0.0 is also a valid coordinate, unset and zero can't be
         * told apart here.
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
         * 经营性质
         */
        public String getInstitutionsNature() {
            return institutionsNature;
        }

        public void setInstitutionsNature(String institutionsNature) {
            this.institutionsNature = institutionsNature;
        }

        private String phone;
        private String grade;

        private double longitude;
        private double latitude;

        /**
         * id is kept as a String, so numeric-looking identifiers keep any leading zeros.
         */
        private String id;
        //单位编号
        private String institutionsNo;
        private String name;
        private String address;
        private String operTime;
        private String job;
        private String introduc;
        /**
         * licenseNo is text too; no format is checked, so any string the source supplies is
         * accepted.
         */
        private String licenseNo;
        private String principal;
        private String institutionsNature;
        private String jobGrade;
    }

    private InstitutionInfo datas;
}
