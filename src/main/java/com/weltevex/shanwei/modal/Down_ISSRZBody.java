/*
 * Holds an idcard string, two int fields isliveac and liveacid, and the liveacdate and liveimg
 * strings, each with a plain getter and setter.
 */
package com.weltevex.shanwei.modal;

public class Down_ISSRZBody extends BaseModel {
    private String idcard;
    /**
     * As a primitive int this reads 0 when never set, so a missing value cannot be told apart from
     * an explicit 0; liveacid behaves the same way.
     */
    private int isliveac;
    private String liveacdate;
    private String liveimg;
    private  int liveacid;

    public int getLiveacid() {
        return liveacid;
    }

    public void setLiveacid(int liveacid) {
        this.liveacid = liveacid;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIsliveac(int isliveac) {
        this.isliveac = isliveac;
    }

    public int getIsliveac() {
        return isliveac;
    }

    public void setLiveacdate(String liveacdate) {
        this.liveacdate = liveacdate;
    }

    public String getLiveacdate() {
        return liveacdate;
    }

    public void setLiveimg(String liveimg) {
        this.liveimg = liveimg;
    }

    public String getLiveimg() {
        return liveimg;
    }

}
