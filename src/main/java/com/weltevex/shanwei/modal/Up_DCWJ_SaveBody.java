/*
 * Holds six private String values as a data object extending BaseModel, each with a getter and
 * setter. The class stores whatever it is given, and no value is checked against another or
 * against any format.
 */
package com.weltevex.shanwei.modal;

public class Up_DCWJ_SaveBody extends BaseModel {
    /**
     * votetopicid and userid share their names with the fields of Up_DCWJ_DetailBody, but the two
     * classes share no type beyond BaseModel, so neither can stand in for the other.
     */
    private String votetopicid;
    private String voteitemid;
    private String voteip;
    private String terminal;
    private String userid;
    private String votecookie;

    public String getVotetopicid() {
        return votetopicid;
    }

    public void setVotetopicid(String votetopicid) {
        this.votetopicid = votetopicid;
    }

    public String getVoteitemid() {
        return voteitemid;
    }

    public void setVoteitemid(String voteitemid) {
        this.voteitemid = voteitemid;
    }

    public String getVoteip() {
        return voteip;
    }

    public void setVoteip(String voteip) {
        this.voteip = voteip;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVotecookie() {
        return votecookie;
    }

    public void setVotecookie(String votecookie) {
        this.votecookie = votecookie;
    }
}
