/*
 * Wraps a UserInfo bean from the bean package as its userinfo, stored by reference as passed.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.UserInfo;

public class ResetJzdBody extends BaseModel {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
