/*
 * Wraps a list of ProvinceBean in datas; the list is null until set, and the setter keeps the
 * caller's list itself.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.ProvinceBean;

import java.util.List;

public class Res_GsfdBody extends BaseModel {
	private List<ProvinceBean> datas;

    public void setDatas(List<ProvinceBean> datas) {
        this.datas = datas;
    }

    public List<ProvinceBean> getDatas() {
        return datas;
    }
}
