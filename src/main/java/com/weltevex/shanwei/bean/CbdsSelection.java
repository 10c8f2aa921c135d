/*
 * Pairs a cbds code and cbdsname with a list of PersonData entries and a selection flag.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

import java.util.List;

public class CbdsSelection extends BaseModel {
    /**
     * Read and written through isSelect and setSelect rather than accessors named after the field;
     * it starts out false.
     */
    private boolean selected;
    private String cbds;
    private String cbdsname;
    private List<PersonData> payPersons;

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        selected = select;
    }

    public String getCbds() {
        return cbds;
    }

    public void setCbds(String cbds) {
        this.cbds = cbds;
    }

    public String getCbdsname() {
        return cbdsname;
    }

    public void setCbdsname(String cbdsname) {
        this.cbdsname = cbdsname;
    }

    public List<PersonData> getPayPersons() {
        return payPersons;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPayPersons.
     */
    public void setPayPersons(List<PersonData> payPersons) {
        this.payPersons = payPersons;
    }
}
