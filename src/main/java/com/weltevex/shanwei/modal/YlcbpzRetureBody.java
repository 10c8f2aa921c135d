/*
 * Carries a list of entries, each holding three strings (aaz002, a name and a type) that are read
 * and written through plain accessors.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class YlcbpzRetureBody extends BaseModel {

    /**
     * Stays null until set, since nothing here creates an empty list, so readers must check it
     * before iterating.
     */
    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        private String aaz002;
        private String name;
        private String type;

        public String getAaz002() {
            return aaz002;
        }

        public void setAaz002(String aaz002) {
            this.aaz002 = aaz002;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
