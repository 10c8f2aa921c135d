package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

/**
 * Request body for deletePayer: the id of the payer to remove.
 */
public class DeletePayPersonRequest extends BaseModel {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
