/*
 * Picker entry whose displayed text is mznr, returned by getPickerViewText, with mzid kept beside
 * it. Both are public strings, also reachable through plain getters and setters.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class OptionItem extends BaseModel implements com.lvfq.pickerview.IPickerViewData {
    public String mzid;
    public String mznr;

    public void setMzid(String mzid) {
        this.mzid = mzid;
    }

    public void setMznr(String mznr) {
        this.mznr = mznr;
    }

    public String getMzid() {
        return mzid;
    }

    public String getMznr() {
        return mznr;
    }

    @Override
    public String getPickerViewText() {
        return mznr;
    }
}
