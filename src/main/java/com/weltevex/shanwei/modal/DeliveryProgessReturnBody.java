/*
 * Holds a list of Datas records; per the field notes, each gives a position's logo, company name,
 * company rating, job title and pay type, plus submission, view and notice dates, all as Strings.
 * The outer list sits in a public field that also has a getter and setter, so code can read or
 * replace it either way and both see the same reference. Nothing converts or checks values: dates
 * and counts stay plain text, and any field the source leaves out stays null.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class DeliveryProgessReturnBody extends BaseModel {
    /**
     * Null until set, so callers that loop over it need a null check when the source had no list.
     */
    public List<Datas> datas;
    
    public List<Datas> getDatas() {
        return datas;
    }
    
    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }
    
    /**
     * Static nested, so an instance needs no outer DeliveryProgessReturnBody. Other classes in
     * this package also nest a class named Datas, so outside code must qualify it as
     * DeliveryProgessReturnBody.Datas.
     */
    public static class Datas extends BaseModel {
        private String zwbh;
        private String logo;/**兼聘岗位logo**/
        private String dwname;/**企业名称**/
        private String dwzp;/**企业总评**/
        private String zwname;/**岗位名称**/
        private String xcfl;/**薪酬类型**/
        private String yxsx;/**有效时限**/
        private String yxxx;
        private String gznx;/**工作年限**/
        private String xlyq;/**学历要求**/
        private String gzfs;/**工作方式**/
        /**
         * Kept exactly as received with no date format enforced here, so comparing or sorting by
         * date is up to the caller.
         */
        private String tdrq;/**投递日期**/
        private String ckrq;                    /**查看日期**/
        private String tzrq;                    /**通知日期**/
        private String hjrq;
        private String jltype;/**简历类型**/
        /**
         * Getters and setters are plain field access with no copying or checks, so setting null
         * clears a value and the getter then returns null.
         */
        public String getLogo() {
            return logo;
        }
        
        public void setLogo(String logo) {
            this.logo = logo;
        }
        
        public void setJltype(String jltype) {
            this.jltype = jltype;
        }
        
        public void setZwbh(String zwbh) {
            this.zwbh = zwbh;
        }
        
        public void setDwzp(String dwzp) {
            this.dwzp = dwzp;
        }
        
        public void setZwname(String zwname) {
            this.zwname = zwname;
        }
        
        public void setXcfl(String xcfl) {
            this.xcfl = xcfl;
        }
        
        public void setYxsx(String yxsx) {
            this.yxsx = yxsx;
        }
        
        public void setYxxx(String yxxx) {
            this.yxxx = yxxx;
        }
        
        public void setGznx(String gznx) {
            this.gznx = gznx;
        }
        
        public void setXlyq(String xlyq) {
            this.xlyq = xlyq;
        }
        
        public void setGzfs(String gzfs) {
            this.gzfs = gzfs;
        }
        
        public void setDwname(String dwname) {
            this.dwname = dwname;
        }
        
        public void setTdrq(String tdrq) {
            this.tdrq = tdrq;
        }
        
        public void setCkrq(String ckrq) {
            this.ckrq = ckrq;
        }
        
        public void setTzrq(String tzrq) {
            this.tzrq = tzrq;
        }
        
        public void setHjrq(String hjrq) {
            this.hjrq = hjrq;
        }
        
        public String getJltype() {
            return jltype;
        }
        
        public String getZwbh() {
            return zwbh;
        }
        
        public String getDwzp() {
            return dwzp;
        }
        
        public String getZwname() {
            return zwname;
        }
        
        public String getXcfl() {
            return xcfl;
        }
        
        public String getYxsx() {
            return yxsx;
        }
        
        public String getYxxx() {
            return yxxx;
        }
        
        public String getGznx() {
            return gznx;
        }
        
        public String getXlyq() {
            return xlyq;
        }
        
        public String getGzfs() {
            return gzfs;
        }
        
        public String getDwname() {
            return dwname;
        }
        
        public String getTdrq() {
            return tdrq;
        }
        
        public String getCkrq() {
            return ckrq;
        }
        
        public String getTzrq() {
            return tzrq;
        }
        
        public String getHjrq() {
            return hjrq;
        }
    }
}
