/*
 * Holds a single public String field, gwbh, with a getter and setter.
 */
package com.weltevex.shanwei.modal;

public class PositionDetailsBody extends BaseModel{
	public  String gwbh;

	public String getGwbh() {
		return gwbh;
	}

	public void setGwbh(String gwbh) {
		this.gwbh = gwbh;
	}


}
