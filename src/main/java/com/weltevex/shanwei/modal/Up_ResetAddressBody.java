/*
 * Request body sending an ID card number with four place levels (province, city, district and
 * street) plus a free-text address line.
 */
package com.weltevex.shanwei.modal;

/**
 * Changes the residence address.
 */
public class Up_ResetAddressBody extends BaseModel {

    private String idcard;
    /**
     * The four levels are plain strings here, while ProfileBody holds each level as an id–name
     * object, so a caller supplies one string per level when filling this body.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
