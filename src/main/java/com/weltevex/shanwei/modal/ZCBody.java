/*
 * Holds the registration values: thirteen strings (identity, name, mobile, password, bank card,
 * address, guardian, nation, qualification, and a province, city, district and street) plus the
 * int regtype. Each sits behind a plain getter and setter with no checks.
 */
package com.weltevex.shanwei.modal;

/**
 * Registration request.
 */
public class ZCBody extends BaseModel {

    private String idcard;
    private String name;
    private String mobile;
    /**
     * Stored exactly as set, with no transformation in this class.
     */
    private String password;
    /**
     * Keeping the card number as text preserves leading zeros and long digit runs.
     */
    private String unionpaycard;
    private String address;
    private String guardian;
    private String nation;
    private String qualification;
    /**
     * The four location fields are independent strings, and nothing here keeps province, city,
     * district and street consistent with each other.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Being an int, it is 0 rather than null when never set, so a caller cannot tell an unset
     * value from an explicit 0.
     */
    private int regtype;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUnionpaycard() {
        return unionpaycard;
    }

    public void setUnionpaycard(String unionpaycard) {
        this.unionpaycard = unionpaycard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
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

    public int getRegtype() {
        return regtype;
    }

    /**
     * Accepts any int, with no range enforced.
     */
    public void setRegtype(int regtype) {
        this.regtype = regtype;
    }
}
