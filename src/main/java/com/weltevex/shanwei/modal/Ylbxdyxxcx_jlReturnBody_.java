/*
 * Wraps a list of nested Datas records with five String fields (type, grzhylj, dyzje, jcylj and
 * ssny), each with a plain accessor pair.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Ylbxdyxxcx_jlReturnBody_ extends BaseModel {

    /**
     * The list is null until set and is returned by reference.
     */
    private List<Datas> datas;

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * This Datas is a different type from Ylbxdyxxcx_jlReturnBody.Datas; the two share only the
     * field name dyzje and cannot be assigned to each other.
     */
    public static class Datas extends BaseModel {

        private String type;
        private String grzhylj;
        private String dyzje;
        private String jcylj;
        private String ssny;

        public String getSsny() {
            return ssny;
        }

        public void setSsny(String ssny) {
            this.ssny = ssny;
        }

        public String getJcylj() {
            return jcylj;
        }

        public void setJcylj(String jcylj) {
            this.jcylj = jcylj;
        }

        public String getDyzje() {
            return dyzje;
        }

        public void setDyzje(String dyzje) {
            this.dyzje = dyzje;
        }

        public String getGrzhylj() {
            return grzhylj;
        }

        public void setGrzhylj(String grzhylj) {
            this.grzhylj = grzhylj;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
