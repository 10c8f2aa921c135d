/*
 * Wraps a list of Datas rows, each row a flat set of nine String values, as a data object
 * extending BaseModel. The outer object only stores and returns the list reference, so whoever
 * builds it fills a list of Datas and passes it to setDatas, and readers iterate what getDatas
 * returns. Nothing is computed, parsed or checked here.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class SBJSQBody extends BaseModel {
    /**
     * Null until setDatas is called; the list is not copied, so changes made through the caller's
     * reference show up in getDatas.
     */
    private List<Datas> datas;

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * Static nested, so rows can be created without an enclosing SBJSQBody; all nine fields are
     * private and reachable only through their accessors.
     */
    public static class Datas extends BaseModel {
        private String dwje;
        private String dwbl;
        private String tclx;
        private String dwjs;
        private String px;
        private String ywlxmc;
        private String grjs;
        private String grje;
        private String grbl;

        public void setDwje(String dwje) {
            this.dwje = dwje;
        }

        public String getDwje() {
            return dwje;
        }

        public void setDwbl(String dwbl) {
            this.dwbl = dwbl;
        }

        public String getDwbl() {
            return dwbl;
        }

        public void setTclx(String tclx) {
            this.tclx = tclx;
        }

        public String getTclx() {
            return tclx;
        }

        public void setDwjs(String dwjs) {
            this.dwjs = dwjs;
        }

        public String getDwjs() {
            return dwjs;
        }

        public void setPx(String px) {
            this.px = px;
        }

        public String getPx() {
            return px;
        }

        public void setYwlxmc(String ywlxmc) {
            this.ywlxmc = ywlxmc;
        }

        public String getYwlxmc() {
            return ywlxmc;
        }

        public void setGrjs(String grjs) {
            this.grjs = grjs;
        }

        public String getGrjs() {
            return grjs;
        }

        public void setGrje(String grje) {
            this.grje = grje;
        }

        public String getGrje() {
            return grje;
        }

        public void setGrbl(String grbl) {
            this.grbl = grbl;
        }

        public String getGrbl() {
            return grbl;
        }
    }
}
