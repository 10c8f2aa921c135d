/*
 * Holds two private Strings, userid and votetopicid, with getters and setters; the same two names
 * also appear as fields on Up_DCWJ_SaveBody.
 */
package com.weltevex.shanwei.modal;

public class Up_DCWJ_DetailBody extends BaseModel {
    private String userid;
    private String votetopicid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVotetopicid() {
        return votetopicid;
    }

    public void setVotetopicid(String votetopicid) {
        this.votetopicid = votetopicid;
    }
}
