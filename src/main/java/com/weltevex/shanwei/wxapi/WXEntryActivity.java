/*
 * Entry activity that hands the intent it is started with to the WeChat SDK and finishes once that
 * intent is handled. Only a mini-program launch response writes anything, namely the extMsg it
 * carries. Requests and other responses just close the screen.
 */
package com.weltevex.shanwei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's replies that are not payments. The mini-program's face login answers here with
 * its extMsg, which is stored as the token that LoginSWActivity / PersonalDataActivity send on resume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, Constants.appId);
        // If the intent is not a WeChat message, no callback will come, so the activity finishes
        // at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            // A null extMsg is stored as an empty string, so this path never stores a null token.
            AppUtil.setToken(this, extMsg == null ? "" : extMsg);
        }
        finish();
    }
}
