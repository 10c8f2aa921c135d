/*
 * One class serves both directions: name is set on the outgoing request, and datas holds the
 * returned list of entries. Each entry has a name, introduce text, a logo and a url.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

/**
 * Request (name) and reply (datas) for remote-settlement hospitals.
 */
public class YbydzfListBody extends BaseModel {

    private String name;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * show in this object.
     */
    private List<Datas> datas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        /**
         * This name belongs to one entry and is separate from the outer name field.
         */
        private String name;
        private String introduce;
        private String logo;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
