/*
 * Groups a list of Datas rows, a single Orderinfo object, a ZfDataInfo object, a paytype string, a
 * cbdsname string and three int counters named remaining hour, minute and second. Each member is
 * reached through its getter and setter, which store and return values unchanged. Orderinfo uses
 * the same seventeen field names as Down_DdcxBody.Datas, while this class's own Datas has a
 * different set of eight.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_DdcxxqBody extends BaseModel {

    /**
     * Null until set; the setter keeps the caller's list reference, not a copy.
     */
    private List<Datas> datas;
    private Orderinfo orderinfo;
    /**
     * Only held and handed back here; what it contains is defined by ZfDataInfo.
     */
    private ZfDataInfo zfinfo;
    /**
     * Plain text; no set of allowed values is checked here.
     */
    private String paytype;
    /**
     * These primitive ints default to 0, so a source with none of these keys reads as 0 hours, 0
     * minutes and 0 seconds, the same as a real zero. The three are stored separately with no
     * carry, so 75 minutes stays 75 rather than becoming 1 hour 15. A caller who wants a total
     * must compute it: for example, 1, 5 and 30 give 1*3600 + 5*60 + 30 = 3930 seconds.
     */
    private int remaininghour;
    private int remainingmin;
    private int remainingsecond;
    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    public void setOrderinfo(Orderinfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    public Orderinfo getOrderinfo() {
        return orderinfo;
    }

    public ZfDataInfo getZfinfo() {
        return zfinfo;
    }

    public void setZfinfo(ZfDataInfo zfinfo) {
        this.zfinfo = zfinfo;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * Setters and getters for the three counters are interleaved, with getRemaininghour last; each
     * one touches only its own field.
     */
    public void setRemaininghour(int remaininghour) {
        this.remaininghour = remaininghour;
    }

    public int getRemainingmin() {
        return remainingmin;
    }

    public void setRemainingmin(int remainingmin) {
        this.remainingmin = remainingmin;
    }

    public int getRemainingsecond() {
        return remainingsecond;
    }

    public void setRemainingsecond(int remainingsecond) {
        this.remainingsecond = remainingsecond;
    }

    public int getRemaininghour() {
        return remaininghour;
    }

    /**
     * Static nested and named Datas like classes in other files of this package, so outside code
     * must qualify it as Down_DdcxxqBody.Datas.
     */
    public static class Datas extends BaseModel {
        /**
         * Eight String fields with no note. The accessors below return and assign them as is, and
         * any absent value is null.
         */
        private String aaa044;
        private String aae019;
        private String aaa040;
        private String yae321;
        private String aac003;
        private String aac002;
        private String yae322;
        private String aac058;

        public String getAaa044() {
            return aaa044;
        }

        public void setAaa044(String aaa044) {
            this.aaa044 = aaa044;
        }

        public void setAaa040(String aaa040) {
            this.aaa040 = aaa040;
        }

        public String getAaa040() {
            return aaa040;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public String getAac003() {
            return aac003;
        }

        public void setYae322(String yae322) {
            this.yae322 = yae322;
        }

        public String getYae322() {
            return yae322;
        }

        public void setAac058(String aac058) {
            this.aac058 = aac058;
        }

        public String getAac058() {
            return aac058;
        }

        public void setYae321(String yae321) {
            this.yae321 = yae321;
        }

        public String getYae321() {
            return yae321;
        }

        public void setAae019(String aae019) {
            this.aae019 = aae019;
        }

        public String getAae019() {
            return aae019;
        }

        public void setAac002(String aac002) {
            this.aac002 = aac002;
        }

        public String getAac002() {
            return aac002;
        }

    }
    /**
     * A single object rather than a list. Its seventeen String fields match Down_DdcxBody.Datas by
     * name, but the two are separate types, so one cannot be passed where the other is expected
     * without copying field by field.
     */
    public static class Orderinfo extends  BaseModel{
        private String aac043;
        private String aae013;
        private String aac067;
        private String yad001;
        private String aae036;
        private String aae140;
        private String yae304;
        private String aac044;
        private String aae001;
        private String yae301;
        private String yae302;
        private String yae303;
        private String yae307;
        private String yae306;
        private String yae309;
        private String yae308;
        private String yae300;

        public void setAae013(String aae013) {
            this.aae013 = aae013;
        }

        public String getAae013() {
            return aae013;
        }

        public void setAae001(String aae001) {
            this.aae001 = aae001;
        }

        public String getAae001() {
            return aae001;
        }

        public void setYae301(String yae301) {
            this.yae301 = yae301;
        }

        public String getYae301() {
            return yae301;
        }

        public void setAae036(String aae036) {
            this.aae036 = aae036;
        }

        public String getAae036() {
            return aae036;
        }

        public void setYae300(String yae300) {
            this.yae300 = yae300;
        }

        public String getYae300() {
            return yae300;
        }

        public void setAac067(String aac067) {
            this.aac067 = aac067;
        }

        public String getAac067() {
            return aac067;
        }

        public void setAac044(String aac044) {
            this.aac044 = aac044;
        }

        public String getAac044() {
            return aac044;
        }

        public void setYad001(String yad001) {
            this.yad001 = yad001;
        }

        public String getYad001() {
            return yad001;
        }

        public void setAac043(String aac043) {
            this.aac043 = aac043;
        }

        public String getAac043() {
            return aac043;
        }

        public void setYae307(String yae307) {
            this.yae307 = yae307;
        }

        public String getYae307() {
            return yae307;
        }

        public void setYae306(String yae306) {
            this.yae306 = yae306;
        }

        public String getYae306() {
            return yae306;
        }

        public void setYae309(String yae309) {
            this.yae309 = yae309;
        }

        public String getYae309() {
            return yae309;
        }

        public void setYae308(String yae308) {
            this.yae308 = yae308;
        }

        public String getYae308() {
            return yae308;
        }

        public void setYae303(String yae303) {
            this.yae303 = yae303;
        }

        public String getYae303() {
            return yae303;
        }

        public void setYae302(String yae302) {
            this.yae302 = yae302;
        }

        public String getYae302() {
            return yae302;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public String getAae140() {
            return aae140;
        }

        public void setYae304(String yae304) {
            this.yae304 = yae304;
        }

        public String getYae304() {
            return yae304;
        }

    }

    /**
     * The cbdsname field is declared after these accessors. Java resolves fields regardless of
     * where they are declared, so moving the declaration changes nothing.
     */
    public String getCbdsname() {
        return cbdsname;
    }

    public void setCbdsname(String cbdsname) {
        this.cbdsname = cbdsname;
    }

    /**
     * Null when not set, like the other reference fields.
     */
    private String cbdsname;

}
