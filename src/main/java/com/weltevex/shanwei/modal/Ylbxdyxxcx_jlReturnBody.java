/*
 * Wraps a list of nested Datas records, each carrying ten String values with a getter and setter
 * per field; the outer class only stores the list and hands it back.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Ylbxdyxxcx_jlReturnBody extends BaseModel {

    /**
     * The list is null until setDatas runs, and getDatas returns the same list object, so edits
     * made through it change this body.
     */
    private List<Datas> datas;

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * This is a static nested type separate from the Datas in Ylbxdyxxcx_jlReturnBody_, although
     * both declare a dyzje field.
     */
    public static class Datas extends BaseModel {

        /**
         * Every field is a String, so ffje and dyzje are never summed or compared here, and fny
         * and fftime stay as raw text.
         */
        private String yhzh;
        private String ffje;
        private String fftype;
        private String fny;
        private String dylb;
        private String fftime;
        private String dyzje;
        /**
         * yfid and flag share their names with fields of Up_DyxxxqcxBody, but nothing here copies
         * values between the two classes.
         */
        private String yfid;
        private String ztzt;
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getYfid() {
            return yfid;
        }

        public void setYfid(String yfid) {
            this.yfid = yfid;
        }

        public String getZtzt() {
            return ztzt;
        }

        public void setZtzt(String ztzt) {
            this.ztzt = ztzt;
        }

        public String getFny() {
            return fny;
        }

        public void setFny(String fny) {
            this.fny = fny;
        }

        public void setFfje(String ffje) {
            this.ffje = ffje;
        }

        public String getFfje() {
            return ffje;
        }

        public void setDylb(String dylb) {
            this.dylb = dylb;
        }

        public String getDylb() {
            return dylb;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public String getYhzh() {
            return yhzh;
        }

        public void setFftype(String fftype) {
            this.fftype = fftype;
        }

        public String getFftype() {
            return fftype;
        }

        public void setFftime(String fftime) {
            this.fftime = fftime;
        }

        public String getFftime() {
            return fftime;
        }

        public void setDyzje(String dyzje) {
            this.dyzje = dyzje;
        }

        public String getDyzje() {
            return dyzje;
        }

    }

}
