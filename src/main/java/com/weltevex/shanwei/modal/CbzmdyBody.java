/*
 * Carries an id card number, a name and a month range as four strings, each null until set.
 */
package com.weltevex.shanwei.modal;

public class CbzmdyBody extends BaseModel {

    private String idcard;
    private String name;
    /**
     * startMonth and endMonth are stored as text with no ordering check, so a start later than the
     * end is kept as given.
     */
    private String startMonth;
    private String endMonth;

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

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }
}
