/*
 * Holds the single string rzny, which is returned and set unchanged.
 */
package com.weltevex.shanwei.modal;

public class YlrzjgReturnBody extends BaseModel {

    private String rzny;

    public String getRzny() {
        return rzny;
    }

    public void setRzny(String rzny) {
        this.rzny = rzny;
    }
}
