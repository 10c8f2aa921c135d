/*
 * Holds an account query result: a list of AccountItem rows plus one JbxxData block, each reached
 * through a plain get/set pair. Every row value is kept as a String, so amounts and times arrive
 * unparsed, and any arithmetic or date handling happens in the code that reads them.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;
import com.weltevex.shanwei.modal.JbxxData;

import java.util.List;

/**
 *	繳費賬戶
 */
public class AccountResult extends BaseModel {

    /**
     * Returns the stored list itself, not a copy, and null until setDatas is called.
     */
    public List<AccountItem> getDatas() {
        return datas;
    }

    public void setDatas(List<AccountItem> datas) {
        this.datas = datas;
    }

    public JbxxData getJbxx() {
        return jbxx;
    }

    public void setJbxx(JbxxData jbxx) {
        this.jbxx = jbxx;
    }

    /**
     * Static nested, so rows are created without an outer AccountResult instance and attached
     * through setDatas; its five String fields each stay null until their setter runs.
     */
    public static class AccountItem extends BaseModel {
        public String getXxlx() {
            return xxlx;
        }

        public void setXxlx(String xxlx) {
            this.xxlx = xxlx;
        }

        public String getGzye() {
            return gzye;
        }

        public void setGzye(String gzye) {
            this.gzye = gzye;
        }

        public String getFwwd() {
            return fwwd;
        }

        public void setFwwd(String fwwd) {
            this.fwwd = fwwd;
        }

        public String getSfsj() {
            return sfsj;
        }

        public void setSfsj(String sfsj) {
            this.sfsj = sfsj;
        }

        public String getXfje() {
            return xfje;
        }

        public void setXfje(String xfje) {
            this.xfje = xfje;
        }

        //險種類型
        private String xxlx;

        //個人賬戶額
        private String gzye;

        //服务网点
        private String fwwd;

        //開戶時間
        private String sfsj;

        // 消费金额
        private String xfje;
    }

    private List<AccountItem> datas;

    private JbxxData jbxx;
}
