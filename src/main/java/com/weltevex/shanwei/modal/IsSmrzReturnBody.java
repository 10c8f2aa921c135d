/*
 * Reply body wrapping a nested Userinfo record of ID card number, name and realauthtype. Callers
 * reach the verification state through getUserinfo().getRealauthtype().
 */
package com.weltevex.shanwei.modal;

/**
 * Reply of the real-name check: the person's userinfo, whose empty realauthtype means not verified.
 */
public class IsSmrzReturnBody extends BaseModel {

    /**
     * Null until set, so getUserinfo() has to be checked before realauthtype is read from it.
     */
    private Userinfo userinfo;

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public static class Userinfo extends BaseModel {

        private String idcard;
        private String name;
        /**
         * A value that was never set reads as null, not as an empty string, so a check for the
         * not-verified case meets both.
         */
        private String realauthtype;

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealauthtype() {
            return realauthtype;
        }

        public void setRealauthtype(String realauthtype) {
            this.realauthtype = realauthtype;
        }
    }
}
