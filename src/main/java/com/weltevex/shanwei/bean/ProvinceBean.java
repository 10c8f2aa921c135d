/*
 * The id is a primitive int, so an unset id reads 0 rather than null; only name feeds the picker
 * text.
 */
package com.weltevex.shanwei.bean;

import com.lvfq.pickerview.IPickerViewData;
import com.weltevex.shanwei.modal.BaseModel;

/**
 * A numbered picker entry; the picker shows its name.
 */
public class ProvinceBean extends BaseModel implements IPickerViewData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProvinceBean() {
    }

    public ProvinceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns name unchanged, so a null name gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
