/*
 * Pairs an id with a name. The name is also what getPickerViewText returns, so changing the name
 * changes the label.
 */
package com.weltevex.shanwei.bean;

import com.lvfq.pickerview.IPickerViewData;
import com.weltevex.shanwei.modal.BaseModel;

/**
 * One code/name pair of a code table; shown in pickers by its name.
 */
public class CodeTypeData extends BaseModel implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The no-argument constructor leaves both fields null, so getPickerViewText returns null until
     * setName is called.
     */
    public CodeTypeData() {
    }

    public CodeTypeData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
