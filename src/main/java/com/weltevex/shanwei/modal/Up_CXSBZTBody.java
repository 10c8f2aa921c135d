/*
 * Holds two private String values, zdhm and zjhm, behind getters and setters, null until set.
 */
package com.weltevex.shanwei.modal;

public class Up_CXSBZTBody  extends BaseModel {
	private String zdhm;
	private String zjhm;

	public String getZdhm() {
		return zdhm;
	}

	public void setZdhm(String zdhm) {
		this.zdhm = zdhm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}


}
