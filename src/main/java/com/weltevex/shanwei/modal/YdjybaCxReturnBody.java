/*
 * Wraps a list of nested Datas records, each holding eight String values. The outer getter returns
 * the stored list itself, so callers see and can change the same elements.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class YdjybaCxReturnBody extends BaseModel {

    /**
     * datas is null until setDatas runs, so iterating getDatas() on a fresh object throws a
     * NullPointerException instead of looping zero times.
     */
    private List<Datas> datas;

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * This Datas is a static nested type separate from the other nested Datas types in this
     * package. Other classes refer to it as YdjybaCxReturnBody.Datas to keep it apart from them.
     */
    public static class Datas extends BaseModel {

        /**
         * All eight fields, including jtime and time, are Strings, so no date parsing or ordering
         * happens here; snstatus and swstatus are separate values, each set on its own.
         */
        private String zwlx;
        private String detail;
        private String transid;
        private String jtime;
        private String jbr;
        private String time;
        private String snstatus;
        private String swstatus;

        public void setZwlx(String zwlx) {
            this.zwlx = zwlx;
        }

        public void setTransid(String transid) {
            this.transid = transid;
        }

        public void setJtime(String jtime) {
            this.jtime = jtime;
        }

        public void setJbr(String jbr) {
            this.jbr = jbr;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSwstatus(String swstatus) {
            this.swstatus = swstatus;
        }

        public void setSnstatus(String snstatus) {
            this.snstatus = snstatus;
        }

        public String getZwlx() {
            return zwlx;
        }

        public String getTransid() {
            return transid;
        }

        public String getJtime() {
            return jtime;
        }

        public String getJbr() {
            return jbr;
        }

        public String getDetail() {
            return detail;
        }

        public String getTime() {
            return time;
        }

        public String getSwstatus() {
            return swstatus;
        }

        public String getSnstatus() {
            return snstatus;
        }

    }

}
