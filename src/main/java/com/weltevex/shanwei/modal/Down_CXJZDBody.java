/*
 * Three-level region tree: a list of Province entries, each holding a list of Citys, each of which
 * holds a list of Districts. Every level implements IPickerViewData with its name as the picker
 * text, so the list at any level can be passed to a picker directly. Each list stays null until it
 * is set, so every step down the tree needs a null check.
 */
package com.weltevex.shanwei.modal;

import com.lvfq.pickerview.IPickerViewData;
import java.util.List;

public class Down_CXJZDBody extends BaseModel {

    private List<Province> province;

    public List<Province> getProvince() {
        return province;
    }

    public void setProvince(List<Province> province) {
        this.province = province;
    }

    public static class Province extends BaseModel implements IPickerViewData {

        private String id;
        private String name;
        /**
         * citys may be null, so code that walks from a province to its cities must check before
         * iterating.
         */
        private List<Citys> citys;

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

        public List<Citys> getCitys() {
            return citys;
        }

        public void setCitys(List<Citys> citys) {
            this.citys = citys;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Citys is nested static inside Province, so its full name is
         * Down_CXJZDBody.Province.Citys.
         */
        public static class Citys extends BaseModel implements IPickerViewData {

            private String id;
            private String name;
            /**
             * districts is the deepest list, because Districts holds no further list.
             */
            private List<Districts> districts;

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

            public List<Districts> getDistricts() {
                return districts;
            }

            public void setDistricts(List<Districts> districts) {
                this.districts = districts;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            /**
             * Leaf of the tree: it holds only an id and a name.
             */
            public static class Districts extends BaseModel implements IPickerViewData {

                private String id;
                private String name;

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

                @Override
                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}
