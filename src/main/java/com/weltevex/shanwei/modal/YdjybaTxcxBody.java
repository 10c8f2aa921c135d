/*
 * Holds nine string values of one request body: an id card number, a type, province and city, two
 * address fields, two phone numbers and a time. Each is read and written through a plain getter
 * and setter pair, with no checks or conversion.
 */
package com.weltevex.shanwei.modal;

public class YdjybaTxcxBody extends BaseModel {

    private String idcard;
    /**
     * Kept as text, and nothing here limits it to a fixed set of values.
     */
    private String type;
    private String province;
    private String city;
    private String cbaddress;
    private String address;
    private String phone1;
    private String phone2;
    /**
     * A String, not a date type, so any format check or parsing is left to whoever fills or reads
     * it.
     */
    private String time;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getCbaddress() {
        return cbaddress;
    }

    public void setCbaddress(String cbaddress) {
        this.cbaddress = cbaddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
