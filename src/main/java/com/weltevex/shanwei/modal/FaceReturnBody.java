/*
 * Holds result and batchId as strings, each null until set.
 */
package com.weltevex.shanwei.modal;

/**
 * Face check reply: result "1" means passed.
 */
public class FaceReturnBody extends BaseModel {

    /**
     * result is public, so it can be read or changed directly as well as through its accessors.
     */
    public String result;
    private String batchId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
