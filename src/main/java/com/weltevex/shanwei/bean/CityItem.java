/*
 * City entry for picker lists. getPickerViewText gives the picker the name to display, and
 * citycode is kept alongside it in a public field.
 */
package com.weltevex.shanwei.bean;

import com.weltevex.shanwei.modal.BaseModel;

public class CityItem extends BaseModel implements com.lvfq.pickerview.IPickerViewData {
    public String citycode;
    public String name;

    /**
     * Prints both fields under the literal label CbdqData; a null field prints as null.
     */
    @Override
    public String toString() {
        return "CbdqData{" + "citycode='" + citycode + '\'' + ", name='" + name + '\'' + '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
