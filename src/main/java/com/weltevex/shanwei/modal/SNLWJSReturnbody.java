/*
 * Carries a list of AgencyInfo items in a public field that the accessor pair reads and replaces
 * by reference.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.AgencyInfo;

import java.util.List;

public class SNLWJSReturnbody extends BaseModel {
	
	public List<AgencyInfo> datas;

	public List<AgencyInfo> getDatas() {
		return datas;
	}

	public void setDatas(List<AgencyInfo> datas) {
		this.datas = datas;
	}
	
	
}
