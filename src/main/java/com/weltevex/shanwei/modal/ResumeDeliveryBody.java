/*
 * Holds three public Strings, grno, jlno and dwzp, with accessors; no value is checked, and
 * because the fields are public, direct writes skip the setters.
 */
package com.weltevex.shanwei.modal;

public class ResumeDeliveryBody extends BaseModel {

    public String grno;
    public String jlno;
    public String dwzp;

    public void setGrno(String grno) {
        this.grno = grno;
    }

    public void setJlno(String jlno) {
        this.jlno = jlno;
    }

    public void setDwzp(String dwzp) {
        this.dwzp = dwzp;
    }

    public String getGrno() {
        return grno;
    }

    public String getJlno() {
        return jlno;
    }

    public String getDwzp() {
        return dwzp;
    }
}
