/*
 * Holds the nine strings of one guestbook message: the sender's real name, phone and email, a
 * title and content, a category id, an ip, an address and a terminal. Each has a plain getter and
 * setter.
 */
package com.weltevex.shanwei.modal;

/**
 * Guestbook message request.
 */
public class ZmhdKslyBody extends BaseModel {

    private String realname;
    private String phone;
    private String email;
    private String title;
    private String content;
    /**
     * The category id is text, and nothing here checks it against any list.
     */
    private String guestbookctgid;
    /**
     * ip is a free string set by the caller; this class neither reads nor checks a network
     * address.
     */
    private String ip;
    private String address;
    /**
     * terminal takes whatever text the caller sets.
     */
    private String terminal;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGuestbookctgid() {
        return guestbookctgid;
    }

    public void setGuestbookctgid(String guestbookctgid) {
        this.guestbookctgid = guestbookctgid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
