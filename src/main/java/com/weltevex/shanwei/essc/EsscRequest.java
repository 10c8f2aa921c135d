/*
 * Drives one ESSC SDK call. onStart picks the page URL for its api from Biap, appends the query
 * after a question mark and starts the SDK with this object as listener. The SDK's answer comes
 * back through onESSCResult, which logs it and hands it to the caller's EsscCallback tagged with
 * the same api. The class also implements ResponseCallback, where a successful response body may
 * store a record id through AppUtil.
 */
package com.weltevex.shanwei.essc;

import android.content.Context;

import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.essc.model.EsscQueryData;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.LogUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscRequest implements ResponseCallback, ESSCCallBack {
    private EsscApi api;
    private EsscCallback callback;
    private Context mContext;
    private String query;

    /**
     * Package-private, so outside this package a request is made through EsscApi.newEsscRequest.
     * No argument is checked, and a null callback only fails when a result arrives.
     */
    EsscRequest(Context context, String query, EsscApi api, EsscCallback processCallback) {
        this.api = api;
        this.callback = processCallback;
        this.mContext = context;
        this.query = query;
    }

    /**
     * Opens the SDK page that belongs to the api, passing the query string.
     */
    public void onStart() {
        // The URL is the base plus "?" plus the query, so a query of a=1 gives base?a=1. A null
        // query is appended as the text null by string concatenation.
        switch (api) {
            case ESSC_API_INDEX_URL:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getMainUrl() + "?" + query, this);
                break;
            case ESSC_API_LOGOUT_VALIDATE_PWD:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getPwdValidate() + "?" + query, this);
                break;
            case ESSC_API_VALIDATE_OPT:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getSmsValidate() + "?" + query, this);
                break;
            case ESSC_API_QR_CODE:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getQrCode() + "?" + query, this);
                break;
            case ESSC_API_FACE_VALIDATE:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getFaceValidate() + "?" + query, this);
                break;
            case ESSC_API_IMPOWER_LOGIN:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getImpowerLogin() + "?" + query, this);
                break;
            case ESSC_API_PAY:
                EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getPayCode() + "?" + query, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        // The cast assumes the body is an EsscQueryData; any other body type throws
        // ClassCastException, and a null body fails on the next line.
        EsscQueryData data = (EsscQueryData) result.body;
        String isLogout = data.getIslogout();
        // Stores the record id once the logout flag is present
        if (isLogout != null) {
            AppUtil.setDzsbkId(mContext, data.getId());
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int code, String error) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }

    @Override
    public void onESSCResult(String result) {
        LogUtil.logDebugTagged("TAG", result);
        // The api passed back is this request's own, so one callback can serve several requests
        // and tell them apart.
        callback.onResult(api, result);
    }
}
