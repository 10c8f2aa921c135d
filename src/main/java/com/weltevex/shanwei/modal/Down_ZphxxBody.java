/*
 * Holds one list of JobInfoInquiryData entries under datas, null until setDatas is called.
 */
package com.weltevex.shanwei.modal;

import java.util.List;

public class Down_ZphxxBody extends BaseModel {
	private List<JobInfoInquiryData> datas;

	public List<JobInfoInquiryData> getDatas() {
		return datas;
	}

	public void setDatas(List<JobInfoInquiryData> datas) {
		this.datas = datas;
	}

}
