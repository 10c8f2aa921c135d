/*
 * Holds a list of Datas rows, each with seventeen String fields named by code. They are the same
 * seventeen names that Down_DdcxxqBody.Orderinfo declares, so a row here and an Orderinfo there
 * can carry the same values. Each field has a getter and setter that assign or return it
 * unchanged; nothing converts, checks or links the fields, and absent values stay null.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_DdcxBody extends BaseModel {

    /**
     * Null when never set. setDatas keeps the given list reference rather than a copy, so the
     * caller and this object share one list.
     */
    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }
    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    /**
     * Static nested class, one of several named Datas in this package, so outside code must refer
     * to it as Down_DdcxBody.Datas to keep it apart from the others.
     */
    public static class Datas extends BaseModel {
        /**
         * All seventeen fields are Strings, so any numeric or date use needs parsing by the
         * caller. A missing value reaches the caller as null, not zero.
         */
        private String aac043;
        private String aae001;
        private String aac044;
        private String aac067;
        private String aae140;
        private String yad001;
        private String yae300;
        private String yae301;
        private String yae302;
        private String yae303;
        private String yae304;
        private String aae036;
        private String aae013;
        private String yae306;
        private String yae307;
        private String yae308;
        private String yae309;

        /**
         * Accessors are listed in a different order from the fields; each one touches only the
         * field of the same name.
         */
        public String getYae300() {
            return yae300;
        }

        public void setYae300(String yae300) {
            this.yae300 = yae300;
        }

        public String getAae140() {
            return aae140;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public String getAae001() {
            return aae001;
        }

        public void setAae001(String aae001) {
            this.aae001 = aae001;
        }

        public String getYad001() {
            return yad001;
        }

        public void setYad001(String yad001) {
            this.yad001 = yad001;
        }

        public String getYae301() {
            return yae301;
        }

        public void setYae301(String yae301) {
            this.yae301 = yae301;
        }

        public String getAac043() {
            return aac043;
        }

        public void setAac043(String aac043) {
            this.aac043 = aac043;
        }

        public String getAac044() {
            return aac044;
        }

        public void setAac044(String aac044) {
            this.aac044 = aac044;
        }

        public String getAac067() {
            return aac067;
        }

        public void setAac067(String aac067) {
            this.aac067 = aac067;
        }

        public String getYae302() {
            return yae302;
        }

        public void setYae302(String yae302) {
            this.yae302 = yae302;
        }

        public String getYae303() {
            return yae303;
        }

        public void setYae303(String yae303) {
            this.yae303 = yae303;
        }

        public String getYae304() {
            return yae304;
        }

        public void setYae304(String yae304) {
            this.yae304 = yae304;
        }

        public String getAae036() {
            return aae036;
        }

        public void setAae036(String aae036) {
            this.aae036 = aae036;
        }

        public String getAae013() {
            return aae013;
        }

        public void setAae013(String aae013) {
            this.aae013 = aae013;
        }

        public String getYae306() {
            return yae306;
        }

        public void setYae306(String yae306) {
            this.yae306 = yae306;
        }

        public String getYae307() {
            return yae307;
        }

        public void setYae307(String yae307) {
            this.yae307 = yae307;
        }

        public String getYae308() {
            return yae308;
        }

        public void setYae308(String yae308) {
            this.yae308 = yae308;
        }

        public String getYae309() {
            return yae309;
        }

        public void setYae309(String yae309) {
            this.yae309 = yae309;
        }
    }
}
