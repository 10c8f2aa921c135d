/*
 * Request body holding a person's ID card number and name, a citycode and a bank card number, all
 * plain strings stored without checks.
 */
package com.weltevex.shanwei.modal;

public class LkqyBody extends BaseModel {

    private String idcard;
    private String name;
    private String citycode;
    /**
     * bankcardno is a String, so any leading zeros in a card number are kept exactly as typed.
     */
    private String bankcardno;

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

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }
}
