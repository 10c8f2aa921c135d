/*
 * Holds two int indexes, both zero until set.
 */
package com.weltevex.shanwei.modal;

public class YljsqTimeModel extends BaseModel {

    /**
     * Public as well as wrapped by accessors, so code may read or write them directly.
     */
    public int index0;
    public int index1;

    public int getIndex0() {
        return index0;
    }

    public void setIndex0(int index0) {
        this.index0 = index0;
    }

    public int getIndex1() {
        return index1;
    }

    public void setIndex1(int index1) {
        this.index1 = index1;
    }
}
