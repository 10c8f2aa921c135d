/*
 * Lists the ESSC request kinds; each constant is a factory for an EsscRequest bound to that
 * constant.
 */
package com.weltevex.shanwei.essc;

import android.content.Context;

public enum EsscApi {
    ESSC_API_INDEX_URL,
    ESSC_API_LOGIN_URL,
    ESSC_API_SET_PWD,
    ESSC_API_CHECK_CARD,
    ESSC_API_LOGOUT_VALIDATE_PWD,
    ESSC_API_VALIDATE_OPT,
    ESSC_API_CHANGE_PWD,
    ESSC_API_RESET_OPT,//重置短信校验
    ESSC_API_QR,
    ESSC_API_QR_CODE,
    ESSC_API_FACE_VALIDATE,
    ESSC_API_REAL_PERSON,//实人认证
    ESSC_API_IMPOWER_LOGIN,
    ESSC_API_PAY,
    ESSC_API_OWN_CARD;

    /**
     * Only builds the request; nothing runs until onStart is called. Only seven constants map to
     * an SDK page there, and the rest fall to a default branch that does nothing.
     */
    public EsscRequest newEsscRequest(Context mContext, String query, EsscCallback processCallback) {
        return new EsscRequest(mContext, query, this, processCallback);
    }
}
