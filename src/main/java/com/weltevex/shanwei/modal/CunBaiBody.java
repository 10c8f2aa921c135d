/*
 * Request body of fifteen string fields, among them a transaction id, a document id, and a file's
 * name, type and size. Every field is public and also has a plain getter and setter, and none is
 * checked, so an unset field stays null and is sent however the serializer treats nulls.
 */
package com.weltevex.shanwei.modal;

public class CunBaiBody extends BaseModel {
    /**
     * img is kept as a String, so any content placed here must already be in text form; the class
     * does no conversion.
     */
    public String img;

    public String fwdz;

    public String jbjg;

    public String zlmz;

    public String docid;

    /**
     * transid has the same name as the only field of BaXqBody, and jbjg and jbr match fields of
     * BaXqReturnbody.Datas; these classes share no code.
     */
    public String transid;

    public String ywbh;

    public String wjj;

    /**
     * filesize is a String rather than a number, so the caller formats the size and no range or
     * sign check takes place.
     */
    public String filesize;

    public String zjh;

    public String filetype;

    public String rznumber;

    public String jbr;

    public String filename;

    public String zlid;

    public void setRznumber(String rznumber) {
        this.rznumber = rznumber;
    }

    public void setZlid(String zlid) {
        this.zlid = zlid;
    }

    public void setYwbh(String ywbh) {
        this.ywbh = ywbh;
    }

    public void setZjh(String zjh) {
        this.zjh = zjh;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public void setJbjg(String jbjg) {
        this.jbjg = jbjg;
    }

    public void setZlmz(String zlmz) {
        this.zlmz = zlmz;
    }

    public void setFwdz(String fwdz) {
        this.fwdz = fwdz;
    }

    public void setWjj(String wjj) {
        this.wjj = wjj;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRznumber() {
        return rznumber;
    }

    public String getZlid() {
        return zlid;
    }

    public String getYwbh() {
        return ywbh;
    }

    public String getZjh() {
        return zjh;
    }

    public String getJbr() {
        return jbr;
    }

    public String getJbjg() {
        return jbjg;
    }

    public String getZlmz() {
        return zlmz;
    }

    public String getFwdz() {
        return fwdz;
    }

    public String getWjj() {
        return wjj;
    }

    public String getImg() {
        return img;
    }

    public String getDocid() {
        return docid;
    }

    public String getFilename() {
        return filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getTransid() {
        return transid;
    }
}
