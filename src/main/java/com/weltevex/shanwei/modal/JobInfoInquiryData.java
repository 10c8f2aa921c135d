/*
 * Stores one record of six private Strings through plain getter and setter pairs, with no checks
 * and no derived values.
 */
package com.weltevex.shanwei.modal;

public class JobInfoInquiryData extends BaseModel {
   private String jbsj;
   private String mc;
   private String ssxzqmc;
   /**
    * zphzt and zt are separate fields; writing one does not change the other. zphzt also appears
    * in JobInfoDetailData.DetailInfoData, but the two types are unrelated.
    */
   private String zphzt;
   private String zt;
   private String bh;

    public String getJbsj() {
        return jbsj;
    }

    public void setJbsj(String jbsj) {
        this.jbsj = jbsj;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSsxzqmc() {
        return ssxzqmc;
    }

    public void setSsxzqmc(String ssxzqmc) {
        this.ssxzqmc = ssxzqmc;
    }

    public String getZphzt() {
        return zphzt;
    }

    public void setZphzt(String zphzt) {
        this.zphzt = zphzt;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }
}
