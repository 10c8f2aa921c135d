/*
 * Wraps a list of AgencyInfo in datas; the list is null until setDatas runs, and the setter keeps
 * the caller's list itself rather than a copy.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.AgencyInfo;

import java.util.List;

public class JgxxcxReturnBody extends BaseModel {
	private List<AgencyInfo> datas;

	public void setDatas(List<AgencyInfo> datas) {
		this.datas = datas;
	}

	public List<AgencyInfo> getDatas() {
		return datas;
	}
}
