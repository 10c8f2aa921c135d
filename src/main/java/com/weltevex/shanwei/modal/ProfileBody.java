/*
 * Reply body for a person's profile: grzlinfo holds the personal fields plus an Area, and Area
 * holds four place levels, each an id–name pair. Reading a level means walking a chain such as
 * getGrzlinfo().getArea().getCity(), and any link in that chain is null until it is set. Every
 * nested type is a static member class, so each can be built on its own, without an outer
 * instance.
 */
package com.weltevex.shanwei.modal;

public class ProfileBody extends BaseModel {

    /**
     * Null until set; every profile field is read through it.
     */
    private Grzlinfo grzlinfo;

    public Grzlinfo getGrzlinfo() {
        return grzlinfo;
    }

    public void setGrzlinfo(Grzlinfo grzlinfo) {
        this.grzlinfo = grzlinfo;
    }

    /**
     * The flat personal fields sit beside the nested area. Reading name, mobile, qualification,
     * guardian, nation or address needs only this object, while the place names need the Area
     * below.
     */
    public static class Grzlinfo extends BaseModel {

        private String name;
        private String mobile;
        private String qualification;
        private String guardian;
        private String nation;
        /**
         * address is a single free-text string, separate from the structured area levels, and
         * nothing here keeps the two consistent.
         */
        private String address;
        /**
         * Null until set, so getArea() has to be checked before any level is reached.
         */
        private Area area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getGuardian() {
            return guardian;
        }

        public void setGuardian(String guardian) {
            this.guardian = guardian;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Area getArea() {
            return area;
        }

        public void setArea(Area area) {
            this.area = area;
        }

        /**
         * Each of the four levels is a separate field that can be null on its own, for example a
         * profile with province and city set but no street.
         */
        public static class Area extends BaseModel {

            private Province province;
            private City city;
            private District district;
            private Street street;

            public Province getProvince() {
                return province;
            }

            public void setProvince(Province province) {
                this.province = province;
            }

            public City getCity() {
                return city;
            }

            public void setCity(City city) {
                this.city = city;
            }

            public District getDistrict() {
                return district;
            }

            public void setDistrict(District district) {
                this.district = district;
            }

            public Street getStreet() {
                return street;
            }

            public void setStreet(Street street) {
                this.street = street;
            }

            /**
             * Province, City, District and Street have the same id-and-name shape but are distinct
             * classes, so an object of one cannot be passed to the setter of another.
             */
            public static class Province extends BaseModel {

                /**
                 * id and name are both Strings, so an id keeps any leading zeros as given.
                 */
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
            }

            /**
             * Same shape as Province: an id and a name, here for the city level.
             */
            public static class City extends BaseModel {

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
            }

            /**
             * Same id-and-name shape, for the district level.
             */
            public static class District extends BaseModel {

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
            }

            /**
             * Same id-and-name shape, for the street, the finest level held here.
             */
            public static class Street extends BaseModel {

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
            }
        }
    }
}
