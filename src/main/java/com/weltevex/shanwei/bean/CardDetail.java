/*
 * Holds one card's detailed record as plain strings: status, class, servicersank, holder name and
 * idcard, city, making progress, unit, lead time, address and mailing number, plus reason and
 * organization. Each field is public and also has a getter and setter that read or assign it
 * directly, with no checks, trimming or conversion, so null and empty values pass through as
 * given. CardInfo carries six of these same field names (cardstatus, servicersank, cardclass,
 * name, idcard, cityname) without the progress, delivery, reason and organization fields.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class CardDetail extends BaseModel {
    /**
     * Every field is public, so code can read and write it without going through the accessors,
     * and the accessors cannot be relied on to see every change.
     */
    public String cardstatus;
    public String servicersank;
    public String reason;
    public String organization;
    public String cardclass;
    public String name;
    public String idcard;
    public String cityname;
    public String cardmakingprogress;
    public String unitname;
    public String leadtime;
    public String address;
    public String mailingnumber;

    public String getCardclass() {
        return cardclass;
    }

    public void setCardclass(String cardclass) {
        this.cardclass = cardclass;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getServicersank() {
        return servicersank;
    }

    public void setServicersank(String servicersank) {
        this.servicersank = servicersank;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * Each setter stores exactly the reference passed in, null included.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCardmakingprogress(String cardmakingprogress) {
        this.cardmakingprogress = cardmakingprogress;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public void setLeadtime(String leadtime) {
        this.leadtime = leadtime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMailingnumber(String mailingnumber) {
        this.mailingnumber = mailingnumber;
    }

    public String getName() {
        return name;

    }

    public String getIdcard() {
        return idcard;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCardmakingprogress() {
        return cardmakingprogress;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getLeadtime() {
        return leadtime;
    }

    public String getAddress() {
        return address;
    }

    public String getMailingnumber() {
        return mailingnumber;
    }
}
