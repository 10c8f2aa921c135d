/*
 * Holds an update notice as four public strings, tobb, updateurl, isbx and text, each also behind
 * a plain getter and setter. Because isbx is a String, deciding anything from it means comparing
 * text.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class UpdateInfo extends BaseModel {
    public String tobb;
    public String updateurl;
    public String isbx;
    public String text;

    public void setTobb(String tobb) {
        this.tobb = tobb;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public void setIsbx(String isbx) {
        this.isbx = isbx;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTobb() {
        return tobb;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public String getIsbx() {
        return isbx;
    }

    public String getText() {
        return text;
    }
}
