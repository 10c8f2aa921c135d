/*
 * Wraps one EnterPriseDetailsDatas object rather than a list; datas is null until set and is
 * returned by reference.
 */
package com.weltevex.shanwei.modal;

public class EnterpriseDetailsReturnBody extends  BaseModel{

		public EnterPriseDetailsDatas datas;

	public EnterPriseDetailsDatas getDatas() {
		return datas;
	}

	public void setDatas(EnterPriseDetailsDatas datas) {
		this.datas = datas;
	}
}
