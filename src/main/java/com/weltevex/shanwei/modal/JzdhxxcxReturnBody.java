/*
 * Pairs a list of MedicalVisit entries with one JbxxData record; the two fields are set
 * independently and each stays null until its own setter runs.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.MedicalVisit;

import java.util.List;

public class JzdhxxcxReturnBody extends BaseModel {
	private List<MedicalVisit> datas;
	private JbxxData jbxx;

	public List<MedicalVisit> getDatas() {
		return datas;
	}

	public void setDatas(List<MedicalVisit> datas) {
		this.datas = datas;
	}

	public JbxxData getJbxx() {
		return jbxx;
	}

	public void setJbxx(JbxxData jbxx) {
		this.jbxx = jbxx;
	}

}
