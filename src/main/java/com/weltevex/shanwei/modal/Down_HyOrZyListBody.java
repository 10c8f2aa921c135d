/*
 * Wraps a list of Datas entries that each pair a post_id with a post_name and carry a checked
 * flag.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_HyOrZyListBody extends BaseModel {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    /**
     * Entries are mutable objects, so toggling checked on an item taken from the list changes that
     * same shared object.
     */
    public static class Datas extends BaseModel {

        private String post_id;
        private String post_name;
        /**
         * checked defaults to false and changes only through setChecked; it is not tied to
         * post_id.
         */
        private boolean checked;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getPost_name() {
            return post_name;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
