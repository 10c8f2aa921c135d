package com.weltevex.shanwei.modal;

/**
 * Reply of the real-name check: an empty realauthtype means not verified.
 */
public class IsSmrzReturnBody extends BaseModel {

    private Userinfo userinfo;

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public static class Userinfo extends BaseModel {

        private String realauthtype;

        public String getRealauthtype() {
            return realauthtype;
        }

        public void setRealauthtype(String realauthtype) {
            this.realauthtype = realauthtype;
        }
    }
}
