/*
 * Reply holding a list of Datas entries, each with one transid; the list is null until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class SybaReturnBody extends BaseModel {

    /**
     * The getter returns the stored list itself, so changes made through it change this object.
     */
    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        private String transid;

        public String getTransid() {
            return transid;
        }

        public void setTransid(String transid) {
            this.transid = transid;
        }
    }
}
