/*
 * Combines one Jbxx record with a list of Datas records, and the two are set independently, so
 * either may be present without the other. Jbxx holds six String values and each Datas holds four,
 * all read and written through plain accessors.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class YlbxdyxxcxReturnBody extends BaseModel {

    /**
     * datas and jbxx are null until their setters run, and the getters return the stored objects
     * themselves, not copies.
     */
    private List<Datas> datas;

    private Jbxx jbxx;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public Jbxx getJbxx() {
        return jbxx;
    }

    public void setJbxx(Jbxx jbxx) {
        this.jbxx = jbxx;
    }

    /**
     * Jbxx is a static nested class, so a Jbxx can be built on its own and then attached with
     * setJbxx.
     */
    public static class Jbxx extends BaseModel {

        /**
         * Every Jbxx field, brithday included, is a String, so no date or code parsing happens
         * here.
         */
        private String sbno;
        private String sex;
        private String brithday;
        private String minzu;
        private String name;
        private String sfzno;

        public void setSbno(String sbno) {
            this.sbno = sbno;
        }

        public String getSbno() {
            return sbno;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setBrithday(String brithday) {
            this.brithday = brithday;
        }

        public String getBrithday() {
            return brithday;
        }

        public void setMinzu(String minzu) {
            this.minzu = minzu;
        }

        public String getMinzu() {
            return minzu;
        }

        public void setSfzno(String sfzno) {
            this.sfzno = sfzno;
        }

        public String getSfzno() {
            return sfzno;
        }

    }

    /**
     * This Datas is distinct from the other nested Datas types in the package. jzny, ksny, dyxlb
     * and tzje are all Strings, so tzje text such as "100.00" is kept exactly as written.
     */
    public static class Datas extends BaseModel {

        private String jzny;
        private String ksny;
        private String dyxlb;
        private String tzje;

        public String getJzny() {
            return jzny;
        }

        public void setJzny(String jzny) {
            this.jzny = jzny;
        }

        public String getKsny() {
            return ksny;
        }

        public void setKsny(String ksny) {
            this.ksny = ksny;
        }

        public String getDyxlb() {
            return dyxlb;
        }

        public void setDyxlb(String dyxlb) {
            this.dyxlb = dyxlb;
        }

        public String getTzje() {
            return tzje;
        }

        public void setTzje(String tzje) {
            this.tzje = tzje;
        }
    }

}
