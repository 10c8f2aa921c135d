/*
 * Wraps a list of entries that each pair a name with a fileName; the two are independent strings,
 * and nothing here links one to the other.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class CywdBody extends BaseModel {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    /**
     * The class is static nested, so entries can be created without an outer CywdBody instance.
     */
    public static class Datas extends BaseModel {

        private String name;
        private String fileName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
