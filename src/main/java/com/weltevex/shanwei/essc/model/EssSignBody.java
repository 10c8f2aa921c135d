package com.weltevex.shanwei.essc.model;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * Reply of signEcard: the address of the e-card page to open.
 */
public class EssSignBody extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
