/*
 * Carries one public string, loginid, which its accessors store and return unchanged.
 */
package com.weltevex.shanwei.modal;

public class IsSmrzBody extends BaseModel {
	public String loginid;

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}
}
