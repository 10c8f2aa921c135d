/*
 * Holds one list of CodeTypeData entries.
 */
package com.weltevex.shanwei.modal;

import com.google.gson.annotations.SerializedName;
import com.weltevex.shanwei.bean.CodeTypeData;

import java.util.List;

public class Down_GGCXBody extends BaseModel {

    /**
     * Gson binds the JSON key datas to this field through the annotation, so renaming the field
     * keeps that key.
     */
    @SerializedName("datas")
    private List<CodeTypeData> datas;

    public List<CodeTypeData> getDatas() {
        return datas;
    }

    public void setDatas(List<CodeTypeData> datas) {
        this.datas = datas;
    }
}
