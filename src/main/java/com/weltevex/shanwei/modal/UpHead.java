/*
 * Root pairs one of these with each body. Its values are set only through the setters and kept
 * unchanged, and all of them are Strings except the int cityid.
 */
package com.weltevex.shanwei.modal;

/**
 * The head of a request: client, device and time fields and the action code.
 */
public class UpHead extends BaseModel {
    private String channelid;
    private String channel;
    /**
     * cityid is an int, so an unset value reads as 0 rather than null like the other fields.
     */
    private int cityid;
    private String clientid;
    private String os;
    private String ua;
    private String softname;
    private String tid;
    /**
     * timestamp is plain text; no clock is read here, so its value is whatever the caller sets for
     * each request.
     */
    private String timestamp;
    private String version;
    /**
     * Holds the action code as text. Root types its body as Object, so the body class by itself
     * does not record which call a request is for.
     */
    private String action;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getSoftname() {
        return softname;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
