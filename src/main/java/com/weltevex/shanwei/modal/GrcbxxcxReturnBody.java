/*
 * Pairs a list of InsuranceInfo records with one PersonInfo. Both are public, stored and returned
 * by reference, and null until set.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.InsuranceInfo;
import com.weltevex.shanwei.bean.PersonInfo;

import java.util.List;

/**
 * 个人参保信息查询
 */

public class GrcbxxcxReturnBody extends BaseModel {
	public List<InsuranceInfo> datas;
	public PersonInfo jbxx;

	public List<InsuranceInfo> getDatas() {
		return datas;
	}

	public void setDatas(List<InsuranceInfo>datas) {
		this.datas = datas;
	}

	public PersonInfo getJbxx() {
		return jbxx;
	}

	public void setJbxx(PersonInfo jbxx) {
		this.jbxx = jbxx;
	}

	
	
}
