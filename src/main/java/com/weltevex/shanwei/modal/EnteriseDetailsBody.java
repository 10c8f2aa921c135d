/*
 * Carries a single public string, gsbh, which its accessors store and return unchanged.
 */
package com.weltevex.shanwei.modal;

public class EnteriseDetailsBody extends BaseModel{
	public String gsbh;


	public String getGsbh() {
		return gsbh;
	}

	public void setGsbh(String gsbh) {
		this.gsbh = gsbh;
	}


}
