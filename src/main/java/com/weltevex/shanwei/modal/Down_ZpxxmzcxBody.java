/*
 * Wraps a list of entries that each pair dmz with dmname and carry a checked flag.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_ZpxxmzcxBody extends BaseModel {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public static class Datas extends BaseModel {

        private String dmz;
        private String dmname;
        /**
         * checked starts false and changes only through setChecked; it is never derived from dmz
         * or dmname.
         */
        private boolean checked;

        public String getDmz() {
            return dmz;
        }

        public void setDmz(String dmz) {
            this.dmz = dmz;
        }

        public String getDmname() {
            return dmname;
        }

        public void setDmname(String dmname) {
            this.dmname = dmname;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
