/*
 * Result of a record list query: the outer BaseModel declares only a list of RecordItem, and each
 * RecordItem is a BaseModel with nineteen String fields and plain accessors. Nothing is computed
 * or validated; every value, including those the field comment describes as limits, stays text,
 * and an item whose fields were never set returns null from each getter.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

/**
 * 申請記錄列表
 */
public class RecordListResult extends BaseModel {
    /**
     * Returns the stored list itself, null until setDatas runs; an empty list and a null list are
     * different states for callers.
     */
    public List<RecordItem> getDatas() {
        return datas;
    }

    public void setDatas(List<RecordItem> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so items can be created without an outer RecordListResult.
     */
    public static class RecordItem extends BaseModel {
        /**
         * bdcz74 and bdcz72 are Strings, so comparing them needs parsing: as text "900" sorts
         * after "1000", though 900 is the smaller number.
         */
        public String getBdcz74() {
            return bdcz74;
        }

        public void setBdcz74(String bdcz74) {
            this.bdcz74 = bdcz74;
        }

        public String getBdcz72() {
            return bdcz72;
        }

        public void setBdcz72(String bdcz72) {
            this.bdcz72 = bdcz72;
        }

        public String getBae085() {
            return bae085;
        }

        public void setBae085(String bae085) {
            this.bae085 = bae085;
        }

        public String getAac011() {
            return aac011;
        }

        public void setAac011(String aac011) {
            this.aac011 = aac011;
        }

        public String getByno() {
            return byno;
        }

        public void setByno(String byno) {
            this.byno = byno;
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

        public String getSr() {
            return sr;
        }

        public void setSr(String sr) {
            this.sr = sr;
        }

        /**
         * getNo returns the raw String with no trimming, so null, empty and whitespace-only values
         * all reach the caller unchanged.
         */
        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getXxxs() {
            return xxxs;
        }

        public void setXxxs(String xxxs) {
            this.xxxs = xxxs;
        }

        public String getLp() {
            return lp;
        }

        public void setLp(String lp) {
            this.lp = lp;
        }

        public String getXz() {
            return xz;
        }

        public void setXz(String xz) {
            this.xz = xz;
        }

        public String getBysj() {
            return bysj;
        }

        public void setBysj(String bysj) {
            this.bysj = bysj;
        }

        public String getXx() {
            return xx;
        }

        public void setXx(String xx) {
            this.xx = xx;
        }

        /**
         * jg1 and jg2 are independent fields with separate accessors; neither is derived from the
         * other.
         */
        public String getJg1() {
            return jg1;
        }

        public void setJg1(String jg1) {
            this.jg1 = jg1;
        }

        public String getJb() {
            return jb;
        }

        public void setJb(String jb) {
            this.jb = jb;
        }

        public String getJg2() {
            return jg2;
        }

        public void setJg2(String jg2) {
            this.jg2 = jg2;
        }

        public String getRssj() {
            return rssj;
        }

        public void setRssj(String rssj) {
            this.rssj = rssj;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * bdcz72:起付线 bdcz74:最高封顶 bae085/aac011 住院业务 no 如果不为空,说明已经申办
         */
        private String bdcz74,bdcz72,bae085,aac011,no,byno;
        /**
         * These six fields and the seven on the next line have no description; they are plain
         * Strings passed through unchanged.
         */
        private String sex,sno,sr,xxxs,lp,xz;
        private String bysj, xx, jg1, jb, jg2, rssj, name;
    }

    private List<RecordItem> datas;
}
