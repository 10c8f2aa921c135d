/*
 * Nests one DetailInfoData record inside a single datas field, so reaching any detail value takes
 * two steps: getDatas, then the inner getter. Both levels extend BaseModel and only store and
 * return values, with no checks linking one field to another.
 */
package com.weltevex.shanwei.modal;

public class JobInfoDetailData extends BaseModel {
    /**
     * Null until setDatas is called, so getDatas().getGws() on an object that was never filled
     * throws a NullPointerException.
     */
    private DetailInfoData datas;
    public DetailInfoData getDatas() {
        return datas;
    }
    public void setDatas(DetailInfoData datas) {
        this.datas = datas;
    }
    /**
     * Static nested, so a DetailInfoData can be created and filled on its own before being
     * attached with setDatas.
     */
    public static class DetailInfoData extends BaseModel {
      /**
       * Every field in this record is a String; nothing is parsed or range-checked on set, so any
       * arithmetic on a stored value needs an explicit conversion by the caller.
       */
      private String gws;
      /**
       * endtime and starttime are independent Strings; nothing here enforces that one comes before
       * the other.
       */
      private String endtime;
        private String starttime;
        /**
         * dty and dtx are separate fields with separate setters; writing one never touches the
         * other.
         */
        private String dty;
        private String dtx;
        private String zphzt;
        private String cz;
        private String qysl;
        private String cclx;
        /**
         * zbdw and cbdw are distinct fields; filling one leaves the other null.
         */
        private String zbdw;
        private String jhzprs;
        private String zbfdz;
        private String lxr;
        private String address;
        private String cbdw;
        private String email;
        private String zphbh;
        private String zwsl;
        private String zwjs;
        private String zphmc;
        private String mobile;

        /**
         * Getters return the stored reference as is, null included.
         */
        public String getGws() {
            return gws;
        }

        /**
         * Setters accept any value, null or empty, without checks.
         */
        public void setGws(String gws) {
            this.gws = gws;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getDtx() {
            return dtx;
        }

        public void setDtx(String dtx) {
            this.dtx = dtx;
        }

        public String getDty() {
            return dty;
        }

        public void setDty(String dty) {
            this.dty = dty;
        }

        /**
         * zphzt here is unrelated to the field of the same name in JobInfoInquiryData; nothing
         * copies between the two types.
         */
        public String getZphzt() {
            return zphzt;
        }

        public void setZphzt(String zphzt) {
            this.zphzt = zphzt;
        }

        public String getCz() {
            return cz;
        }

        public void setCz(String cz) {
            this.cz = cz;
        }

        public String getQysl() {
            return qysl;
        }

        public void setQysl(String qysl) {
            this.qysl = qysl;
        }

        public String getCclx() {
            return cclx;
        }

        public void setCclx(String cclx) {
            this.cclx = cclx;
        }

        public String getZbdw() {
            return zbdw;
        }

        public void setZbdw(String zbdw) {
            this.zbdw = zbdw;
        }

        public String getJhzprs() {
            return jhzprs;
        }

        public void setJhzprs(String jhzprs) {
            this.jhzprs = jhzprs;
        }

        /**
         * zbfdz and address are held separately; neither is built from the other.
         */
        public String getZbfdz() {
            return zbfdz;
        }

        public void setZbfdz(String zbfdz) {
            this.zbfdz = zbfdz;
        }

        public String getLxr() {
            return lxr;
        }

        public void setLxr(String lxr) {
            this.lxr = lxr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCbdw() {
            return cbdw;
        }

        public void setCbdw(String cbdw) {
            this.cbdw = cbdw;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * zphbh is a String like the rest, so comparing it with another record's zphbh needs
         * equals, not ==.
         */
        public String getZphbh() {
            return zphbh;
        }

        public void setZphbh(String zphbh) {
            this.zphbh = zphbh;
        }

        public String getZwjs() {
            return zwjs;
        }

        public void setZwjs(String zwjs) {
            this.zwjs = zwjs;
        }

        public String getZwsl() {
            return zwsl;
        }

        public void setZwsl(String zwsl) {
            this.zwsl = zwsl;
        }

        /**
         * zphmc is stored as given; an empty string and null are both accepted and kept distinct.
         */
        public String getZphmc() {
            return zphmc;
        }

        public void setZphmc(String zphmc) {
            this.zphmc = zphmc;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
