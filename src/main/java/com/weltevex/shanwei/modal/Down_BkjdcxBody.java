/*
 * Wraps one CardDetail in the row field, which can be read directly or through its getter and
 * setter.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.CardDetail;

public class Down_BkjdcxBody extends BaseModel {

    public CardDetail row;

    public CardDetail getRow() {
        return row;
    }

    public void setRow(CardDetail row) {
        this.row = row;
    }
}
