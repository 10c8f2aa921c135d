/*
 * Result of a yearly payment query: a list of YearlyPaymentItem rows and one JbxxData block behind
 * plain accessors. Each row is a BaseModel with six String fields, so totals and years stay text
 * and have to be parsed before sums or comparisons.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import com.weltevex.shanwei.modal.JbxxData;

import java.util.List;

/**
 * idnum：身份證號 jfze:繳費總額 jfsj:缴费时间 jfdc:繳費檔次
 */
public class YearlyPaymentResult extends BaseModel {

    /**
     * 获取items
     */
    public List<YearlyPaymentItem> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null makes getDatas return
     * null.
     */
    public void setDatas(List<YearlyPaymentItem> datas) {
        this.datas = datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }

    /**
     * Static nested row type, created on its own and attached through setDatas.
     */
    public static class YearlyPaymentItem extends BaseModel {

        public String getSbno() {
            return sbno;
        }

        public void setSbno(String sbno) {
            this.sbno = sbno;
        }

        /**
         * jfze is text: adding "120" and "80" as Strings gives "12080", so totals across rows need
         * parsing first.
         */
        public String getJfze() {
            return jfze;
        }

        public void setJfze(String jfze) {
            this.jfze = jfze;
        }

        public String getIdnum() {
            return idnum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public String getJfnd() {
            return jfnd;
        }

        public void setJfnd(String jfnd) {
            this.jfnd = jfnd;
        }

        public String getJfdc() {
            return jfdc;
        }

        public void setJfdc(String jfdc) {
            this.jfdc = jfdc;
        }

        public String getJfsj() {
            return jfsj;
        }

        public void setJfsj(String jfsj) {
            this.jfsj = jfsj;
        }

        //个人编号
        private String sbno;
        //缴费费总额
        private String jfze;
        //身份证号
        private String idnum;
        //缴费年度
        private String jfnd;
        //缴费档次
        private String jfdc;
        //缴费时间
        private String jfsj;

    }

    private List<YearlyPaymentItem> datas;

    private JbxxData jbxx;
}
