/*
 * Holds a list of Town entries, each with an id, a name and a checked flag. The name is what
 * getPickerViewText returns.
 */
package com.weltevex.shanwei.modal;

import com.lvfq.pickerview.IPickerViewData;
import java.util.List;

public class Down_CXJDBody extends BaseModel {

    private List<Town> town;

    public List<Town> getTown() {
        return town;
    }

    public void setTown(List<Town> town) {
        this.town = town;
    }

    public static class Town extends BaseModel implements IPickerViewData {

        private String id;
        private String name;
        /**
         * checked is selection state that defaults to false. It changes only through setChecked
         * and is never derived from id or name.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Returns name unchanged, so a null name gives null picker text.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
