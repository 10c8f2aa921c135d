/*
 * Result of a payment history query: a list of PaymentRecord rows and one JbxxData block, both
 * reached through plain accessors. Each row is a BaseModel with eight String fields, so amounts,
 * bases and dates arrive as text and are parsed, summed or formatted elsewhere.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import com.weltevex.shanwei.modal.JbxxData;

import java.util.List;

/**
 * 以往缴费信息的实体对象
 */
public class PaymentListResult extends BaseModel {
    /**
     * Stores the given list reference, so later changes the caller makes to that list show up
     * through getDatas.
     */
    public void setDatas(List<PaymentRecord> datas) {
        this.datas = datas;
    }

    public List<PaymentRecord> getDatas() {
        return datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }

    /**
     * Static nested row type; it can be built without an outer PaymentListResult and is attached
     * through setDatas.
     */
    public static class PaymentRecord extends BaseModel {
        public String getHbje() {
            return hbje;
        }

        public void setHbje(String hbje) {
            this.hbje = hbje;
        }

        public String getJfny() {
            return jfny;
        }

        public void setJfny(String jfny) {
            this.jfny = jfny;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getYlbz() {
            return ylbz;
        }

        public void setYlbz(String ylbz) {
            this.ylbz = ylbz;
        }

        public String getHbrq() {
            return hbrq;
        }

        public void setHbrq(String hbrq) {
            this.hbrq = hbrq;
        }

        public String getJfjs() {
            return jfjs;
        }

        public void setJfjs(String jfjs) {
            this.jfjs = jfjs;
        }

        public String getDwhr() {
            return dwhr;
        }

        public void setDwhr(String dwhr) {
            this.dwhr = dwhr;
        }

        public String getGrhr() {
            return grhr;
        }

        public void setGrhr(String grhr) {
            this.grhr = grhr;
        }

        /**
         * hbje, jfny, dwmc and ylbz have no description here and are stored and returned
         * unchanged.
         */
        private String hbje;
        private String jfny;
        private String dwmc;
        private String ylbz;
        // 記帳日期
        private String hbrq;
        // 繳費基數
        private String jfjs;
        // 企業承擔
        private String dwhr;
        // 個人承擔
        private String grhr;
    }

    private List<PaymentRecord> datas;
    private JbxxData jbxx;
}
