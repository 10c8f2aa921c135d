/*
 * Wraps a list of Datas records in one datas field; each Datas holds private Strings behind
 * accessors. The list is null until setDatas runs, and the setter keeps the caller's list
 * instance, so later edits to that list appear here.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class JoinCompanyData extends BaseModel{
    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }
    /**
     * Static nested, so each entry can be built independently and added to the list before
     * setDatas.
     */
    public static class Datas extends BaseModel {

        private String qyname;
        /**
         * count and zprs are Strings, so summing or comparing them needs parsing by the caller.
         */
        private String count;
        /**
         * zphbh, qybh and zwbh are separate fields; nothing derives one from another.
         */
        private String zphbh;
        private String zprs;
        private String qybh;
        private String zwbh;

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getZphbh() {
            return zphbh;
        }

        public void setZphbh(String zphbh) {
            this.zphbh = zphbh;
        }

        public String getZprs() {
            return zprs;
        }

        public void setZprs(String zprs) {
            this.zprs = zprs;
        }

        public String getQybh() {
            return qybh;
        }

        public void setQybh(String qybh) {
            this.qybh = qybh;
        }

        public String getZwbh() {
            return zwbh;
        }

        public void setZwbh(String zwbh) {
            this.zwbh = zwbh;
        }
    }
}
