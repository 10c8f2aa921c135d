/*
 * Wraps one Datas object that holds a single ziliao string.
 */
package com.weltevex.shanwei.modal;

public class XGmzBody extends BaseModel {

    /**
     * datas is public, so it can be read or set directly as well as through the accessors.
     */
    public Datas datas;

    public Datas getDatas() {
        return datas;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        private String ziliao;

        public String getZiliao() {
            return ziliao;
        }

        public void setZiliao(String ziliao) {
            this.ziliao = ziliao;
        }
    }
}
