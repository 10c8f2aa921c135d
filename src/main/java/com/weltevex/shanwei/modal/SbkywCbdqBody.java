/*
 * Holds a list of CityItem entries in the public field insuredarea, also reachable by reference
 * through its getter and setter.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.CityItem;

import java.util.List;

public class SbkywCbdqBody extends BaseModel	{
	public List<CityItem> insuredarea;

	public List<CityItem> getInsuredarea() {
		return insuredarea;
	}

	public void setInsuredarea(List<CityItem> insuredarea) {
		this.insuredarea = insuredarea;
	}


}
