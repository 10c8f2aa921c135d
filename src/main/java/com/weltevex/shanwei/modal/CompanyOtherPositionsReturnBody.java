/*
 * Wraps a list of records behind a getter and setter. Each nested record is a flat set of string
 * fields with matching accessors, so callers read the values as strings and convert them
 * themselves.
 */
package com.weltevex.shanwei.modal;

import java.io.Serializable;
import java.util.List;

public class CompanyOtherPositionsReturnBody extends BaseModel {
    /**
     * Typed as the List interface, so any list implementation can be set; it is null until
     * assigned or filled by deserialization.
     */
    public List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    /**
     * Implements Serializable directly instead of extending BaseModel, so it has no declared
     * serialVersionUID and the JVM derives one from the class shape; adding or removing members
     * changes that id.
     */
    public static class Datas implements Serializable {
        //岗位编号
        public String gwbh;
        //单位名称
        public String dwname;
        //岗位名称
        public String zwname;
        //更新日期
        public String gxrq;
        //学历
        public String xlxl;
        /**
         * Handled like the commented fields: stored as plain strings with no parsing.
         */
        public String gzfs;
        public String yxsx;
        public String xcfl;
        //工作年限
        public String gzyear;
        //单位logo
        public String logo;
        public String sxq;
        public String yxxx;

        /**
         * Accessors are plain assignments and returns with no null handling, so a missing JSON key
         * comes back from the getter as null.
         */
        public void setYxxx(String yxxx) {
            this.yxxx = yxxx;
        }

        public void setSxq(String sxq) {
            this.sxq = sxq;
        }

        public String getYxxx() {
            return yxxx;
        }

        public String getSxq() {
            return sxq;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setGwbh(String gwbh) {
            this.gwbh = gwbh;
        }

        public void setDwname(String dwname) {
            this.dwname = dwname;
        }

        public void setGxrq(String gxrq) {
            this.gxrq = gxrq;
        }

        public void setXlxl(String xlxl) {
            this.xlxl = xlxl;
        }

        public void setYxsx(String yxsx) {
            this.yxsx = yxsx;
        }

        public void setXcfl(String xcfl) {
            this.xcfl = xcfl;
        }

        public void setGzfs(String gzfs) {
            this.gzfs = gzfs;
        }

        public void setGzyear(String gzyear) {
            this.gzyear = gzyear;
        }

        public String getZwname() {
            return zwname;
        }

        public String getLogo() {
            return logo;
        }

        public String getGwbh() {
            return gwbh;
        }

        public String getDwname() {
            return dwname;
        }

        public String getGxrq() {
            return gxrq;
        }

        public String getXlxl() {
            return xlxl;
        }

        public String getYxsx() {
            return yxsx;
        }

        public String getXcfl() {
            return xcfl;
        }

        public String getGzfs() {
            return gzfs;
        }

        public String getGzyear() {
            return gzyear;
        }
    }
}
