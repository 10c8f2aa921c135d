/*
 * Wraps one UserInfo in a private field exposed only through a getter and setter, null until set.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.UserInfo;

public class SWLoginReturnBody extends BaseModel{
	private UserInfo userinfo;

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	
	
}
