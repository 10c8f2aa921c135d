/*
 * Holds only the string contentid, set and read through a plain accessor pair.
 */
package com.weltevex.shanwei.modal;

public class ZxContentBody extends BaseModel {

    private String contentid;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}
