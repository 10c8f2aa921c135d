package com.weltevex.shanwei.modal;

/**
 * result is a String order text or a JSONObject of pay parameters, by pay type.
 */
public class ZfDataInfo extends BaseModel {

    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
