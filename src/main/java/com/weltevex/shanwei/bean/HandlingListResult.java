/*
 * Carries a list of handling entries: the outer class declares only that list, and each
 * HandlingItem holds ten String fields with plain accessors. Both classes implement Serializable
 * directly rather than extending BaseModel.
 */
package com.weltevex.shanwei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 业务办理Result对象
 */
public class HandlingListResult implements Serializable {
    public void setDatas(List<HandlingItem> datas) {
        this.datas = datas;
    }

    /**
     * Returns the stored list itself, null until setDatas runs, so code iterating it has to check
     * for null first.
     */
    public List<HandlingItem> getDatas() {
        return datas;
    }

    /**
     * Implements Serializable itself, which Java serialization of the outer object also needs,
     * since the outer list holds these items.
     */
    public static class HandlingItem implements Serializable {
        public String getTjsj() {
            return tjsj;
        }

        public void setTjsj(String tjsj) {
            this.tjsj = tjsj;
        }

        public String getFhsj() {
            return fhsj;
        }

        public void setFhsj(String fhsj) {
            this.fhsj = fhsj;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getBz() {
            return bz;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setYwzt(String ywzt) {
            this.ywzt = ywzt;
        }

        public String getYwzt() {
            return ywzt;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setYwmc(String ywmc) {
            this.ywmc = ywmc;
        }

        public String getYwmc() {
            return ywmc;
        }

        public void setSlh(String slh) {
            this.slh = slh;
        }

        public String getSlh() {
            return slh;
        }

        /**
         * slh:受理号,ywmc:业务名称,idcard:身份证号,ywzt:业务状态,name:申请人姓名,bz:备注
         */
        private String slh, ywmc, idcard, ywzt, name, bz;
        /**
         * dwmc is declared apart from the grouped fields and has no description; it is stored
         * exactly as given.
         */
        private String dwmc;
        // id:用于请求详情对象
        private String id;
        //提交時間
        private String tjsj;
        //最遲反饋時間 
        private String fhsj;

    }

    private List<HandlingItem> datas;
}
