/*
 * Wraps a list of Datas entries, each with a name and two strings, xx and sx; all of them are null
 * until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_SBJSQ_FWBody extends BaseModel {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        private String name;
        /**
         * xx and sx are kept as text, so parse them before any numeric comparison: as strings, "9"
         * sorts after "10".
         */
        private String xx;
        private String sx;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getXx() {
            return xx;
        }

        public void setXx(String xx) {
            this.xx = xx;
        }

        public String getSx() {
            return sx;
        }

        public void setSx(String sx) {
            this.sx = sx;
        }
    }
}
