/*
 * Wraps one PositionDetailsDatas in a public datas field, which is null until set, so callers
 * check it before reading its fields.
 */
package com.weltevex.shanwei.modal;

public class PositionDetailsReturnBody extends BaseModel {
    public PositionDetailsDatas datas;

    public PositionDetailsDatas getDatas() {
        return datas;
    }

    public void setDatas(PositionDetailsDatas datas) {
        this.datas = datas;
    }


}
