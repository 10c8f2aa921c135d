/*
 * Wraps a list of Datas entries, each holding one string imgStr; the list is null until set.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class CbzmdyRetureBody extends BaseModel {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        /**
         * imgStr is plain text; this class neither decodes nor validates it.
         */
        private String imgStr;

        public String getImgStr() {
            return imgStr;
        }

        public void setImgStr(String imgStr) {
            this.imgStr = imgStr;
        }
    }
}
