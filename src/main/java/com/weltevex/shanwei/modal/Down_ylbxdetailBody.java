/*
 * Holds a list of Datas rows, each with four private string fields behind plain getter and setter
 * pairs. The setter stores the caller's list reference as given, so later changes to that list
 * show through getDatas. The list reads null until a list is set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_ylbxdetailBody extends BaseModel{

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so rows can be built without an outer instance. Every field starts null and
     * stays raw text, so any numeric value in these fields must be parsed by the caller.
     */
    public static class Datas extends BaseModel{
        private String xmmc;
        private String xmje;
        private String yhzh;
        private String yhhm;
        public String getXmmc() {
            return xmmc;
        }
        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }
        public String getYhzh() {
            return yhzh;
        }
        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }
        public String getXmje() {
            return xmje;
        }
        public void setXmje(String xmje) {
            this.xmje = xmje;
        }
        public String getYhhm() {
            return yhhm;
        }
        public void setYhhm(String yhhm) {
            this.yhhm = yhhm;
        }

    }
}
