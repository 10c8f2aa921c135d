/*
 * Groups four AreaData values (street, province, district and city). Each is an id and name pair
 * set on its own, and nothing checks that the levels agree with one another.
 */
package com.weltevex.shanwei.modal;

public class UserArea extends BaseModel {

    /**
     * The getters return the stored AreaData object itself, so changing its name through a
     * returned reference changes what this UserArea holds.
     */
    private AreaData street;
    private AreaData province;
    private AreaData district;
    private AreaData city;

    public AreaData getStreet() {
        return street;
    }

    public void setStreet(AreaData street) {
        this.street = street;
    }

    public AreaData getProvince() {
        return province;
    }

    public void setProvince(AreaData province) {
        this.province = province;
    }

    public AreaData getDistrict() {
        return district;
    }

    public void setDistrict(AreaData district) {
        this.district = district;
    }

    public AreaData getCity() {
        return city;
    }

    public void setCity(AreaData city) {
        this.city = city;
    }

    /**
     * AreaData is a static nested class, so its instances can be created and reused without an
     * enclosing UserArea.
     */
    public static class AreaData extends BaseModel {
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
