/*
 * Carries the short form of a card record as public strings: status, class, servicersank, holder
 * name, idcard and city. Each field has a getter and setter that only read or assign it, so null
 * passes through. CardDetail holds these same six names plus its longer progress and delivery
 * fields.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class CardInfo extends BaseModel {
    /**
     * Public, so callers may bypass the setters entirely.
     */
    public String cardstatus;
    public String servicersank;
    public String cardclass;
    public String name;
    public String idcard;
    public String cityname;

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setServicersank(String servicersank) {
        this.servicersank = servicersank;
    }

    public void setCardclass(String cardclass) {
        this.cardclass = cardclass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getServicersank() {
        return servicersank;

    }

    public String getCardclass() {
        return cardclass;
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
}
